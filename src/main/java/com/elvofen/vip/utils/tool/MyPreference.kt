package com.elvofen.vip.utils.tool

/**
 * SharedPreferences 属性委托，与 mPreferenceDelegates.preference 相同
 */
typealias MyPreference<T> = mPreferenceDelegates.Preference<T>
