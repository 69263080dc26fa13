/*
 * MainData wraps Data, which holds singleGoods. The constructor defaults give an empty list and
 * empty strings, so no field here is nullable.
 */
package com.elvofen.vip.model

/**
 * A page of the single goods a store-keeper sells.
 */
class ShopManagerSingleBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val singleGoods: List<SingleGood> = listOf()
    )

    data class SingleGood(
            val goods_thumb: String = "",
            val goods_name: String = "",
            val shop_price: String = "",
            val market_price: String = "",
            val goods_id: String = ""
    )
}
