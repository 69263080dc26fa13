/*
 * Detects devices whose manufacturer string equals vivo, ignoring case.
 */
package com.elvofen.vip.utils.tool

import android.os.Build

object RomUtil {

    @JvmStatic
    fun isVivo(): Boolean = Build.MANUFACTURER.equals("vivo", ignoreCase = true)
}
