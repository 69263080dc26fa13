/*
 * Checks the location and storage permissions together and tells a callback the outcome right
 * away.
 */
package com.elvofen.vip.utils.location

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

object MapUtil {

    private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * 位置和存储权限都有时 onSuc；否则去申请并 onFial
     */
    @JvmStatic
    fun checkPermission(activity: Activity, callback: OnPermissionCallback) {
        // Only the missing permissions are requested; if just one is missing, only that one is
        // asked for.
        val denied = PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            callback.onSuc()
        } else {
            ActivityCompat.requestPermissions(activity, denied.toTypedArray(), 0)
            // onFial runs straight after the request is made, before the user answers. The answer
            // arrives in the activity's onRequestPermissionsResult with request code 0.
            callback.onFial()
        }
    }

    interface OnPermissionCallback {
        fun onSuc()

        fun onFial()
    }
}
