/*
 * Sends GET and POST requests through the shared HttpMethodsJava API and passes each resulting
 * observable to getNewApi, with this presenter as the callback and an item number as the request
 * tag. Each request method first stores its context in mContext, and both callbacks use it to drop
 * results once that Activity is finishing. onSuccess and onFault forward the item and text to the
 * listener. onFault also parses the error as BaseResult JSON and shows a dialog or toast depending
 * on its code. onDestory clears the listener, so later callbacks reach no listener but onFault
 * still shows its UI.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.AppManager
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.presenter.doPresenter.HttpJavaApiItemPresenter
import com.elvofen.vip.ui.dialog.DialogHttpWarnFragment
import com.elvofen.vip.utils.http.javaservice.HttpMethodsJava
import com.elvofen.vip.utils.tool.HttpBaseJavaRequestUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class APIJavaPresenter(private var iReturnItemListener: IReturnHttpListener?, basecontext: Context) : HttpJavaApiItemPresenter, HttpBaseJavaRequestUtil {
    override val basecontext: Context = basecontext
    var mContext: Context? = null
    var strUtil: StringUtils = StringUtils()
    /**
     * Only gates the toast branch in onFault; the two dialog codes show a dialog regardless.
     */
    var isToast: Boolean = true

    override fun onSuccess(result: String?, item: Int) {
        // mContext is overwritten by every request call, so this checks the context of the latest
        // request, not necessarily the one answering.
        if (mContext != null && mContext is Activity && (mContext as Activity).isFinishing) {
            return
        }
        if (iReturnItemListener != null) {
            // The item tag lets one listener tell which request this reply belongs to.
            iReturnItemListener!!.onMsgResult(item, result.toString())
        }
    }

    override fun onFault(errorMsg: String?, item: Int) {
        if (mContext != null && mContext is Activity && (mContext as Activity).isFinishing) {
            return
        }
        if (iReturnItemListener != null) {
            iReturnItemListener!!.onFail(item, errorMsg.toString())
        }
        // The listener is notified first; the error text is then read as BaseResult JSON to choose
        // what UI to show.
        val json = Gson()
        val baseResult = json.fromJson<BaseResult>(errorMsg, BaseResult::class.java!!)
        // Branches are tried in order, and the third catches every code not matched above, e.g.
        // any other code shows a toast if isToast is true and the message is non-empty.
        when {
            baseResult.code == HTTP_ERROR_CREATE_LIVE_CODE -> DialogHttpWarnFragment.showDialog(AppManager.getAppManager().currentActivity() as FragmentActivity, baseResult.message)
            baseResult.code == TYPE_ERROR_WATCH_CODE -> DialogHttpWarnFragment.showDialog(AppManager.getAppManager().currentActivity() as FragmentActivity, baseResult.message)
            baseResult.code != HTTP_ERROR_CREATE_LIVE_CODE -> if (isToast) {
                if (!TextUtils.isEmpty(baseResult.message)) ToastCommonUtils.showCommonToast(baseResult.message)
            }
        }
    }

    override fun doGetHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int) {
        var map = map
        mContext = context
        // A null map becomes an empty map, so the API call always receives parameters.
        if (map == null) {
            map = HashMap()
        }
        val dataForInfoMap = HttpMethodsJava.getinstance().getHttpApi().getDataForInfoMap(otherUrl, map)
        getNewApi(dataForInfoMap, this, item)

    }

    override fun doPostHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int) {
        // Copied to a mutable map, so a null input is replaced with a new HashMap.
        var map = map?.toMutableMap()
        mContext = context
        if (map == null) {
            map = HashMap()
        }
        val observable = HttpMethodsJava.getinstance().getHttpApi().postDataForJavaMap(otherUrl,map)
        getNewApi(observable, this, item)
    }

    override fun doZhangYuJavaPostHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int) {
        var map = map
        mContext = context
        if (map == null) {
            map = HashMap()
        }
        // otherUrl is appended to a fixed base prefix here, unlike in the other two request
        // methods.
        val observable = HttpMethodsJava.getinstance().getHttpApi().postDataForJavaMapTwo("http://192.168.0.24:18888/$otherUrl", map)
        getNewApi(observable, this, item)
    }

    fun onDestory() {
        if (iReturnItemListener != null) {
            iReturnItemListener = null
        }
    }
}
