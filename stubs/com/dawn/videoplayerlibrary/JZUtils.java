// Stand-in for the JZVideoPlayer fork's JZUtils (not served): the window of the activity behind a context.
package com.dawn.videoplayerlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;

public class JZUtils {

    public static Window getWindow(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return ((Activity) context).getWindow();
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
