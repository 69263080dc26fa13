/*
 * Performs decimal arithmetic on numbers held as strings, using BigDecimal so that no binary
 * floating-point rounding occurs. Operands that StringUtils.isEmpty reports as empty mostly count
 * as zero. Non-numeric text makes the BigDecimal constructor throw NumberFormatException.
 */
package com.elvofen.vip.utils.tool

import java.math.BigDecimal

object CalculateUtils {
    fun addCalculate(a: String, b: String): String {
        // An empty a returns b unchanged, without normalising it: ("", "1.50") gives "1.50". With
        // both filled, "1.5" plus "2.25" gives "3.75".
        if (StringUtils.isEmpty(a)) return if (StringUtils.isEmpty(b)) "0" else b
        if (StringUtils.isEmpty(b)) return a
        return if (StringUtils.isEmpty(a) && StringUtils.isEmpty(b)) "0" else BigDecimal(a).add(BigDecimal(b)).toString()
    }

    fun minusCalculate(a: String, b: String): String {
        // An empty a gives the negation of b, so ("", "2") gives "-2".
        if (StringUtils.isEmpty(a)) return if (StringUtils.isEmpty(b)) "0" else BigDecimal(b).negate().toString()
        if (StringUtils.isEmpty(b)) return a
        return if (StringUtils.isEmpty(a) && StringUtils.isEmpty(b)) "0" else BigDecimal(a).subtract(BigDecimal(b)).toString()
    }

    /**
     * 两数比较
     */
    fun compare(a: String, b: String): Int {
        var a = a
        var b = b
        // Empty operands are replaced with "0" before comparing.
        if (StringUtils.isEmpty(a)) a = "0"
        if (StringUtils.isEmpty(b)) b = "0"
        // compareTo ignores scale, so "1.0" and "1" compare as 0.
        return if (StringUtils.isEmpty(a) && StringUtils.isEmpty(b)) 0 else BigDecimal(a).compareTo(BigDecimal(b))
    }

    /**
     * The product's scale is the sum of the operands' scales, so "1.5" times "2" gives "3.0".
     */
    fun multiplicate(a: String, b: String): String = if (StringUtils.isEmpty(a) || StringUtils.isEmpty(b)) "0" else BigDecimal(a).multiply(BigDecimal(b)).toString()
}
