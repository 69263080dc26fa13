/*
 * Loads one page of orders for a given status and sends the reply to a refresh or load-more
 * callback on an IRefreshFailHttpView. doRefresh and doLoad build the same request through
 * orderUrl and orderMap and differ only in their tag. onSuccess uses that tag to pick the view
 * method. The endpoint is fixed per instance by isType. Nothing in this class ever sets iView back
 * to null.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.IOrderPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IRefreshFailHttpView

/**
 * 订单列表：isType 为 true 是推广订单，否则是我的订单。status 是订单状态页，pager 是页码。
 */
class OrdersPresenter(private var iView: IRefreshFailHttpView?, private val isType: Boolean, override val context: Activity) : IOrderPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    /**
     * The activity parameter is not used. The request is tagged Int_ZREO so that a successful
     * reply goes to onMsgRefresh.
     */
    override fun doRefresh(activity: Activity, status: Int, pager: Int) {
        getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(orderUrl(), orderMap(status, pager), BaseApplication.USERTOKEN), this, Int_ZREO)
    }

    override fun doLoad(activity: Activity, status: Int, pager: Int) {
        // Same URL and parameters as doRefresh; only the Int_ONE tag differs, which sends the
        // reply to onMsgLoad.
        getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(orderUrl(), orderMap(status, pager), BaseApplication.USERTOKEN), this, Int_ONE)
    }

    /**
     * isType true selects STR_USER_LIST_VIP_GETORDER, and false selects STR_GETORDER.
     */
    private fun orderUrl(): String = if (isType) UrlUtil.STR_USER_LIST_VIP_GETORDER else UrlUtil.STR_GETORDER

    /**
     * Builds a new map on every call with the numbers written as decimal text. Example: status 2
     * and pager 3 give STR_STATUS → "2" and PAGE → "3".
     */
    private fun orderMap(status: Int, pager: Int): HashMap<String, String> {
        val map = HashMap<String, String>()
        map[STR_STATUS] = status.toString()
        map[PAGE] = pager.toString()
        return map
    }

    override fun onSuccess(result: String?, item: Int) {
        when (item) {
            // A successful reply under any tag other than these two is discarded.
            Int_ZREO -> iView?.onMsgRefresh(result.toString())
            Int_ONE -> iView?.onMsgLoad(result.toString())
        }
    }

    override fun onFault(errorMsg: String?, item: Int) {
        // The tag is not passed on, so a failed refresh and a failed load look the same to the
        // view.
        iView?.onFail(errorMsg.toString())
    }
}
