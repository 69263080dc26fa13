package com.elvofen.vip.model

/**
 * The goods of an order to pick for a delivery; isSelection is the list's own check mark.
 */
class GoodLogisticsBean {

    class Data {
        var goodsName: String = ""
        var goodsThumb: String = ""
        var goodsAttr: String = ""
        var goodsPrice: String = ""
        var goodsNumber: String = ""
        var isSelection: Boolean = false
    }
}
