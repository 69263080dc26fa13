/*
 * Vibrates the device for the given number of milliseconds through the system vibrator service,
 * and does nothing when the service is missing.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.app.Service
import android.os.Vibrator

/**
 * 手机震动
 */
object TipHelper {

    @JvmStatic
    fun Vibrate(activity: Activity, milliseconds: Long) {
        val vibrator = activity.getSystemService(Service.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(milliseconds)
    }
}
