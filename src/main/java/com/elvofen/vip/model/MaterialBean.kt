package com.elvofen.vip.model

/**
 * The store-keeper's own materials: text, images (with the first one's size) or a video, and how
 * many have shared it.
 */
class MaterialBean {

    data class MainData(
            val data: List<Data> = listOf()
    )

    data class Data(
            val idStr: String = "",
            val create_time: String = "",
            val material_desc: String = "",
            val material_img: ArrayList<String>? = null,
            val img_width: String? = null,
            val img_height: String? = null,
            val material_video: MaterialVideo? = null,
            var share_count: String = ""
    )

    data class MaterialVideo(
            val video_url: String? = null
    )
}
