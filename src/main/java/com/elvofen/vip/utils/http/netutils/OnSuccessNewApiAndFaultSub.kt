/*
 * Turns a Retrofit call's raw ResponseBody into listener callbacks, each tagged with the caller's
 * itemResult. onNext reads and logs the body text and parses it as JSON. It calls onSuccess only
 * when the top-level code is 1001. Every other outcome, including text that is not JSON, goes to
 * onFault with the raw text. onError maps the failure type to a fixed message for onFault, and
 * onCancelProgress lets a progress dialog stop the subscription by disposing it.
 */
package com.elvofen.vip.utils.http.netutils

import android.content.Context

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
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

@NBSInstrumented
/**
 * 调用者自己对请求数据进行处理
 */
class OnSuccessNewApiAndFaultSub(mOnSuccessAndFaultListener: OnSuccessAndFaultListener, activity: Context, showProgress: Boolean, itemResult: Int) : DisposableObserver<ResponseBody>(), ProgressCancelListener {
    private var showProgress: Boolean = false
    private var mOnSuccessAndFaultListener: OnSuccessAndFaultListener?=null
    /**
     * Passed back unchanged in every callback, so one listener can tell its requests apart.
     */
    private var itemResult: Int = -1

    init {
        this.showProgress = showProgress
        this.itemResult = itemResult
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener
    }


    override fun onComplete() {

    }

    override fun onStart() {

    }

    /**
     * A timeout and other failures reach the listener as a fixed message, and
     * anything the listener throws is printed rather than passed on.
     */
    override fun onError(e: Throwable) {
        try {
            when (e) {
                is SocketTimeoutException  ->{
                    mOnSuccessAndFaultListener!!.onFault("网络连接超时",itemResult)
                }
                is ConnectException ->{
                    mOnSuccessAndFaultListener!!.onFault("网络连接超时",itemResult)
                }
                is SSLHandshakeException -> {
                    mOnSuccessAndFaultListener!!. onFault("安全证书异常",itemResult)
                } is HttpException -> {
                // Only 504 and 404 get their own messages; any other HTTP status, such as 500,
                // gets the general failure message.
                when (e.code()) {
                    504 -> {
                        mOnSuccessAndFaultListener!!. onFault("网络异常，请检查您的网络状态",itemResult)
                    }
                    404 -> {
                        mOnSuccessAndFaultListener!!. onFault("请求的地址不存在",itemResult)
                    }
                    else -> mOnSuccessAndFaultListener!!. onFault("请求失败",itemResult)
                }

            }
                is UnknownHostException ->{
                    mOnSuccessAndFaultListener!!.onFault("域名解析失败",itemResult)
                }
                else -> {
                    // This is the only case whose message carries e.message, so a null message
                    // shows as "error:null".
                    mOnSuccessAndFaultListener!!. onFault("error:" + e.message,itemResult)
            }

            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * string() reads the body to the end, so the body can be read only once; text that is not JSON
     * goes to onFault as it is.
     */
    override fun onNext(body: ResponseBody) {
        val res=body.string().toString()
        //这里就换成新的定死的api规则来解析json了
        LogHelper.json(res)
        val mjson = try { JSONObject(res) } catch (e: JSONException) {
            try { mOnSuccessAndFaultListener!!.onFault(res,itemResult) } catch (ex: Exception) { ex.printStackTrace() }
            return
        }
        // Only 1001 counts as success. {"code":1001} calls onSuccess, while {"code":321735},
        // {"code":200} or a body with no code all reach onFault with the whole text, so the 321735
        // branch ends the same way as the others.
        if(mjson.has("code")){
            if (mjson.getInt("code") == 1001){
                mOnSuccessAndFaultListener!!.onSuccess(res,itemResult)
            }else if(mjson.getInt("code")==321735){
                mOnSuccessAndFaultListener!!.onFault(res,itemResult)
            }else  { //返回的code不同
                mOnSuccessAndFaultListener!!.onFault(res,itemResult)
            }
        }else{
            mOnSuccessAndFaultListener!!.onFault(res,itemResult)
        }

    }

    override fun onCancelProgress() {
        // Checking isDisposed first makes repeated cancels harmless.
        if (!this.isDisposed){
            this.dispose()
        }
    }


    companion object {
        var instance:DisposableObserver<ResponseBody>?=null
    }
}
