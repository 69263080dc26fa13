package com.elvofen.vip.model

/**
 * One ad entry (banner, menu, mid ad). is_belong picks where a tap goes (BaseActivity.setChooseClass)
 * and ad_link is its target; ad_code is the image.
 */
data class BannerAd(
        var ad_code: String = "",
        var ad_link: String = "",
        var ad_name: String = "",
        var is_belong: Int = 0,
        var is_show_level: String? = null,
        var ad_id: String = "",
        var is_share: String? = null,
        var image_size: ImageSize? = null,
        var banner_color: String? = null,
        var lv_status: Int = 0,
        var cover: String? = null,
        var title: String? = null,
        var headimg: String? = null,
        var max_num: Int = 0,
        var nick_name: String? = null
)
