package com.elvofen.vip.model

/**
 * A goods' share material: text, images (material_imgsize holds [width, height] of each) or a
 * video with its cover, who posted it and the commission.
 */
data class Material(
        val create_time: String = "",
        val material_desc: String = "",
        val material_img: ArrayList<String> = arrayListOf(),
        val material_imgsize: List<Any> = listOf(),
        val video_url: String? = null,
        val video_url_pic: String = "",
        val split_money: String = "",
        val user_info: UserInfo? = null
) {
    data class UserInfo(
            val nick_name: String = "",
            val headimg: String = ""
    )
}
