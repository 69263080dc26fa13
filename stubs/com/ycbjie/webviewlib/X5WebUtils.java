// Stand-in for YCWebView (com.ycbjie.webviewlib, not served): a thin layer on the served Tencent X5 WebView.
// init does nothing: the X5 core is not set up or downloaded here, so web views run on what the
// served X5 classes give without it.
package com.ycbjie.webviewlib;

import android.content.Context;

public class X5WebUtils {
    public static void init(Context context) {
    }
}
