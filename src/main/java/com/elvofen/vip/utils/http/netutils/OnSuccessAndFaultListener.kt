/*
 * Callback pair through which the request helpers deliver a response body or an error text.
 */
package com.elvofen.vip.utils.http.netutils

/**
 * 网络请求结果回调：item 原样带回，用来区分同一监听者的多个请求。
 */
interface OnSuccessAndFaultListener {
    fun onSuccess(result: String?, item: Int)

    fun onFault(errorMsg: String?, item: Int)
}
