// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served).
// Sets the activity's density so that the screen width is designWidth dp wide.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityBaseOnWidth(Activity activity, float designWidthInDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float fontScale = metrics.scaledDensity / metrics.density;
        float density = metrics.widthPixels / designWidthInDp;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
