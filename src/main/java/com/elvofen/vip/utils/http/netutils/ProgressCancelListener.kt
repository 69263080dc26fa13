package com.elvofen.vip.utils.http.netutils

/**
 * 加载框取消时取消订阅
 */
interface ProgressCancelListener {
    /**
     * Single-method callback whose implementers stop the pending request.
     */
    fun onCancelProgress()
}
