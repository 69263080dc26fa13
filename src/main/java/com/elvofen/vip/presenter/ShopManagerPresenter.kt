/*
 * Loads the shop details for the shop management page and hands the reply to an IReturnItemView.
 * doHttp accepts a map of arbitrary values and turns each value into text before sending it with
 * the user token through getJsonProgressDialog. The class implements no presenter interface, so
 * doHttp and onDestory are plain methods the page calls directly.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnItemView

/**
 * 店铺管理页的店铺信息（店铺详情接口）。页面的 map 值为 Any，按文字发送。
 */
class ShopManagerPresenter(private var iView: IReturnItemView?, override val context: Activity) : HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    fun doHttp(activity: Activity, map: Map<String, Any>?, item: Int) {
        val url = UrlUtil.STR_VUSER_V_SHOP_DETAIL
        // mapValues builds a new map in which every value is converted with toString, e.g. 12
        // becomes "12" and true becomes "true". A null map is sent as an empty HashMap.
        val observable = HttpMethods.getinstance().httpApi.getDataForMapAddToken(url, map?.mapValues { it.value.toString() } ?: HashMap(), BaseApplication.USERTOKEN)
        getJsonProgressDialog(activity, observable, this, item)
    }

    /**
     * The page must call this itself, since no interface requires it; afterwards, replies are
     * ignored.
     */
    fun onDestory() {
        // 之后到达的结果不再交给页面
        iView = null
    }

    override fun onSuccess(result: String?, item: Int) {
        iView?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iView?.onFail(item, errorMsg.toString())
    }
}
