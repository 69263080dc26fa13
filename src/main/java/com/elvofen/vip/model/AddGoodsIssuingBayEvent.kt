package com.elvofen.vip.model

/**
 * The shipping place picked for the goods being edited.
 */
class AddGoodsIssuingBayEvent {
    var suppliers_id: String = ""
    var suppliers_id_name: String = ""
}
