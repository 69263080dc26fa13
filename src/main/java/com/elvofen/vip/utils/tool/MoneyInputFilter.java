/*
 * Input filter for money fields. It rebuilds the text the edit would produce and rejects the edit
 * when that text breaks the decimal-place limit, has a second point, fails to parse, or exceeds
 * the maximum value.
 */
package com.elvofen.vip.utils.tool;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：小数位数与最大值
 */
public class MoneyInputFilter implements InputFilter {

    private int decimalLength = 2;
    private double maxValue = Double.MAX_VALUE;

    public int getDecimalLength() {
        return decimalLength;
    }

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The candidate text is the kept prefix plus the inserted characters plus the kept suffix.
        // For example, dest "12.3" with "4" typed at the end gives "12.34".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Returning null accepts the edit unchanged, so deleting everything is allowed.
            return null;
        }
        // 不能以小数点开头
        if (result.startsWith(".")) {
            return "";
        }
        int point = result.indexOf('.');
        // With decimalLength 2, "1.234" has three digits after the point and is rejected; any
        // second point is rejected as well.
        if (point >= 0 && (result.length() - point - 1 > decimalLength || result.indexOf('.', point + 1) >= 0)) {
            return "";
        }
        try {
            // Returning "" replaces the inserted characters with nothing. Text such as "-" or "1e"
            // fails to parse and is rejected in the catch below.
            if (Double.parseDouble(result) > maxValue) {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
