package com.elvofen.vip.model

/**
 * The user's IM settings; view_mobile "1" lets the live room show phone numbers.
 */
class IMKITBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val view_mobile: String = "",
            val userID: String = "",
            val userSig: String = "",
            val userName: String = "",
            val userAvatar: String = ""
    )
}
