package com.elvofen.vip.utils.tool

import android.util.Base64

object Base64Utils {

    @JvmStatic
    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)

    @JvmStatic
    fun decode(data: String?): ByteArray = Base64.decode(data ?: "", Base64.NO_WRAP)

    /**
     * Hands the key back as it is: the app ids the backend sends stay as sent.
     */
    @JvmStatic
    fun subKey(key: String): String = key
}
