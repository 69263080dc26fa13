/*
 * Logs the success or failure of an IM SDK call under the TXIM_out tag, with no other effect.
 */
package com.elvofen.vip.utils.view.viewutil

import com.tencent.imsdk.TIMCallBack
import com.elvofen.vip.utils.LogHelper

class TXIMUtilOutImCallback : TIMCallBack {
    override fun onSuccess() {
        LogHelper.i("TXIM_out", "onSuccess")
    }

    override fun onError(code: Int, desc: String?) {
        LogHelper.i("TXIM_out", "onError")
    }
}
