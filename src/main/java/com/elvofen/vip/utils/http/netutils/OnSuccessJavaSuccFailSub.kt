/*
 * Delivers a reactive request's raw response body to the listener as onSuccess or onFault, always
 * as a JSON string. onNext treats a top-level code of "200" or "1001" as success and any other
 * code as a fault. When the body has no code or is not JSON, it substitutes a fixed code-210 fault
 * JSON. onError builds its fault text through getJson, so the listener gets a message/code object
 * for every failure.
 */
package com.elvofen.vip.utils.http.netutils

import android.content.Context

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation
import com.elvofen.vip.utils.LogHelper

import io.reactivex.observers.DisposableObserver

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

/**
 * 自定义Subscriber
 */
@NBSInstrumented
class OnSuccessJavaSuccFailSub : DisposableObserver<ResponseBody>, ProgressCancelListener {
    /**
     * A single slot shared by all instances of this class rather than one per object.
     */
    companion object {
        //公用instance
        var instance: DisposableObserver<ResponseBody>?=null
    }
    private var itemResult: Int = -1
    private var mOnSuccessAndFaultListener: OnSuccessAndFaultListener? = null
    private var showProgress: Boolean = false
    constructor(mOnSuccessAndFaultListener: OnSuccessAndFaultListener, activity: Context, showProgress: Boolean, itemResult: Int) {
        this.showProgress = showProgress
        this.itemResult = itemResult
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener
    }

    public override fun onStart() {
    }

    override fun onComplete() {
    }

    /**
     * Recognised network and HTTP failures all produce the same fault JSON with an empty message.
     * Only unrecognised exceptions carry their text; for example, a null message gives
     * "error:null". Timeouts produce no callback.
     */
    override fun onError(e: Throwable) {
        try {
            if (e is SocketTimeoutException) {
                // 超时不回调
            } else if (e is ConnectException) {
                mOnSuccessAndFaultListener!!.onFault(getJson(""), itemResult)
            } else if (e is SSLHandshakeException) {
                mOnSuccessAndFaultListener!!.onFault(getJson(""), itemResult)
            } else if (e is HttpException) {
                val httpException = e
                val code = httpException.code()
                if (code == 504) {
                    mOnSuccessAndFaultListener!!.onFault(getJson(""), itemResult)
                } else if (code == 404) {
                    mOnSuccessAndFaultListener!!.onFault(getJson(""), itemResult)
                } else {
                    mOnSuccessAndFaultListener!!.onFault(getJson(""), itemResult)
                }
            } else if (e is UnknownHostException) {
                mOnSuccessAndFaultListener!!.onFault(getJson(""), itemResult)
            } else {
                mOnSuccessAndFaultListener!!.onFault(getJson("error:${e.message}"), itemResult)
            }
        } catch (error: Exception) {
            error.printStackTrace()
            mOnSuccessAndFaultListener!!.onFault(getJson("$error"), itemResult)
        }

    }
    /**
     * Wraps a message as {"message": ..., "code": 210}; JSONObject.quote adds the quotes and
     * escapes, so an input of a"b becomes "a\"b".
     */
    fun getJson(errorMsg: String): String {
        // 转义消息，保证生成合法的JSON
        val s = "{\"message\": " + JSONObject.quote(errorMsg) + "," +
                "\"code\": 210}"
        return s
    }

    override fun onNext(body: ResponseBody) {
        val body = body.string().toString()
        LogHelper.json(body)
        // A body that is not valid JSON is read as one without "code".
        val jsonObject = try { NBSJSONObjectInstrumentation.init(body) } catch (e: JSONException) { JSONObject() }
        // getString also returns numeric codes as text, so both "code":200 and "code":"200" count
        // as success; any other code present, such as 500, sends the unchanged body to onFault.
        if (jsonObject.has("code")) {
            if (jsonObject.getString("code") == "200"
                ||jsonObject.getString("code") == "1001"
            ) {
                mOnSuccessAndFaultListener!!.onSuccess(body, itemResult)
            } else {
                mOnSuccessAndFaultListener!!.onFault(body, itemResult)
            }
        } else {
            // Same message/code shape as getJson's output plus a null data field, so listeners can
            // read it like any other fault body.
            mOnSuccessAndFaultListener!!.onFault("{\n\t\"data\": null,\n\t\"message\": \"后台数据格式错误\",\n\t\"code\": 210\n}", itemResult)
        }
    }

    /**
     * 取消订阅
     */
    override fun onCancelProgress() {
        if (!isDisposed) {
            dispose()
        }
    }

}
