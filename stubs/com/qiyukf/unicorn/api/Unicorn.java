// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served): the chat host is not rebuilt here.
// Init, user info and logout are kept as no-ops; opening the service chat does nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    public static void clearCache() {
    }

    public static void logout() {
    }
}
