// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the locally modified TIM chat UI module, which is not
// served. It hands init and login to the IM stand-in (com.tencent.imsdk), and its views are plain views built
// in code that show what they are given.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
