/*
 * Nests a page of supplier orders as MainData, Data and Order; OrderFromShopBean reuses Order for
 * a shop's goods orders.
 */
package com.elvofen.vip.model

/**
 * A page of a supplier's orders, paged on the last order_id.
 */
class SuppplierOrderBean {

    data class MainData(
            val code: Int = 0,
            val data: Data? = null
    )

    data class Data(
            val orderList: List<Order> = listOf()
    )

    /**
     * goods_list is nullable and defaults to null; every other field defaults to an empty string.
     */
    data class Order(
            val order_sn: String = "",
            val add_time: String = "",
            val total_fee: String = "",
            val order_status: String = "",
            val shipping_status: String = "",
            val pay_status: String = "",
            val goods_list: List<OrderGoodsChildBean>? = null,
            val order_id: String = ""
    )
}
