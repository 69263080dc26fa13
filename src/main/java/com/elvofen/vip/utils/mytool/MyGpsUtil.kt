/*
 * Answers whether the device can locate itself by GPS or by network. A missing location service
 * answers false.
 */
package com.elvofen.vip.utils.mytool

import android.content.Context
import android.location.LocationManager

object MyGpsUtil {

    /**
     * GPS 或网络定位是否打开
     */
    @JvmStatic
    fun isOPen(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        // Either provider being enabled is enough.
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps || network
    }
}
