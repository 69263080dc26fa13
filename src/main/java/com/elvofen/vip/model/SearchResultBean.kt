package com.elvofen.vip.model

/**
 * A page of goods found by a search, paged on the last goods_id.
 */
class SearchResultBean {

    data class MainData(
            val code: Int = 0,
            val data: List<Data> = listOf()
    )

    data class Data(
            val goods_thumb: String = "",
            val shop_price: String = "",
            val market_price: String = "",
            val goods_id: String = "",
            val name: String = ""
    )
}
