/*
 * A flat goods record with an id, a name, an image and four money strings, all defaulting to
 * empty.
 */
package com.elvofen.vip.model

data class TopGood(
        val goods_id: String = "",
        val goods_name: String = "",
        val market_price: String = "",
        val original_img: String = "",
        val promote_price: String = "",
        val shop_price: String = "",
        val split_money: String = ""
)
