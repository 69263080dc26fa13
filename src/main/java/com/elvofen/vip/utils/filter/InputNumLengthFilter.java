/*
 * Rejects an edit to a numeric text field when the text it would produce breaks the length rules.
 * It rebuilds that text from dest and source and checks the result. Returning "" drops the typed
 * input, and returning null keeps it.
 */
package com.elvofen.vip.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数点前整数位数与小数点后位数
 */
public class InputNumLengthFilter implements InputFilter {

    private final int maxPoint;
    private final int maxInteger;

    public InputNumLengthFilter(int maxPoint, int maxInteger) {
        this.maxPoint = maxPoint;
        this.maxInteger = maxInteger;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text after the edit: the kept prefix, then the inserted part, then the kept suffix.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (result.startsWith(".")) {
            return "";
        }
        int point = result.indexOf('.');
        String integer = point >= 0 ? result.substring(0, point) : result;
        // With maxInteger 5 and maxPoint 2, "123.45" passes, while "123456", "1.234" and "1.2."
        // are refused. A maxPoint of 0 refuses any decimal point.
        if (integer.length() > maxInteger) {
            return "";
        }
        if (point >= 0) {
            String decimal = result.substring(point + 1);
            if (maxPoint == 0 || decimal.length() > maxPoint || decimal.indexOf('.') >= 0) {
                return "";
            }
        }
        return null;
    }
}
