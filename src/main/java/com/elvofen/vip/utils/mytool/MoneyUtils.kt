/*
 * Formats money strings and doubles through BigDecimal.
 */
package com.elvofen.vip.utils.mytool

import java.math.BigDecimal
import java.math.RoundingMode

object MoneyUtils {

    /**
     * 金额字符串去掉多余的 0，如 "12.00" -> "12"，"12.50" -> "12.5"
     */
    @JvmStatic
    fun formatStringMoney(money: String?): String {
        if (money.isNullOrEmpty()) {
            return ""
        }
        return try {
            // toPlainString keeps "100" as "100", where stripTrailingZeros alone would print 1E+2.
            // Non-numeric text comes back unchanged.
            BigDecimal(money).stripTrailingZeros().toPlainString()
        } catch (e: NumberFormatException) {
            money
        }
    }

    /**
     * 保留一位小数
     */
    @JvmStatic
    fun saveOnePoint(value: Double): String = BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString()

    /**
     * 保留两位小数
     */
    @JvmStatic
    fun saveTwoPoint(value: Double): String = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString()
}
