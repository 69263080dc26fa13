/*
 * Describes a feed post with its author, time, text, images, video url and linked goods, plus a
 * recommended entry with an is_join flag; every field has a default.
 */
package com.elvofen.vip.model

class FindBean {

    data class Info(
            val headimg: String = "",
            val nickname: String = "",
            val add_time: String = "",
            val info_id: String = "",
            val content: String = "",
            val goods: Goods = Goods(),
            val img: List<String> = listOf(),
            val video_url: String = ""
    )

    data class Goods(
            val goods_id: String = "",
            val split_money: String = ""
    )

    data class Recommend(
            val id: String = "",
            val img: String = "",
            val name: String = "",
            val is_join: String = ""
    )
}
