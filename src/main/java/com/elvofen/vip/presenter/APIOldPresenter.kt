/*
 * Sends a token-bearing request to whatever old-mall path the caller gives, and passes the raw
 * reply text to the listener tagged with the caller's item. The listener is set only in the
 * constructor and never cleared, so it keeps receiving results while requests are pending.
 */
package com.elvofen.vip.presenter

import android.content.Context
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 商城（旧）接口：调用方给出 UrlUtil 的路径和参数。
 */
class APIOldPresenter(private var iReturnHttpListener: IReturnHttpListener?, override val context: Context) : HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    fun doHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int) {
        // A null map is sent as an empty one, so the path is called with the user token alone.
        val observable = HttpMethods.getinstance().httpApi.getDataForMapAddToken(otherUrl, map ?: HashMap(), BaseApplication.USERTOKEN)
        getJson(observable, this, item)
    }

    /**
     * A null result reaches the listener as the text "null", because Kotlin's toString on a null
     * String? returns that.
     */
    override fun onSuccess(result: String?, item: Int) {
        iReturnHttpListener?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iReturnHttpListener?.onFail(item, errorMsg.toString())
    }
}
