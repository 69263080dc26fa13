/*
 * Sends one request to STR_USERINFO_VIP carrying the user token, with act set to
 * STR_TEBI_LIST_COUNT, and hands the raw reply text to the view. The Int_ZREO tag given to getJson
 * comes back in onSuccess or onFault. Both pass it on unchanged, so the page can match the answer
 * to this request.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.HttpPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnItemView

/**
 * 星币页的各类数量（act=tebi_list_count），回复用 Int_ZREO 交给页面。
 */
class TebiListPresenter(private var iView: IReturnItemView?, override val context: Activity) : HttpPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doHttp(activity: Activity) {
        val map = HashMap<String, String>()
        map[STR_ACT] = STR_TEBI_LIST_COUNT
        getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_USERINFO_VIP, map, BaseApplication.USERTOKEN), this, Int_ZREO)
    }

    override fun onSuccess(result: String?, item: Int) {
        // A null result reaches the view as the text "null", because toString on a null String?
        // gives that text.
        iView?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iView?.onFail(item, errorMsg.toString())
    }
}
