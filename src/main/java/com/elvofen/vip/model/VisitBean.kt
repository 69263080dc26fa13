package com.elvofen.vip.model

/**
 * A shop's visits over the last seven days (page views and visitors a day) and its most visited
 * goods and categories.
 */
class VisitBean {

    data class MainData(
            val data: Data? = null
    )

    data class Data(
            val sevenDaysVisit: List<SevenDaysVisit>? = null,
            val sevenDaysHotGoods: List<SevenDaysHotGood>? = null,
            val sevenDaysHotCate: List<SevenDaysHotCate>? = null
    )

    data class SevenDaysVisit(
            val current_time: String = "",
            val page_view: String? = null,
            val user_view: String? = null
    )

    data class SevenDaysHotGood(
            val goods_id: String = "",
            val goods_name: String = "",
            val goods_thumb: String = ""
    )

    data class SevenDaysHotCate(
            val cat_id: String = "",
            val cat_name: String = "",
            val cat_parent_id: String = "",
            val cat_parent_name: String = "",
            val type_img: String = ""
    )
}
