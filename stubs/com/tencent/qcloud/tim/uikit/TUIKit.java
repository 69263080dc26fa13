// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();
    private static IMEventListener sIMEventListener;

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    /** Keeps the context and initialises the IM stand-in with the configs' SDK config. */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        TUIKitImpl.initContext(context);
        TIMSdkConfig sdkConfig = configs != null && configs.getSdkConfig() != null
                ? configs.getSdkConfig() : new TIMSdkConfig(sdkAppId);
        TIMManager.getInstance().init(context, sdkConfig);
    }

    public static void unInit() {
        TIMManager.getInstance().unInit();
    }

    /** Logs in to the IM stand-in; its result goes to the callback (data null on success). */
    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }
        });
    }

    public static void setIMEventListener(IMEventListener listener) {
        sIMEventListener = listener;
    }
}
