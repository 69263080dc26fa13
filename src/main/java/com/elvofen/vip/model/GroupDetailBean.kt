package com.elvofen.vip.model

/**
 * A page of a discovery group's posts; a post may show a goods.
 */
class GroupDetailBean {

    data class MainData(
            val data: List<Data> = listOf()
    )

    data class Data(
            val headimg: String = "",
            val nickname: String = "",
            val add_time: String = "",
            val content: String = "",
            val img: List<String>? = null,
            val goods: Goods = Goods()
    )

    data class Goods(
            val goods_id: String = ""
    )
}
