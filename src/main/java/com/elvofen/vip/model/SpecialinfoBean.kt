package com.elvofen.vip.model

/**
 * A theme page: title, banners and the goods in tabs (Goods, one per tab, by name).
 */
class SpecialinfoBean {

    data class MainData(
            val status: ReturnBean.Status? = null,
            val data: Data? = null
    )

    data class Data(
            val title: String = "",
            val banner: List<BannerAd>? = null,
            val goods_list: List<Goods> = listOf()
    )

    data class Goods(
            val name: String = "",
            val goods: List<Good> = listOf()
    )

    data class Good(
            val goods_thumb: String = "",
            val goods_name: String = "",
            val shop_price: String = "",
            val market_price: String = "",
            val goods_id: String = ""
    )
}
