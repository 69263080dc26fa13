/*
 * Works like the new-API observer, but the result is read from a nested "status" object. When
 * status.succeed equals 1, onSuccess is called. Any other value calls onFault and then shows a
 * toast through the application context. A notified flag in onNext makes sure the listener gets a
 * callback even when parsing fails partway. onError maps failure types to fixed messages and ends
 * by calling onComplete, and onCancelProgress disposes the subscription.
 */
package com.elvofen.vip.utils.http.netutils

import android.app.Activity
import android.content.Context

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.ToastCommonUtils

import io.reactivex.observers.DisposableObserver

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

@NBSInstrumented
/**
 *    调用者自己对请求数据进行处理
 */
class OnSuccessNoProgressAndFaultSub : DisposableObserver<ResponseBody>, ProgressCancelListener {

    private var context: Activity? = null
    private var showProgress: Boolean = false
    private var itemResult: Int = -1

    /**
     * Every constructor stores the listener and itemResult. Only the Activity constructor keeps a
     * context, and only the four-argument one sets showProgress.
     */
    constructor(mOnSuccessAndFaultListener: OnSuccessAndFaultListener, itemResult: Int){
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener
        this.itemResult = itemResult
    }

    constructor(mOnSuccessAndFaultListener: OnSuccessAndFaultListener, itemResult: Int,isnocheck :Boolean){
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener
        this.itemResult = itemResult
    }

    internal val STATUS = "status"
    internal val SUCCEED = "succeed"
    internal val ONE = 1
    internal val ERROR_DESC = "error_desc"
    val ERROR_CODE = "error_code"
    /**
     * Property initializers run before any secondary constructor body, so this null is set first
     * and then replaced by the constructor's listener.
     */
    private var mOnSuccessAndFaultListener: OnSuccessAndFaultListener? = null


    constructor(mOnSuccessAndFaultListener: OnSuccessAndFaultListener, context: Activity, itemResult: Int){
        this.itemResult = itemResult
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener
        this.context = context
    }

    constructor(mOnSuccessAndFaultListener: OnSuccessAndFaultListener, activity: Context, showProgress: Boolean, itemResult: Int){
        this.showProgress = showProgress
        this.itemResult = itemResult
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener
    }

    override fun onComplete() {

    }

    override fun onStart() {

    }

    /**
     * Every error reaches the listener as a fault. Anything the listener throws is printed, and
     * onComplete runs on every path.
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
                    mOnSuccessAndFaultListener!!. onFault("网络异常",itemResult)
                }

            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        } finally {
            // onComplete is empty here, so the finally block adds no work after the fault
            // callback.
            this.onComplete()
        }
    }

    /**
     * Any parse error, missing key or listener exception is caught and printed. On a parse error
     * or missing key before the check, onFault runs once.
     */
    override fun onNext(body: ResponseBody) {
        // Set just before each listener call, so the catch block sends its fallback fault only
        // when no callback has been made yet.
        var notified = false
        try {
            val res=body.string().toString()
            LogHelper.json(res)
            val mjson = JSONObject(res)
            /**
             *此处应该得到的是访问成功码   如  自定义成功码为  1  那么就是    value.status.succeed==1表示访问成功
             */
            val mStatusjson = JSONObject(mjson.get(STATUS).toString())
            if (mStatusjson.getInt(SUCCEED) == ONE){
                //访问成功 返回正常结果
                notified = true
                mOnSuccessAndFaultListener!!.onSuccess(res,itemResult)
            }else  { //返回的码不是成功码
                notified = true
                mOnSuccessAndFaultListener!!.onFault(res,itemResult)
                // For {"status":{"succeed":0,"error_code":"100"}} the listener gets onFault(res)
                // and then the login toast. If error_code is absent, getString throws after
                // notified is set, so only the stack trace is printed and no toast appears.
                if (mStatusjson.getString(ERROR_CODE) == "100"){   // token 失效 或者过期
                    ToastCommonUtils.showCommonToast(BaseApplication.context!!,"登录失效，请重新登录")
                }else{
                    // A description whose text is "null" is never shown as a toast.
                    if (mStatusjson.getString(ERROR_DESC).toString() != "null"){
                        ToastCommonUtils.showCommonToast(BaseApplication.context!!,mStatusjson.getString(ERROR_DESC).toString())
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse error, such as text that is not JSON or a succeed value that is not an int,
            // lands here with notified still false.
            if (!notified) {
                try {
                    mOnSuccessAndFaultListener!!.onFault("网络异常",itemResult)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

    }

    override fun onCancelProgress() {
        if (!this.isDisposed){
            this.dispose()
        }
    }


    companion object {
        var instance: DisposableObserver<ResponseBody>? = null
    }
}
