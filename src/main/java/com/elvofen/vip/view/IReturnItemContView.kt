/*
 * Success-only callback with an extra Int, cont, beside the item and the String result.
 */
package com.elvofen.vip.view

/**
 * 接收带有其他参数的item回调
 */
interface IReturnItemContView {
    fun onMsgResult(item: Int, cont: Int, result: String)
}
