/*
 * Formats seconds as zero-padded HH:mm:ss. Hours are not wrapped at 24, so 90061 gives 25:01:01.
 */
package com.elvofen.vip.utils.tool

import java.util.Locale

object TimeUtils {

    /**
     * 剩余秒数显示为 HH:mm:ss
     */
    @JvmStatic
    fun mediumDateTime(seconds: Long): String =
            String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
