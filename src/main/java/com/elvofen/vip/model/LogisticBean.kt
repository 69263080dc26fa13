package com.elvofen.vip.model

/**
 * An order's deliveries: express number, the goods in the parcel, and whether it can still be
 * changed (canModify 1).
 */
class LogisticBean {

    class MainData {
        var data: List<Data>? = null
    }

    class Data {
        var shippingName: String = ""
        var deliveryId: String = ""
        var invoiceNo: String = ""
        var canModify: Int = 0
        var goodsInfo: List<GoodsInfo>? = null
    }

    class GoodsInfo {
        var img: String = ""
        var goodsNumber: String = ""
    }
}
