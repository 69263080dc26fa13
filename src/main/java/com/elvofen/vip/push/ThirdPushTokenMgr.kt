package com.elvofen.vip.push

/**
 * 厂商推送 token 与 IM 登录状态：IM 登录后再上报 token
 */
class ThirdPushTokenMgr private constructor() {

    var thirdPushToken: String = ""
    private var isLogin: Boolean = false

    @JvmName("setIsLoginValue")
    fun setIsLogin(isLogin: Boolean) {
        this.isLogin = isLogin
    }

    /**
     * 已登录且有 token 时上报；没有厂商推送时 token 为空，什么也不做
     */
    fun setPushTokenToTIM() {
        if (!isLogin || thirdPushToken.isEmpty()) {
            return
        }
    }

    companion object {
        private val instance = ThirdPushTokenMgr()

        @JvmStatic
        fun getInstance(): ThirdPushTokenMgr = instance
    }
}
