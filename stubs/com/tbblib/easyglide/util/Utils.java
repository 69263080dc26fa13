// Stand-in for the private utility library's com.tbblib.easyglide.util.Utils (not served): dp to pixel conversion.
package com.tbblib.easyglide.util;

import android.content.Context;

public class Utils {

    /** Converts dp to whole pixels for the context's screen density, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
