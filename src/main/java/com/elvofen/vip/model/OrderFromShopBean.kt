package com.elvofen.vip.model

/**
 * The orders of a shop's goods, as supplier orders.
 */
class OrderFromShopBean {

    data class MainData(
            val code: Int = 0,
            val data: Data? = null
    )

    data class Data(
            val orderList: List<SuppplierOrderBean.Order> = listOf()
    )
}
