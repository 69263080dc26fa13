/*
 * Android calls filter on each edit. It builds the text the edit would leave, then returns null to
 * keep the edit or an empty string to drop it.
 */
package com.elvofen.vip.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入的整数限定在 [min, max]
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            // Text too long for an int fails to parse and is dropped.
            int input = Integer.parseInt(result);
            if (input >= min && input <= max) {
                return null;
            }
            // Keeps a value below min while more digits could still bring it into range. With a
            // range of 10 to 99, typing 1 is kept because 10 to 19 lies in range.
            if (input <= max && canGrowIntoRange(input)) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "";
    }

    private boolean canGrowIntoRange(int input) {
        if (input < 0) {
            return false;
        }
        long low = input * 10L;
        long high = low + 9;
        while (low <= max) {
            if (high >= min) {
                return true;
            }
            low *= 10;
            high = high * 10 + 9;
        }
        return false;
    }
}
