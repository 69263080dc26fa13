package com.elvofen.vip.model

/**
 * A supplier's goods as loaded for editing: name, images (position to url), category, prices,
 * specs (colours, sizes and the products combining them), detail images and shipping templates.
 * is_buy "1" turns on the purchase limit buymax.
 */
class GoodsEditBean {

    data class MainData(
            val code: Int = 0,
            val data: Data? = null
    )

    data class Data(
            val goods_id: String = "",
            val goods_name: String = "",
            val goods_img: Map<String, String>? = null,
            val cat_id: String = "",
            val cat_name: String = "",
            val shop_price: String = "",
            val market_price: String = "",
            val goods_number: String = "",
            val distrib_money: String = "",
            val goods_color_name: String = "",
            val goods_size_name: String = "",
            val goods_color: List<Attr>? = null,
            val goods_size: List<Attr>? = null,
            val products: List<Product>? = null,
            val norms: String = "",
            val remarks: String = "",
            val goods_desc_json: List<DescImg>? = null,
            val shipping_area_id: String = "",
            val shipping_area_name: String = "",
            val suppliers_id: String = "",
            val suppliers_name: String = "",
            val shipping_area_free_id: String = "",
            val shipping_area_free_name: String = "",
            val is_buy: String = "",
            val buymax: String = ""
    )

    data class Attr(
            val goods_attr_id: String = "",
            val attr_value: String = "",
            val attr_price: String = "",
            val attr_img: String = ""
    )

    /**
     * goods_attr is the colour id, or "colour id|size id"; product_name is "colour|size".
     */
    data class Product(
            val product_id: String = "",
            val product_name: String = "",
            val goods_attr: String = "",
            val product_number: String = ""
    )

    data class DescImg(
            val url: String = ""
    )
}
