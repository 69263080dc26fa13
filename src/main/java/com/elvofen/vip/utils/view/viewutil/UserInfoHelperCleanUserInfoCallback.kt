/*
 * Callback for an IM logout: on success it resets the UI kit context to the application context
 * and then un-initializes the IM SDK. On error nothing happens, so the SDK stays initialized.
 */
package com.elvofen.vip.utils.view.viewutil

import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.utils.LogHelper

class UserInfoHelperCleanUserInfoCallback : TIMCallBack {
    override fun onSuccess() {
        LogHelper.d("云通信", "logout onSuccess")
        TUIKitImpl.initContext(BaseApplication.context)
        val timManager = TIMManager.getInstance()
        timManager.unInit()
    }

    override fun onError(errorCode: Int, errorMsg: String?) {

    }
}
