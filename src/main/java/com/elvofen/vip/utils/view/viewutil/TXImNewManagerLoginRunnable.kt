/*
 * Runs an IM SDK sign-in that first tries auto-login with the user ID and, on failure, does a full
 * login with the user signature.
 */
package com.elvofen.vip.utils.view.viewutil

import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.elvofen.vip.utils.LogHelper
import kotlin.jvm.internal.Ref

internal class TXImNewManagerLoginRunnable(private val userID: String, private val isLoginFirst: Ref.BooleanRef, private val userSig: String) : Runnable {

    override fun run() {
        val manager = TIMManager.getInstance()
        // The callback is reused for the full login below, so its failure also comes back to
        // onError.
        manager.autoLogin(userID, object : TIMCallBack {
            override fun onSuccess() {
                LogHelper.i("TXIM_login", "onSuccess")
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                LogHelper.i("TXIM_login", "onError")
                // Fall back to a full login once when auto-login fails
                if (isLoginFirst.element) {
                    manager.login(userID, userSig, this)
                    // With the shared flag cleared, a second error from the full login does not
                    // trigger another attempt.
                    isLoginFirst.element = false
                }
            }
        })
    }
}
