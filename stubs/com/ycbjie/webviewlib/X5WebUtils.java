// Stand-in for YCWebView (com.ycbjie.webviewlib, not served): a thin layer on the served Tencent X5 WebView.
// init keeps the application context only: the X5 core is not downloaded here, so web views run on
// what the served X5 classes give without it.
package com.ycbjie.webviewlib;

import android.content.Context;

public class X5WebUtils {
    private static Context context;

    public static void init(Context context) {
        X5WebUtils.context = context.getApplicationContext();
    }
}
