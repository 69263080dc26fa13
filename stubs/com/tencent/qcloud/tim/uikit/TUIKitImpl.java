// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMManager;

public class TUIKitImpl {
    private static Context sAppContext;

    public static void initContext(Context context) {
        if (context != null) sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /** The user logged in to the IM stand-in, empty when nobody is. */
    public static String getCurrentUserId() {
        return TIMManager.getInstance().getLoginUser();
    }
}
