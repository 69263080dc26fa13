package com.elvofen.vip.model

/**
 * The free-shipping template picked for the goods being edited; an empty id means none.
 */
class AddGoodsFreeShipEvent {
    var shipping_area_free_id: String = ""
    var shipping_area_free_id_name: String = ""
}
