/*
 * Nested data classes model response payloads: MainData and TimeData each wrap a payload with an
 * integer code and message, and Data groups banner lists, a cart count, recommended goods, a
 * discovery group and Time entries.
 */
package com.elvofen.vip.model

class SelectedProductsBean {

    data class MainData(
        val data: Data, val code: Int,
        val message: String,
    )

    data class TimeData(
        val data: TimeListData, val code: Int,
        val message: String,
    )

    data class TimeListData(
        val time: List<Time>,
    )

    /**
     * Uses the same Time type as TimeListData.
     */
    data class Data(
        val banner: ArrayList<BannerAd>,
        val cart_number: Int,
        val default_search: String,
        val iframe:  List<BannerAd>,
        val menu_list: List<BannerAd>,
        val mid_ad:  List<BannerAd>,
        val mid_banner:   List<BannerAd>,
        val recommend_goods: RecommendGoods,
        val discovery_group: FindHomeGroup,
        val time: List<Time>,
    )
    data class RecommendGoods(
        val recommend_goods: ArrayList<Good>,
        val title: String,
        val sub_title: String,
    )
    data class Good(
        val goods_id: String,
        val goods_img: String,
        val goods_name: String,
        val live_room_id: Long,
        val goods_price: String,
    )

    /**
     * Its items are FindBean.Recommend, not Good.
     */
    data class FindHomeGroup(
        val recommend_goods: List<FindBean.Recommend>,
        val title: String,
        val sub_title: String,
    )

    /**
     * desc is the only var here, so it alone can change after construction.
     */
    data class Time(
        val cat_id: String,
        val cat_name: String,
        val now_time: Long,
        val time: String,
        var desc: String
    )
}
