/*
 * Holds one process-wide status number, which stays -1 until something sets it. Only setAppStatus
 * changes it, and Java sees that method as setAppStatusValue.
 */
package com.elvofen.vip.utils.killapp

/**
 * 应用状态：-1 被系统回收后重建，1 正常启动（启动页设置）
 */
class AppStatusManager private constructor() {

    var appStatus: Int = -1
        private set

    @JvmName("setAppStatusValue")
    fun setAppStatus(status: Int) {
        appStatus = status
    }

    companion object {
        private val instance = AppStatusManager()

        @JvmStatic
        fun getInstance(): AppStatusManager = instance
    }
}
