/*
 * Reports whether two payment apps are installed by asking the package manager for each app's
 * package info.
 */
package com.elvofen.vip.utils.tool

import android.content.Context
import android.content.pm.PackageManager

/**
 * 是否装了支付宝 / 微信
 */
class JudgeAppUtil {

    fun alipayYes(context: Context): Boolean = isInstalled(context, "com.eg.android.AlipayGphone")

    fun wechatYes(context: Context): Boolean = isInstalled(context, "com.tencent.mm")

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; that exception is
     * turned into false.
     */
    private fun isInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
