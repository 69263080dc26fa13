package com.elvofen.vip.model

/**
 * A supplier's shipping templates (fare or free-shipping), paged on the last shipping_area_id.
 * supplier_id "0" and "-1" mark the built-in rows that can't be edited.
 */
class FreeShippingListBean {

    data class MainData(
            val code: Int = 0,
            val data: Data = Data()
    )

    data class Data(
            val shipping_area_list: List<ShippingArea>? = null
    )

    class ShippingArea {
        var shipping_area_id: String = ""
        var shipping_area_name: String = ""
        var supplier_id: String = ""
    }
}
