package com.elvofen.vip.model

/**
 * WeChat's reply to the sign-in code: the token and the user's ids.
 */
data class WXLoginBean(
        val access_token: String = "",
        val openid: String = "",
        val unionid: String = ""
)
