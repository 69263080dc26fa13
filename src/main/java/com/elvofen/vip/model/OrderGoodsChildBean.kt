package com.elvofen.vip.model

/**
 * One goods of an order in the order list.
 */
data class OrderGoodsChildBean(
        val goods_name: String = "",
        val goods_attr: String = "",
        val goods_thumb: String = "",
        val goods_number: String = "",
        val formated_goods_price: String = "",
        val market_price: String = "",
        val split_money: String = "",
        val back_status: String = ""
)
