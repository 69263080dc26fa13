package com.elvofen.vip.model

/**
 * A discovery group's head: name, description, avatar and background.
 */
class GroupDetaiInfoBean {

    data class MainData(
            val data: Data
    )

    data class Data(
            val group_name: String = "",
            val description: String = "",
            val head_img: String = "",
            val background_img: String = ""
    )
}
