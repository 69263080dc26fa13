/*
 * Fetches shop details or user info with the stored user token and hands each reply or error,
 * tagged with its request code, to a listener. doHttp picks the endpoint by code and passes this
 * object to getJson as the callback, which leads to onSuccess or onFault.
 */
package com.elvofen.vip.presenter

import android.app.Activity

import com.elvofen.vip.BaseApplication
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseListRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

class StoreShopPresenter(var iReturnItemListener: IReturnHttpListener?, override val basecontext: Activity) : HttpItemPresenter, HttpBaseListRequestUtil {
    /**
     * Cleared after the first doHttp, so only the first request passes true to getJson.
     */
    var isShow = true
    override fun onSuccess(result: String?, item: Int) {
        // A null result arrives as the string "null".
        iReturnItemListener?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iReturnItemListener?.onFail(item, errorMsg.toString())
    }

    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {
        // Any other code sends no request but still clears isShow.
        when (item) {
            Int_ZREO -> {//获取店铺详情
                getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_VUSER_V_SHOP_DETAIL,
                    map, BaseApplication.USERTOKEN), this, item, isShow)
            }
            Int_ONE -> {//获取个人信息
                getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_USERINFO,
                    map, BaseApplication.USERTOKEN), this, item, isShow)
            }
        }
        isShow = false
    }

    override fun onDestory() {
        // Later callbacks are then dropped by the safe calls.
        iReturnItemListener = null
    }
}
