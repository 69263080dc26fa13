// Stand-in for NotchTools (notchtools.geek.com.notchtools, not served): screens here have no notch.
// The status bar height is the platform's status_bar_height dimension.
package notchtools.geek.com.notchtools;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import notchtools.geek.com.notchtools.core.NotchProperty;
import notchtools.geek.com.notchtools.core.OnNotchCallBack;
import notchtools.geek.com.notchtools.helper.NotchStatusBarUtils;

public class NotchTools {
    private static final NotchTools FULL_SCREEN_TOOLS = new NotchTools();

    public static NotchTools getFullScreenTools() {
        return FULL_SCREEN_TOOLS;
    }

    public int getStatusHeight(Window window) {
        return NotchStatusBarUtils.getStatusBarHeight(window.getContext());
    }

    /** Lays the activity out full screen under the status bar and reports the notch (none: marginTop 0). */
    public void fullScreenUseStatus(Activity activity, OnNotchCallBack callBack) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (callBack != null) {
            callBack.onNotchPropertyCallback(new NotchProperty());
        }
    }
}
