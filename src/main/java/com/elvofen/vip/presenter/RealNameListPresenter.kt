/*
 * Requests ID-card data with the user token and relays the reply or error, tagged with the
 * caller's item number, to an optional listener. doHttp builds the request and hands it to getJson
 * with this presenter and the item; onSuccess and onFault forward to the listener, and onDestory
 * detaches it.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseListRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

class RealNameListPresenter : HttpItemPresenter, HttpBaseListRequestUtil {
    var activity: Activity
    var iReturnHttpListener: IReturnHttpListener?
    /**
     * 数据请求时 是否显示加载图标
     */
    var isShow = true

    constructor(activity: Activity, iReturnHttpListener: IReturnHttpListener?) {
        this.activity = activity
        this.iReturnHttpListener = iReturnHttpListener
    }

    override val basecontext: Activity
        get() = activity


    override fun onSuccess(result: String?, item: Int) {
        // A null result reaches the listener as the text "null", since toString on a null receiver
        // returns that.
        iReturnHttpListener?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iReturnHttpListener?.onFail(item, errorMsg.toString())
    }

    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {
        val observable = HttpMethods.getinstance().getHttpApi()
                .getDataForMapAddToken(UrlUtil.STR_ID_CARD, map, BaseApplication.USERTOKEN)
        getJson(observable, this, item, isShow)
        // Only the first request passes the loading flag as true; every later one passes false.
        isShow = false
    }


    override fun onDestory() {
        // With the listener cleared, later onSuccess or onFault calls do nothing.
        iReturnHttpListener = null
    }


}
