package com.elvofen.vip.model

import java.io.Serializable

class ShopManagerBean {
    data class MainData(
            val data: Data,
            val status: ReturnBean.Status
    ) : Serializable
    /**
     * Only shopCategory may be null here.
     */
    data class Data(
        val storeInfo: StoreInfo,
        val unread_news: Int,
        val is_supplier:String,
        val supplier_url:String,
        val is_experience: String,
        val shopCategory : ShopCategory?
    ) : Serializable


    /**
     * shop_name alone is var, so it can change after construction.
     */
    data class StoreInfo(
            val mobile_phone: String,
            val my_trainee_teacher: String,
            val qrcodeimg: String,
            val shop_code: String,
            val shop_desc: String,
            val shop_headimg: String,
            val shop_id: String,
            val shop_img: String,
            var shop_name: String,
            val user_id: String,
            val vip_nums: String
    ) : Serializable

    /**
     * Every field is nullable yet defaults to an empty string, so callers must handle both null
     * and empty.
     */
    data class ShopCategory(
        val id :String? = "",
        val name:String?= "",
        val can_day:String? = "",
        val can_deit:String? = "",
        val apply:String? = ""
    ):Serializable

}
