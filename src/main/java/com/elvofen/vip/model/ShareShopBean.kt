package com.elvofen.vip.model

/**
 * What a shop invitation shares: title, text, logo and link, and the page's background.
 */
class ShareShopBean {

    data class MainData(
            val data: Data
    )

    data class Data(
            val logo_ion: String = "",
            val redirect_url: String = "",
            val invite_title: String = "",
            val invite_desc: String = "",
            val background_img: String = ""
    )
}
