/*
 * Like IRefreshHttpView but adds onFail; all three results arrive as raw Strings.
 */
package com.elvofen.vip.view

/**
 * 上/下啦刷新接口回调
 */
interface IRefreshFailHttpView {
    fun onMsgRefresh(result:String)
    fun onMsgLoad(result:String)
    fun onFail(result: String)
}
