/*
 * Same two methods as IReturnItemView: an Int item with a String result or failure.
 */
package com.elvofen.vip.view

/**
 * 获取item后的回调
 */
interface IReturnItemFailView {
    fun onMsgResult(item: Int, result: String)
    fun onFail(item: Int, result: String)
}
