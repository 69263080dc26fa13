/*
 * Builds HTTP requests through the shared httpApi and picks each target address from the request
 * code or the configured router value. Each request is handed, with this object as the callback,
 * to a base helper (getNewApi, getOtherJson or getJson) that runs it. Results come back through
 * onSuccess or onFault, which pass them to the listener under the same item code. The shared
 * mContext decides whether a reply is dropped because its activity is finishing. onDestory clears
 * the listener so that later replies reach no one.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.presenter.doPresenter.HttpAPIItemInfoPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener

/**
 * The listener receives every result by item code; context becomes mContext in doYangHttp and
 * doDaiChongHttp.
 */
class APINewInfoPresenter(private var iReturnItemListener: IReturnHttpListener?, override val context: Activity) : HttpAPIItemInfoPresenter, HttpBaseRequestUtil {

    /**
     * Set only by doHttp, doYangHttp and doDaiChongHttp; while it stays null, onSuccess and
     * onFault always forward.
     */
    var mContext: Activity? = null
    var strUtil: StringUtils = StringUtils()

    override fun doHttp(activity: Activity, otherUrl: String, map: Map<String, Any>?, item: Int) {
        mContext = activity
        // The buyCarCode branch ignores otherUrl and map; it sends a fixed map with STR_ACT set to
        // CART_NUMBER to UrlUtil.STR_GOODS, and its reply is parsed by getOtherJson instead of
        // getNewApi.
        if (item == buyCarCode) {
            val httpApi =    HttpMethods.getinstance().httpApi
            val map1 = HashMap<String, String>()
            map1[STR_ACT] = CART_NUMBER
            val observable = httpApi.getDataForMapAddToken(UrlUtil.STR_GOODS, map1, BaseApplication.USERTOKEN)
            getOtherJson(observable, this, item)
        } else {
            // Other codes post the caller's map to UrlUtil.LiveUrl + otherUrl.
            val observable = HttpMethods.getinstance().httpApi.postDataForMapInfoTwo(
                UrlUtil.LiveUrl + otherUrl, map, BaseApplication.USERTOKEN)
            getNewApi(observable, this, item)
        }
    }

    /**
     * Unlike doHttp, this sends no token and leaves mContext unchanged.
     */
    override fun doOldHttp(activity: Activity, otherUrl: String, map: Map<String, Any>?, item: Int) {
        val observable = HttpMethods.getinstance().httpApi
            .getDataForInfoMap(otherUrl, map)
        getOtherJson(observable, this, item)
    }

    override fun doOldPostHttp(activity: Activity, otherUrl: String, map: Map<String, Any>?, item: Int) {
        val observable = HttpMethods.getinstance().httpApi
            .postDataForInfoMap(otherUrl, map)
        getJson(observable, this, item)
    }

    // The base URL depends on the configured HTTP router
    override fun doYangHttp(activity: Activity, otherUrl: String, map: HashMap<String, String>, item: Int) {
        mContext = this.context
        when (UserInfoHelper.instance().httpRouter) {
            1 -> {
                val ob = HttpMethods
                    .getinstance()
                    .httpApi
                    .postDataForMapTwo("https://api-one.example/" + otherUrl, map, BaseApplication.USERTOKEN)
                getNewApi(ob, this, item)
            }
            2 -> {
                val ob2 = HttpMethods
                    .getinstance()
                    .httpApi
                    .postDataForMapTwo("https://api-two.example/" + otherUrl, map, BaseApplication.USERTOKEN)
                getNewApi(ob2, this, item)
            }
            3 -> {
                val ob3 = HttpMethods
                    .getinstance()
                    .httpApi
                    .postDataForMapTwo("https://api-three.example/" + otherUrl, map, BaseApplication.USERTOKEN)
                getNewApi(ob3, this, item)
            }
            else -> {
                val ob4 = HttpMethods
                    .getinstance()
                    .httpApi
                    .postDataForMapTwo("https://api-one.example/" + otherUrl, map, BaseApplication.USERTOKEN)
                getNewApi(ob4, this, item)
            }
        }
    }

    // 代充
    override fun doDaiChongHttp(activity: Activity, otherUrl: String, map: HashMap<String, String>, item: Int) {
        mContext = this.context
        // Values 1 and the fallback match doYangHttp, but values 2 and 3 use different hosts from
        // the ones there.
        when (UserInfoHelper.instance().httpRouter) {
            1 ->{
                val ob = HttpMethods
                    .getinstance()
                    .httpApi
                    .postDataForMapTwo("https://api-one.example/" + otherUrl, map, BaseApplication.USERTOKEN)
                getNewApi(ob, this, item)}
            2 ->{
                val ob = HttpMethods
                    .getinstance()
                    .httpApi
                    .postDataForMapTwo("https://api-four.example/" + otherUrl, map, BaseApplication.USERTOKEN)
                getNewApi(ob, this, item)}
            3 ->{
                val ob = HttpMethods
                    .getinstance()
                    .httpApi
                    .postDataForMapTwo("https://api-five.example/" + otherUrl, map, BaseApplication.USERTOKEN)
                getNewApi(ob, this, item)}
            else ->{
                val ob = HttpMethods
                    .getinstance()
                    .httpApi
                    .postDataForMapTwo("https://api-one.example/" + otherUrl, map, BaseApplication.USERTOKEN)
                getNewApi(ob, this, item)}
        }
    }

    override fun onSuccess(result: String?, item: Int) {
        // A reply for a finishing activity is dropped, so no UI is updated after that activity
        // closes.
        if (mContext != null && mContext!!.isFinishing) {
            return
        }
        // A null result reaches the listener as the text "null", because toString() is called on
        // the nullable value.
        iReturnItemListener?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        if (mContext != null && mContext!!.isFinishing) {
            return
        }
        // A null errorMsg is likewise passed on as "null".
        iReturnItemListener?.onFail(item, errorMsg.toString())
    }

    fun onDestory() {
        // With the listener gone, the safe calls above turn any late reply into a no-op.
        iReturnItemListener = null
    }
}
