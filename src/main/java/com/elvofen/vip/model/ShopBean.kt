/*
 * Shop response held in nested data classes: MainData wraps one Data record with a code and
 * message, and Data carries supplier fields plus TopGood and Zhizhao lists.
 */
package com.elvofen.vip.model

class ShopBean {

    data class MainData(
        val data: Data,
        val code: Int,
        val message: String
    )

    data class Data(
        val address: String,
        val certification: String,
        val company_name: String,
        val corporateIntro: String,
        val goods_count: Int,
        val rank_id: Int,
        val supplier_id: Int,
        val supplier_img: String,
        val supplier_name: String,
        val top_goods: List<TopGood>?,
        val user_id: Int,
        val zhizhao: List<Zhizhao>,
        var status: String,
        val text: String
    )

    data class Zhizhao(
        val img: String,
        val name: String
    )
}
