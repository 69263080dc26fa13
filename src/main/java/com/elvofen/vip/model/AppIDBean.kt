package com.elvofen.vip.model

/**
 * The app's start settings: the IM app ids (encoded), the commission settings and the user's IM
 * account.
 */
class AppIDBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val AZ_TXIMAPPID: String = "",
            val AZ_TXIMAPPIDDEBUG: String = "",
            val split_money_scale: String = "",
            val new_split_money: String = "",
            val userID: String = "",
            val userSig: String = "",
            val userName: String = "",
            val userAvatar: String = ""
    )
}
