/*
 * Item-tagged success and failure callbacks, each pairing an Int item with a String.
 */
package com.elvofen.vip.view

/**
 * 获取item后的回调
 */
interface IReturnItemView {
    fun onMsgResult(item: Int, result: String)

    fun onFail(item: Int, result: String)
}
