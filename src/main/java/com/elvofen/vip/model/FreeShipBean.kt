package com.elvofen.vip.model

/**
 * One row of a free-shipping template being edited: the region ids, their names as shown, and
 * the amount from which shipping is free.
 */
class FreeShipBean {
    var regions: String = ""
    var region_name: String = ""
    var free_term: String = ""
}
