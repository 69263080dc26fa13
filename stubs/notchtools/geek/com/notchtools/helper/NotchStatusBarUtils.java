// Stand-in for NotchTools (notchtools.geek.com.notchtools, not served): screens here have no notch.
package notchtools.geek.com.notchtools.helper;

import android.content.Context;

public class NotchStatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
