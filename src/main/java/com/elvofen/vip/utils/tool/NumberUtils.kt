package com.elvofen.vip.utils.tool

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数字显示
 */
object NumberUtils {

    /**
     * 保留一位小数，如 1.25 -> "1.2"
     */
    @JvmStatic
    fun getDoubleOne(value: Double): String = BigDecimal.valueOf(value).setScale(1, RoundingMode.DOWN).toPlainString()

    /**
     * 保留两位小数
     */
    @JvmStatic
    fun getDoubleTwo(value: Double): String = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun getDoubleTwoString(value: Any?): String = getDoubleTwo(String2IntUtil.toDouble(value?.toString()))

    /**
     * 人数：一万及以上显示为 “1.2w”
     */
    @JvmStatic
    fun DealPeopleToMyriad(count: Any?): String {
        val number = String2IntUtil.toDouble(count?.toString())
        // For example, 12345 becomes 1.2345, which is truncated to "1.2w". 9999.9 stays below the
        // threshold and prints "9999", because toLong drops the fraction.
        return if (number >= 10000) getDoubleOne(number / 10000) + "w" else number.toLong().toString()
    }
}
