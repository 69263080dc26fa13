package com.elvofen.vip.model

/**
 * The user's profile: avatar, name and WeChat QR code image (wxmp).
 */
class MineBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val headimg: String = "",
            val name: String = "",
            val wxmp: String = ""
    )
}
