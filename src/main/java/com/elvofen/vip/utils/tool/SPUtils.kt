/*
 * Wrapper over one private SharedPreferences file. It is created from the application context on
 * the first get and reused afterwards. Writes keep String, Int, Boolean, Float and Long types;
 * reads cover only strings and booleans.
 */
package com.elvofen.vip.utils.tool

import android.content.Context
import android.content.SharedPreferences
import com.elvofen.vip.BaseApplication

/**
 * SharedPreferences 读写：SPUtils.get().put(key, value) / getString / getBoolean
 */
class SPUtils private constructor(context: Context) {

    /**
     * Opened once per wrapper instance.
     */
    private val sp: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        // Any other type is stored as its toString text. A null value passes null to putString.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value?.toString())
        }
        // apply updates memory at once and writes to disk asynchronously.
        editor.apply()
    }

    /**
     * A null from getString falls back to defValue, so callers never receive null.
     */
    fun getString(key: String, defValue: String): String = sp.getString(key, defValue) ?: defValue

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    companion object {
        private const val FILE_NAME = "sp_utils"
        private var instance: SPUtils? = null

        @JvmStatic
        fun get(): SPUtils {
            // Created on the first call; later calls return the same instance.
            if (instance == null) {
                instance = SPUtils(BaseApplication.context)
            }
            return instance!!
        }
    }
}
