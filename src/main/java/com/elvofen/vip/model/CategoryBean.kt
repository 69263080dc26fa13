package com.elvofen.vip.model

/**
 * A page of goods of a category (or of a coupon); id is the goods id.
 */
class CategoryBean {

    data class MainData(
            val data: List<Data> = listOf()
    )

    data class Data(
            val goods_thumb: String = "",
            val goods_name: String = "",
            val promote_price: String = "",
            val shop_price: String = "",
            val market_price: String = "",
            val id: String = ""
    )
}
