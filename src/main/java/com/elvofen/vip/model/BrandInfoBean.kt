package com.elvofen.vip.model

/**
 * A brand's page: name, logo, background, how hot it is, and a page of its goods.
 */
class BrandInfoBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val brand_name: String = "",
            val brand_img: String = "",
            val brand_log: String = "",
            val sell_number: String = "",
            val goods: List<Good>? = null
    )

    data class Good(
            val goods_thumb: String = "",
            val goods_name: String = "",
            val shop_price: String = "",
            val market_price: String = "",
            val id: String = ""
    )
}
