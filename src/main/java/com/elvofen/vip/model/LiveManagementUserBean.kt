package com.elvofen.vip.model

/**
 * The managers of a live room.
 */
class LiveManagementUserBean {

    data class MainData(
            val data: List<Data> = listOf()
    )

    data class Data(
            val user_id: String = "",
            val headimg: String = "",
            val nick_name: String = ""
    )
}
