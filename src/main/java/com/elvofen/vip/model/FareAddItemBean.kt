package com.elvofen.vip.model

/**
 * One row of a fare template being edited: the regions it covers (ids and names, comma
 * separated), the first-piece fare, the next-piece fare and the amount that ships free.
 */
class FareAddItemBean {
    var regions_add: String = ""
    var regions_add_name: String = ""
    var perFare: String = ""
    var outPerFare: String = ""
    var freeFile: String = ""
}
