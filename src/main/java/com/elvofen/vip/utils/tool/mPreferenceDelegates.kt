/*
 * Property delegate backed by one private SharedPreferences file. Reading the property fetches the
 * stored value with the default, and writing stores it with apply. The preference type is chosen
 * from the default's runtime class when reading and from the value's class when writing. Only
 * Long, String, Int, Boolean and Float are supported; any other type throws.
 */
package com.elvofen.vip.utils.tool

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences 属性委托：`var x: String by mPreferenceDelegates.preference(context, name, "")`
 */
object mPreferenceDelegates {

    /**
     * Separate from the file used by SPUtils.
     */
    private const val FILE_NAME = "elvofen_vip"

    fun <T> preference(context: Context, name: String, default: T): Preference<T> =
            Preference(context, name, default)

    class Preference<T>(private val context: Context, private val name: String, private val default: T)
        : ReadWriteProperty<Any?, T> {

        // Opened lazily on first access, so the context is held until then.
        private val prefs: SharedPreferences by lazy {
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }

        // The property's own name is ignored; the name given at construction is the key.
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = findPreference(name, default)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            putPreference(name, value)
        }

        @Suppress("UNCHECKED_CAST")
        fun <U> findPreference(name: String, default: U): U = with(prefs) {
            val res: Any = when (default) {
                is Long -> getLong(name, default)
                is String -> getString(name, default) ?: default
                is Int -> getInt(name, default)
                is Boolean -> getBoolean(name, default)
                is Float -> getFloat(name, default)
                else -> throw IllegalArgumentException("This type can not be saved into Preferences")
            }
            // Cast back to U; the branch was chosen from the default's type.
            res as U
        }

        // apply is chained onto the editor returned by the when and writes asynchronously. A null
        // value falls into the throwing branch.
        fun <U> putPreference(name: String, value: U) = with(prefs.edit()) {
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("This type can not be saved into Preferences")
            }.apply()
        }
    }
}
