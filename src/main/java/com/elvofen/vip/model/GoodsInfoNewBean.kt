package com.elvofen.vip.model

/**
 * A goods' detail page: images and video, prices, stock and purchase limits, the timed-sale window
 * (special_buy_status, times in seconds as strings), the specs to pick (attr_goods_info: each spec
 * with its values, attr_num the stock of each combination), coupons (bonus_info), promotions
 * (manjian), services, the shop, materials and recommended goods. goods_type "0" is always buyable;
 * is_onshelf "1" on the shelf, "0" off, "-1" not the user's to change.
 */
class GoodsInfoNewBean {

    data class MainData(
            val code: Int = 0,
            val data: Data = Data()
    )

    data class Data(
            val goods_id: String = "",
            val goods_name: String = "",
            val goods_type: String = "",
            val special_type: String = "",
            val keywords: String = "",
            val noti_info: String = "",
            val img: List<Img> = listOf(),
            val goods_video: GoodsVideo = GoodsVideo(),
            val default_attr_img: String = "",
            val shop_price: String = "",
            val promote_price: String = "",
            val market_price: String = "",
            val split_money: String = "",
            val ghost_count: String = "",
            val goods_number: String = "",
            val start_buy_num: String = "",
            val limited_buy_num: String = "",
            var is_onshelf: String = "",
            val special_buy_status: SpecialBuyStatus = SpecialBuyStatus(),
            val attr_goods_info: AttrGoodsInfo = AttrGoodsInfo(),
            val bonus_info: ArrayList<BONUS_INFO_ITEM> = arrayListOf(),
            val manjian: ArrayList<Manjian>? = null,
            val goods_service: ArrayList<GoodsServiceBean> = arrayListOf(),
            val mid_banner: ArrayList<BannerAd> = arrayListOf(),
            val supplier_info: SupplierInfo? = null,
            val material: List<Material>? = null,
            val product_specification: List<ProductSpecification>? = null,
            val recommend_goods: List<RecommendGood> = listOf(),
            val goods_desc_array: List<GoodsDescArray>? = null,
            val chat_type: Int = 0,
            val chat_id: String = "",
            val chat_info: QiyuChatInfo? = null
    )

    data class Img(
            val thumb_url: String = ""
    )

    data class GoodsVideo(
            val video_url: String = ""
    )

    data class SpecialBuyStatus(
            val allow_buy_time: String = "",
            val now_time: String = "",
            val end_time: String = "",
            val total_count: String = "",
            val sale_count: String = "",
            val tag_name: List<String> = listOf()
    )

    data class AttrGoodsInfo(
            val specification: List<Specification> = listOf(),
            val attr_num: Map<String, String> = mapOf()
    )

    data class Specification(
            val name: String = "",
            val values: List<Value> = listOf()
    )

    /**
     * One value of a spec: its label, the price it adds and its image.
     */
    data class Value(
            val id: String = "",
            val label: String = "",
            val price: String = "",
            val goods_attr_thumb: String = ""
    )

    /**
     * A coupon offered on the goods; is_have "1" once the user has taken it.
     */
    data class BONUS_INFO_ITEM(
            val type_money: String = "",
            val use_time: String = "",
            val type_id: String = "",
            val type_name: String = "",
            val show_name: String = "",
            var is_have: String = ""
    )

    /**
     * A promotion; isInfoShare is the popup's own open/closed state.
     */
    data class Manjian(
            val act_type: Int = 0,
            val act_name: String = "",
            val show_name: String = "",
            var isInfoShare: Boolean = false
    )

    data class GoodsServiceBean(
            val desc: String = "",
            val name: String = ""
    )

    data class SupplierInfo(
            val supplier_id: String = "",
            val supplier_name: String = "",
            val supplier_img: String = "",
            val top_goods: List<TopGood> = listOf()
    )

    data class RecommendGood(
            val goods_thumb: String = "",
            val goods_name: String = "",
            val shop_price: String = "",
            val goods_id: String = ""
    )

    /**
     * The goods card sent in a chat.
     */
    data class SendData(
            val img: List<Img> = listOf(),
            val goods_id: String = "",
            val market_price: String? = null,
            val goods_name: String = ""
    )
}
