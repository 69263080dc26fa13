package com.elvofen.vip.model

/**
 * A store-keeper's special (diamond) page: its goods and the cart's total against the minimum
 * order for free shipping.
 */
class StoreShopBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val diamond_name: String = "",
            val goods_info: List<GoodsInfo> = listOf(),
            val bottom: Bottom = Bottom()
    )

    data class Bottom(
            val min_order_money: String = "",
            val cart_money: String? = null
    )

    data class GoodsInfo(
            val goods_id: String = "",
            val goods_name: String = "",
            val goods_thumb: String = "",
            val shop_price: String = ""
    )
}
