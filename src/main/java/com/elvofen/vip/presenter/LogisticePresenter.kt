/*
 * Sends one of three logistics requests, chosen by item code, with the caller's parameters and the
 * user token, using a progress-dialog JSON request. The result or error text is passed to the
 * listener along with the same item code. Once onDestory clears the listener, late responses are
 * dropped.
 */
package com.elvofen.vip.presenter

import android.app.Activity

import com.elvofen.vip.BaseApplication
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

class LogisticePresenter(private var iReturnItemListener: IReturnHttpListener?, override val context: Activity) : HttpItemPresenter, HttpBaseRequestUtil {
    /**
     * An item other than Int_ZREO, Int_ONE or Int_TWO sends nothing, so no callback ever fires.
     */
    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {
        if (item == Int_ZREO) {
            val map1 = HttpMethods
                    .getinstance()
                    .httpApi
                    .getDataForMapAddToken(UrlUtil.STR_EXPRESS,map, BaseApplication.USERTOKEN)
            // Passing this as the callback, with item, lets the listener tell which request
            // answered.
            getJsonProgressDialog(activity, map1, this, item)
        } else if (item == Int_ONE) {
            val map1 = HttpMethods
                    .getinstance()
                    .httpApi
                    .getDataForMapAddToken(UrlUtil.STR_DELIVERY,map, BaseApplication.USERTOKEN)
            getJsonProgressDialog(activity, map1, this, item)
        }else if (item == Int_TWO) {
            val map1 = HttpMethods
                    .getinstance()
                    .httpApi
                    .getDataForMapAddToken(UrlUtil.STR_DELIVERY_SINGLE,map, BaseApplication.USERTOKEN)
            getJsonProgressDialog(activity, map1, this, item)
        }
    }

    override fun onDestory() {
        // After this, the null checks below discard responses that arrive late.
        this.iReturnItemListener = null
    }

    override fun onSuccess(result: String?, item: Int) {
        if (iReturnItemListener != null) {
            // toString on a null result gives the text "null", not null.
            iReturnItemListener!!.onMsgResult(item, result.toString())
        }
    }

    override fun onFault(errorMsg: String?, item: Int) {
        if (iReturnItemListener != null) {
            iReturnItemListener!!.onFail(item, errorMsg.toString())
        }
    }
}
