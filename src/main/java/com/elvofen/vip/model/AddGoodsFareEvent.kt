package com.elvofen.vip.model

/**
 * The fare template picked for the goods being edited.
 */
class AddGoodsFareEvent {
    var shipping_area_id: String = ""
    var shipping_area_name: String = ""
}
