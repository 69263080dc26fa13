package com.elvofen.vip.model

/**
 * One row of a free-shipping template as the save call takes it.
 */
class FreeShipItemBean {
    var regions: String = ""
    var free_term: String = ""
}
