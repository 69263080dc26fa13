/*
 * Models a response whose data is a mutable list of Data records of string fields, named as the
 * property names stand, with no JSONField names.
 */
package com.elvofen.vip.model

class IssuingBayDetailBean {

    data class MainData(
        var code: Int,
        var data: MutableList<Data>,
        var message: String
    )

    /**
     * Unlike MainData, every property here defaults to an empty string, so Data() needs no
     * arguments.
     */
    data class Data(
        var address: String="",
        var area: String="",
        var belong: String="",
        var chk_idcard_img: String="",
        var explain_text: String="",
        var is_check: String="",
        var is_set: String="",
        var name: String="",
        var suppliers_desc: String="",
        var suppliers_id: String="",
        var suppliers_name: String="",
        var tel: String=""
    )
}
