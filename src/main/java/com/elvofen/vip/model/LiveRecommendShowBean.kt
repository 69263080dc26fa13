/*
 * Nested data classes model a response: MainData wraps a code, a message and a Data payload, which
 * pairs a banner list with goods entries.
 */
package com.elvofen.vip.model

class LiveRecommendShowBean {

    data class MainData(
            val code: Int,
            val data: Data,
            val message: String
    )

    data class Good(
            val goods_id: String,
            val goods_img: String,
            val goods_name: String,
            val live_room_id: Long,
            val shop_price: String
    )

    data class Data(
            val banner_list: List<BannerAd>,
            val goods: List<Good>
    )

}
