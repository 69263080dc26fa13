/*
 * Samples the device-wide TrafficStats byte counters to get traffic since the previous sample,
 * formats that count as a KB/s or MB/s string, and checks for a connected active network. Download
 * and upload baselines sit in shared companion fields, so all callers move the same baselines.
 */
package com.elvofen.vip.ui.live.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.TrafficStats

import java.text.DecimalFormat

/**
 * @Description 网速工具类
 */
class NetStatuUtils {

    companion object {
        /**
         * Last received byte counter seen. Zero means no sample has been taken yet.
         */
        var rxtxTotal: Long = 0
        // Last sent byte counter seen. Zero means no sample has been taken yet.
        private var txTotal: Long = 0
        // 格式化数据
        val showFloatFormat = DecimalFormat("0.00")

        /**
         * 获取网速
         */
        fun getNetSpeed(isDown: Boolean): Double {
            // 开机以来接收或发送的总字节数
            val nowTotal =
                if (isDown) TrafficStats.getTotalRxBytes() else TrafficStats.getTotalTxBytes()
            val lastTotal = if (isDown) rxtxTotal else txTotal
            // Bytes moved since the last call for this direction, so the call interval sets the
            // unit; e.g. last 5000, now 7048 gives 2048, shown as 2.00KB/s.
            val netSpeed = (nowTotal - lastTotal) * 1024 / 1024
            var result: Double
            // The first sample only seeds the baseline and reports 0.
            if (lastTotal == 0L) {
                if (isDown) rxtxTotal = nowTotal else txTotal = nowTotal
                result = (0).toDouble()
            } else {
                if (isDown) rxtxTotal = nowTotal else txTotal = nowTotal
                result = netSpeed.toDouble()
            }
            return result
        }
        //格式化网速的方法
        fun formatNetSpeed(speed: Double): String {
            // Above 1048576 it divides into MB, else into KB: 2097152 gives 2.00MB/s, 512 gives
            // 0.50KB/s.
            return if (speed > 1024 * 1024) {
                showFloatFormat.format(speed / (1024 * 1024)) + "MB/s"
            } else {
                showFloatFormat.format(speed / 1024) + "KB/s"
            }
        }

        fun isNetworkConnected(context: Context?): Boolean {
            if (context != null) {
                val mConnectivityManager = context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                val mNetworkInfo = mConnectivityManager.activeNetworkInfo
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isConnected
                }
            }
            // A null context or no active network both count as offline.
            return false
        }
    }
}
