/*
 * Receives the one-login SDK's init status code and message and ignores both.
 */
package com.elvofen.vip

import com.chuanglan.shanyan_sdk.listener.InitListener

class OneLoginInitListener : InitListener {
    override fun getInitStatus(code: Int, resutl: String?) {
    }
}
