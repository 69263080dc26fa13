/*
 * Reports whether the active network is connected, using the application context. With no
 * connectivity service or no active network it answers false.
 */
package com.elvofen.vip.utils.http

import android.content.Context
import android.net.ConnectivityManager
import com.elvofen.vip.BaseApplication

object NetUtil {

    /**
     * 是否连着网络
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val manager = BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo ?: return false
        return info.isConnected
    }
}
