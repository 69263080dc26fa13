/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text, epoch seconds and display strings, all in the
 * device time zone.
 */
package com.elvofen.vip.utils.tool

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" 表示的时间，单位秒（24:00:00 即次日零点）
     */
    @JvmStatic
    fun dataOne(time: String): Long {
        return try {
            // SimpleDateFormat is lenient by default, which is why out-of-range fields roll over.
            // Any parse failure returns 0.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time)!!.time / 1000
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * 开播时间（秒）显示为 “MM月dd日 HH:mm”
     */
    @JvmStatic
    fun dateFormat7(time: Any?): String {
        // Seconds are multiplied by 1000 for Date. Null or unparsable input formats the epoch.
        val seconds = String2IntUtil.toDouble(time).toLong()
        return SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(Date(seconds * 1000))
    }

    /**
     * 今天，yyyy-MM-dd
     */
    @JvmStatic
    fun getFormatYMD(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
}
