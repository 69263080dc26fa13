package com.elvofen.vip.model

/**
 * The shopping cart's lines as the cart view's callbacks hand them on.
 */
class ShopCartEntity {

    class DataBean {

        class GoodsListBean(
                val goods_thumb: String = "",
                val goods_name: String = "",
                val goods_attr: String = "",
                val goods_price: String = "",
                val goods_number: String = ""
        )
    }
}
