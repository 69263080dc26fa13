/*
 * Sends HTTP requests through the shared HttpMethods API and reports each outcome to an
 * IReturnHttpListener, tagging it with a caller-chosen item code so the listener can tell
 * responses apart. Each request method stores the calling context, builds an Observable for a GET
 * or POST, and hands it to an inherited parse helper (getNewApi, getOtherJson or getJson), passing
 * this as the callback whose onSuccess and onFault overrides handle the result. Both callbacks
 * drop the result when the stored context is a finishing Activity. onFault also reads the error
 * text as a BaseResult and uses its code to choose between a warning dialog and a toast. Calling
 * onDestory detaches the listener.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentActivity

import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.AppManager
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.presenter.doPresenter.HttpAPIItemPresenter
import com.elvofen.vip.ui.dialog.DialogHttpWarnFragment
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.ResponseBody

/**
 * description:实现接口接口的类
 */
@NBSInstrumented
class APINewPresenter(iReturnItemListener: IReturnHttpListener?, override val context: Context) : HttpAPIItemPresenter, HttpBaseRequestUtil {
    /**
     * Nullable so onDestory can detach it; both callbacks check it before use.
     */
    private var iReturnItemListener: IReturnHttpListener? = null
    /**
     * Overwritten by every request method, so the callbacks check the context of the most recent
     * request, not necessarily the one that is answering.
     */
    var mContext: Context? = null
    /**
     * When false, onFault shows no toast for error codes that don't open a dialog.
     */
    var toast = true

    init {
        this.iReturnItemListener = iReturnItemListener
    }

    /**
     * For buyCarCode this builds its own one-entry query (STR_ACT to CART_NUMBER), sends it as a
     * GET with the token to STR_GOODS and parses it with getOtherJson; every other item posts the
     * caller's map through getNewApi.
     */
    override fun doHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int) {

        mContext = context
        var map: Map<String, String>? = map
        // A null map becomes an empty one, so the POST branch always sends a non-null map.
        if (map == null) {
            map =  HashMap()

        }
        val action: Observable<ResponseBody>
        if (item == buyCarCode) {
            val map1 = HashMap<String, String>()
            map1.put(STR_ACT, CART_NUMBER)
            action = HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_GOODS, map1, BaseApplication.USERTOKEN)
            getOtherJson(action, this,  item)
        } else {
            action = HttpMethods.getinstance().httpApi
                .postDataForMapTwo(UrlUtil.LiveUrl + otherUrl, map,BaseApplication.USERTOKEN)
            // The path is appended to UrlUtil.LiveUrl, so an otherUrl of "x" posts to LiveUrl +
            // "x".
            getNewApi(action, this,  item)
        }

    }

    /**
     * Sends a GET without the user token, passes the map as given (it may be null) and parses the
     * reply with getOtherJson.
     */
    override fun doOldHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int) {
        mContext = context
        val action = HttpMethods.getinstance().httpApi.getDataForMap(otherUrl,map)
        getOtherJson(action, this, item)
    }

    /**
     * Posts to otherUrl as a full address with the token and parses the reply with getJson.
     */
    override fun doOldPostHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int) {
        mContext = context
        val action = HttpMethods.getinstance().httpApi
            .postDataForMap(otherUrl, map,BaseApplication.USERTOKEN)
        getJson(action, this, item)
    }


    /**
     * httpRouter picks the host: routes 1, 2 and 3 each use their own host, and any other value,
     * such as 0, falls back to the route-1 host. Unlike doHttp, a null map is passed on unchanged.
     */
    override fun doYangHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int) {
        mContext = context
        val action: Observable<ResponseBody>
        val httpRoute = UserInfoHelper.instance().httpRouter
        when (httpRoute) {
            1 -> {
                action = HttpMethods.getinstance().httpApi
                    .postDataForMapTwo("https://api.example/" + otherUrl, map,
                                       BaseApplication.USERTOKEN)
                getNewApi(action, this, item)
            }
            2 -> {
                action = HttpMethods.getinstance().httpApi
                    .postDataForMapTwo("https://beta.example/" + otherUrl, map,
                                       BaseApplication.USERTOKEN)
                getNewApi(action, this, item)
            }
            3 -> {
                action = HttpMethods.getinstance().httpApi
                    .postDataForMapTwo("https://supplier.example/" + otherUrl, map,
                                       BaseApplication.USERTOKEN)
                getNewApi(action, this, item)
            }
            else -> {
                action = HttpMethods.getinstance().httpApi
                    .postDataForMapTwo("https://api.example/" + otherUrl, map,
                                       BaseApplication.USERTOKEN)
                getNewApi(action, this, item)
            }
        }

    }

    /**
     * Matches doYangHttp except that route 3 posts to a different host.
     */
    override fun doDaiChongHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int) {
        mContext = context
        val action: Observable<ResponseBody>
        val httpRoute = UserInfoHelper.instance().httpRouter
        when (httpRoute) {
            1 -> {
                action = HttpMethods.getinstance().httpApi
                    .postDataForMapTwo("https://api.example/" + otherUrl, map,
                                       BaseApplication.USERTOKEN)
                getNewApi(action, this, item)
            }
            2 -> {
                action = HttpMethods.getinstance().httpApi
                    .postDataForMapTwo("https://beta.example/" + otherUrl, map,
                                       BaseApplication.USERTOKEN)
                getNewApi(action, this, item)
            }
            3 -> {
                action = HttpMethods.getinstance().httpApi
                    .postDataForMapTwo("https://test.example/" + otherUrl, map,
                                       BaseApplication.USERTOKEN)
                getNewApi(action, this, item)
            }
            else -> {
                action = HttpMethods.getinstance().httpApi
                    .postDataForMapTwo("https://api.example/" + otherUrl, map,
                                       BaseApplication.USERTOKEN)
                getNewApi(action, this, item)
            }
        }

    }

    /**
     * Only a finishing Activity stops delivery, so a null or non-Activity context still reaches
     * the listener; a null result arrives as the text "null".
     */
    override fun onSuccess(result: String?, item: Int) {
        if (mContext != null && mContext is Activity) {
            if ((mContext as Activity).isFinishing) {
                return
            }
        }
        if (iReturnItemListener != null) {
            iReturnItemListener!!.onMsgResult(item, result.toString())
        }


    }


    /**
     * Unlike onSuccess, a null context drops the error entirely, including any dialog or toast.
     */
    override fun onFault(errorMsg: String?, item: Int) {
        if (mContext == null) {
            return
        }
        if (mContext is Activity) {
            if ((mContext as Activity).isFinishing) {
                return
            }
        }
        iReturnItemListener?.onFail(item, errorMsg.toString())

        val gson = Gson()

        // The listener has already been told by this point; the error text is expected to be
        // BaseResult JSON.
        val result = NBSGsonInstrumentation.fromJson(gson, errorMsg, BaseResult::class.java)
        // The dialog attaches to whatever activity AppManager reports as current, cast to
        // FragmentActivity, not to mContext.
        if (result.code == HTTP_ERROR_CREATE_LIVE_CODE) {
            DialogHttpWarnFragment.showDialog(
                AppManager.getAppManager().currentActivity() as FragmentActivity,
                result.message
            )
        } else if (result.code == TYPE_ERROR_WATCH_CODE) {
            // TYPE_ERROR_WATCH_CODE opens the same warning dialog.
            DialogHttpWarnFragment.showDialog(
                AppManager.getAppManager().currentActivity() as FragmentActivity,
                result.message
            )
        } else if (result.code == HTTP_ERROR_CREATE_LIVE_CODE) {
            // toast silences only toasts. The two dialog codes still show.
            if (toast) {
                ToastCommonUtils.showCommonToast(result?.message!!)
            }
        } else {
            // The message is asserted non-null, so a BaseResult without a message throws here.
            if (toast) {
                ToastCommonUtils.showCommonToast(result?.message!!)
            }

        }
    }

    /**
     * After this call the callbacks skip the listener, but onFault still shows dialogs and toasts.
     */
    fun onDestory() {
        iReturnItemListener = null
    }

    var strUtil = StringUtils()
}
