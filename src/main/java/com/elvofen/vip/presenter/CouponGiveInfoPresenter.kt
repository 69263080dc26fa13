/*
 * Sends a coupon-giving request and relays the reply to a listener. doHttp builds the call from
 * the given map and the stored user token, then hands it to getJson with this presenter as the
 * callback. onSuccess or onFault then forward the result, tagged with the same item number.
 */
package com.elvofen.vip.presenter

import android.app.Activity

import com.elvofen.vip.BaseApplication
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseListRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 赠送优惠券
 */

class CouponGiveInfoPresenter(
        private var iReturnItemListener: IReturnHttpListener?,
        override val basecontext: Activity
) : HttpItemPresenter, HttpBaseListRequestUtil {
    /**
     * Passed to getJson unchanged on each doHttp call.
     */
    var isShow = true

    override fun onSuccess(result: String?, item: Int) {
        // A null result arrives at the listener as the text "null", since toString on a null
        // String gives that.
        iReturnItemListener?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iReturnItemListener?.onFail(item, errorMsg.toString())
    }

    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {
        val observable = HttpMethods.getinstance().getHttpApi()
                .giveCoupon(UrlUtil.URL_USER_INFO_VIP_ACT_GIVING_COUPON,
                        map,
                        BaseApplication.USERTOKEN)
        getJson(observable, this, item, isShow)
    }


    /**
     * Clearing the listener makes later replies go nowhere instead of reaching a finished screen.
     */
    override fun onDestory() {
        iReturnItemListener = null
    }
}
