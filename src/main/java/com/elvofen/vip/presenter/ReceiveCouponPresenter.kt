/*
 * Redeems a coupon code. doHttp builds the request itself from a single string instead of a
 * caller's map, and sends it through getJsonProgressDialog. The outcome goes to an IReturnItemView
 * under the caller's tag. The class implements HttpItemContPresenter, whose teardown method here
 * is onDestroy rather than onDestory.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.HttpItemContPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnItemView

/**
 * 兑换优惠券：info 是用户输入的兑换码。
 */
class ReceiveCouponPresenter(private var iView: IReturnItemView?, override val context: Activity) : HttpItemContPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doHttp(activity: Activity, info: String?, item: Int) {
        val map = HashMap<String, String>()
        // STR_ACT is always STR_EXCHANGE_COUPON; the caller controls only the code and the tag.
        map[STR_ACT] = STR_EXCHANGE_COUPON
        // A null code is sent as an empty string, so the request still goes out with the STR_CODE
        // key present.
        map[STR_CODE] = info ?: ""
        getJsonProgressDialog(activity, HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_USERINFO_VIP, map, BaseApplication.USERTOKEN), this, item)
    }

    override fun onDestroy() {
        // After this call, onSuccess and onFault do nothing, so a reply that arrives after the
        // page closes is dropped.
        iView = null
    }

    override fun onSuccess(result: String?, item: Int) {
        iView?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iView?.onFail(item, errorMsg.toString())
    }
}
