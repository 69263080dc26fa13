/*
 * Three nested classes mirror a paged order-list reply: MainData holds Data, which holds
 * orderList.
 */
package com.elvofen.vip.model

/**
 * A page of the user's orders; the status fields are strings ("0", "2" ...).
 */
class OrdersBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val orderList: List<Order> = listOf()
    )

    /**
     * goods_list is the only nullable field and defaults to null, so it needs a null check; every
     * other field defaults to an empty string.
     */
    data class Order(
            val supplier_name: String = "",
            val order_sn: String = "",
            val total_fee: String = "",
            val goods_list: List<OrderGoodsChildBean>? = null,
            val order_id: String = "",
            val order_status: String = "",
            val pay_status: String = "",
            val shipping_status: String = ""
    )
}
