/*
 * Refresh and load-more callbacks, each receiving its result as a raw String.
 */
package com.elvofen.vip.view

/**
 * 上/下啦刷新接口回调
 */
interface IRefreshHttpView {
    fun onMsgRefresh(result:String)
    fun onMsgLoad(result:String)
}
