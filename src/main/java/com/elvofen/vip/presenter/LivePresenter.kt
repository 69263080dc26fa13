/*
 * Sends live room requests by appending the caller's path to UrlUtil.LiveUrl and posting the map
 * there. The one exception is buyCarCode, which reads the cart count from the mall goods endpoint.
 * The two paths use different helpers, getOtherJson and getNewApi, and both report back through
 * onSuccess or onFault with the item.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.HttpLiveItemPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 直播接口：otherUrl 是 UrlUtil 的直播路径。buyCarCode 取购物车数量（商城接口，只带 act）。
 */
class LivePresenter(private var iReturnHttpListener: IReturnHttpListener?, override val context: Activity) : HttpLiveItemPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doHttp(activity: Activity, otherUrl: String, map: Map<String, String>?, item: Int) {
        // For buyCarCode the caller's map and otherUrl are ignored; only act=CART_NUMBER is sent.
        if (item == buyCarCode) {
            val map1 = HashMap<String, String>()
            map1[STR_ACT] = CART_NUMBER
            getOtherJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_GOODS, map1, BaseApplication.USERTOKEN), this, item)
        } else {
            // Live calls use postDataForMapTwo rather than getDataForMapAddToken, with a null map
            // sent as empty. For example, otherUrl "room/info" becomes LiveUrl followed by
            // "room/info".
            getNewApi(HttpMethods.getinstance().httpApi.postDataForMapTwo(UrlUtil.LiveUrl + otherUrl, map ?: HashMap(), BaseApplication.USERTOKEN), this, item)
        }
    }

    override fun onSuccess(result: String?, item: Int) {
        iReturnHttpListener?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iReturnHttpListener?.onFail(item, errorMsg.toString())
    }
}
