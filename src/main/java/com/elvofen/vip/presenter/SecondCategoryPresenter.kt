/*
 * Lists the goods of a second-level category for an IRefreshHttpView, one page at a time. The
 * endpoint depends on the global ConstansTypeValue.isStoreAndPush flag. The caller's map carries
 * the act, category and page values. The tag chosen by the caller decides whether a successful
 * reply refreshes the list or extends it. Failures are not reported to the view.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IRefreshHttpView

/**
 * 二级分类的商品（act=goods_sort / sort_split_money, cat_id, page）；Int_ZREO 刷新，Int_ONE 加载更多。
 */
class SecondCategoryPresenter(private var iView: IRefreshHttpView?, override val context: Activity) : HttpItemPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {
        // The flag is read on every call, so its value when the request starts decides the list:
        // true gives STR_GOODS_LIST and false gives STR_GOODS_LIST_VIP.
        val url = if (ConstansTypeValue.isStoreAndPush) UrlUtil.STR_GOODS_LIST else UrlUtil.STR_GOODS_LIST_VIP
        val observable = HttpMethods.getinstance().httpApi.getDataForMapAddToken(url, map ?: HashMap(), BaseApplication.USERTOKEN)
        // The tag passed here is what onSuccess later receives; it should be Int_ZREO or Int_ONE
        // for the reply to reach the view.
        getJson(observable, this, item)
    }

    override fun onDestory() {
        // 之后到达的结果不再交给页面
        iView = null
    }

    override fun onSuccess(result: String?, item: Int) {
        // A successful reply under any other tag is discarded without a callback.
        when (item) {
            Int_ZREO -> iView?.onMsgRefresh(result.toString())
            Int_ONE -> iView?.onMsgLoad(result.toString())
        }
    }

    /**
     * As a result, a failed request ends with no call on the view at all.
     */
    override fun onFault(errorMsg: String?, item: Int) {
        // IRefreshHttpView 没有失败回调
    }
}
