/*
 * Converts loosely typed values to numbers, treating null, blank or malformed input as 0.
 */
package com.elvofen.vip.utils.tool

/**
 * 转数字，空或格式不对时为 0
 */
object String2IntUtil {

    @JvmStatic
    fun toInt(value: Any?): Int {
        if (value is Number) {
            // Numbers are converted with toInt, which drops any fraction, so 3.9 gives 3.
            return value.toInt()
        }
        val text = value?.toString()?.trim()
        if (text.isNullOrEmpty()) {
            return 0
        }
        // Tries an integer first, then a decimal truncated to int. For example, " 3.9 " gives 3
        // and "abc" gives 0.
        return text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() ?: 0
    }

    @JvmStatic
    fun toDouble(value: Any?): Double {
        if (value is Number) {
            return value.toDouble()
        }
        val text = value?.toString()?.trim()
        if (text.isNullOrEmpty()) {
            return 0.0
        }
        return text.toDoubleOrNull() ?: 0.0
    }
}
