package com.elvofen.vip.model

/**
 * The goods of a live room. is_recommend 1 marks the anchor's recommended one; the list pages on
 * the last item's last_id.
 */
class LiveGoodsBean {

    data class MainData(
            val code: Int = 0,
            val data: Data = Data()
    )

    data class Data(
            val goods: ArrayList<Good> = arrayListOf()
    )

    data class Good(
            val goods_id: String = "",
            val goods_name: String = "",
            val goods_img: String = "",
            val goods_number: String = "",
            val promote_price: String = "",
            val split_money: String = "",
            val relay_money: String = "",
            val is_recommend: Int = 0,
            val last_id: String? = null
    )
}
