/*
 * Success and failure callbacks, each giving an Int item together with a String result.
 */
package com.elvofen.vip.view

/**
 * 商品列表接口回调
 */
interface IReturnHttpListener {
    fun onMsgResult(item: Int, result: String)
    fun onFail(item: Int, result: String)
}
