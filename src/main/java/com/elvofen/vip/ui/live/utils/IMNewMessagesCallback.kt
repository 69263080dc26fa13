/*
 * IM completion callback that ignores both success and error results.
 */
package com.elvofen.vip.ui.live.utils

import com.tencent.imsdk.TIMCallBack

class IMNewMessagesCallback : TIMCallBack {

    override fun onError(code: Int, errorMessage: String?) {

    }
    override fun onSuccess() {

    }
}
