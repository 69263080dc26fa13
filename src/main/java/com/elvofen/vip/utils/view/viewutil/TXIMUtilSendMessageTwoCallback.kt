/*
 * TIM value callback for a sent message that ignores both the result and any error.
 */
package com.elvofen.vip.utils.view.viewutil

import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack

class TXIMUtilSendMessageTwoCallback : TIMValueCallBack<TIMMessage> {
    override fun onSuccess(message: TIMMessage?) {

    }

    override fun onError(code: Int, desc: String?) {

    }
}
