/*
 * Nested data classes with no behavior, forming one response shape: MainData wraps a Data payload,
 * a Status code and a message. Data carries the shop profile, income and balance figures as
 * strings, forum entries, optional banners and an optional shop category.
 */
package com.elvofen.vip.model

class ShopMineBean {
    /**
     * All three properties are non-null, so a MainData cannot be built without a payload, a status
     * and a message.
     */
    data class MainData(
        var data: Data,
        var status: Status,
        var message: String
    )
    /**
     * The succeed code is only stored here; nothing in this file interprets its values.
     */
    data class Status(
        var succeed: Int
    )

    /**
     * Flags use mixed types: is_supplier and is_realname are strings, while is_upgrade and welove
     * are ints, so comparisons must match each field's type. Only banner_list and shopCategory may
     * be null.
     */
    data class Data(
        var bonus_nub: Int,
        var cash_cfg: String,
        var choiceness_nub: String,
        var forum: List<Forum>,
        var h5_url: String,
        var h5_url_name: String,
        var headimg: String,
        var id: String,
        var is_show: String,
        //是否供应商
        var is_supplier: String,
        //是否展商体验期
        var is_experience: String,
        var experience_time: String,
        var is_upgrade: Int,
        var material_nub: String,
        var my_day_unincome: String,
        var my_month_unincome: String,
        var myincome_total: String,
        var myuncome: String,
        var share_sum: String,
        var shop_code: String,
        var shop_desc: String,
        var shop_headimg: String,
        var shop_id: String,
        var shop_img: String,
        var shop_level: Int,
        var shop_name: String,
        var tb_nub: String,
        var unread_news: String,
        //用户金额
        var user_money: String,
        var user_name: String,
        var vip_number: String,
        var welove: Int,
        //冻结币
        var frozen_money: String,
        //是否实名认证
        var is_realname: String,
        var redirect_url: String,
        //从哪家公司进来的
        var company_type: String,
        val banner_list: List<BannerAd>?,
        var shopCategory: ShopCategoryBean? = null

    )

    /**
     * One forum category entry, holding its id, display name and logo.
     */
    data class Forum(
        var cate_id: String,
        var cate_name: String,
        var logo: String
    )

    data class MaterialThumbImg(
        var first_img: String
    )

    /**
     * Every property is nullable with an empty-string default, so ShopCategoryBean() needs no
     * arguments, but readers must still handle null.
     */
    data class ShopCategoryBean(
        var id: String? = "",
        var name: String? = "",
        var can_deit: String? = "",
        var apply: String? = ""
    )
}
