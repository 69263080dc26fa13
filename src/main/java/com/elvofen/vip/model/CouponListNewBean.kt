/*
 * Data holders for a coupon list in two shapes: MainData nests coupons in per-supplier BonusStore
 * groups, while MainNoneData holds one flat Bonu list. Both pair their payload with a Status.
 */
package com.elvofen.vip.model

class CouponListNewBean {

    data class MainNoneData(
        var data: NoneData,
        var status: Status
    )

    data class MainData(
        var data: Data,
        var status: Status
    )

    data class NoneData(
        var bonus: List<Bonu>,
        var count: Int
    )

    data class Data(
        var bonus: ArrayList<BonusStore>,
        var count: Int
    )

    /**
     * Groups Bonu entries by supplier; supplier_id is an Int here but a String in Bonu.
     */
    data class BonusStore(
        var bonus_list: ArrayList<Bonu>,
        var supplier_name: String,
        var supplier_id: Int,
        var logo: String
    )

    /**
     * All fields except is_belong are Strings, amounts and dates included, so callers must convert
     * them before doing arithmetic or comparisons.
     */
    data class Bonu(
        var bonus_id: String,
        var goods_id_list: String,
        var min_goods_amount: String,
        var supplier_id: String,
        var type_money: String,
        var type_name: String,
        var use_end_date: String,
        var use_start_date: String,
        var used_time: String,
        var user_id: String,
        var type: String,
        var is_giving: String,
        var bonus_use_time: String,
        var bonus_type: String,
        var countdown: String,
        var bonus_use_con: String,
        var is_belong: Int,
        var ad_link: String
    )

    data class Status(
        var succeed: Int
    )
}
