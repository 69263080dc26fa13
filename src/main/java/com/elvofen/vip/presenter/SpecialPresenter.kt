/*
 * Pages through the diamond zone at STR_DIAMOND for an IReturnItemFailView. The caller's map
 * carries the act, category and page values and is sent with the user token. The caller's tag
 * separates refresh from load-more. onSuccess and onFault return it unchanged. onDestory detaches
 * the view so late pages are ignored.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnItemFailView

/**
 * 钻石专区（act=diamond_forum, cate_id, page）；Int_ZREO 刷新，Int_ONE 加载更多。
 */
class SpecialPresenter(private var iView: IReturnItemFailView?, override val context: Activity) : HttpItemPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {
        // One URL serves both refresh and load-more; the page number in map and the item tag are
        // what differ.
        val url = UrlUtil.STR_DIAMOND
        val observable = HttpMethods.getinstance().httpApi.getDataForMapAddToken(url, map ?: HashMap(), BaseApplication.USERTOKEN)
        getJson(observable, this, item)
    }

    override fun onDestory() {
        // 之后到达的结果不再交给页面
        iView = null
    }

    override fun onSuccess(result: String?, item: Int) {
        // Refresh and load-more are not split here; the view reads the tag to decide whether to
        // replace the list or append to it.
        iView?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        // A null error message arrives as "null", still paired with its tag.
        iView?.onFail(item, errorMsg.toString())
    }
}
