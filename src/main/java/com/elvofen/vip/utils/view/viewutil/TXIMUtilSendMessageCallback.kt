/*
 * Send-message callback that only logs success or failure under the im_sendMessage tag; the sent
 * message and error code are ignored.
 */
package com.elvofen.vip.utils.view.viewutil

import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import com.elvofen.vip.utils.LogHelper

class TXIMUtilSendMessageCallback : TIMValueCallBack<TIMMessage> {
    override fun onSuccess(message: TIMMessage?) {
        LogHelper.i("im_sendMessage", "onSuccess")
    }

    override fun onError(code: Int, desc: String?) {
        LogHelper.i("im_sendMessage", "onError")
    }
}
