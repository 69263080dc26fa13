/*
 * Receives the raw HTTP response body of a reactive request and turns it into onSuccess or onFault
 * calls on the listener, each tagged with itemResult. onNext reads the body as JSON and looks
 * inside its nested status object, treating a succeed value of 1 as success. Any other value sends
 * the body to onFault and may show a login or error toast. onError maps transport and HTTP
 * failures to fixed Chinese fault texts. onNext also routes parse failures there when the listener
 * has not yet been called. onCancelProgress ends the subscription by disposing it.
 */
package com.elvofen.vip.utils.http.netutils

import android.app.Activity
import android.content.Context

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.CustomProgressDialog
import com.elvofen.vip.utils.view.ToastCommonUtils

import io.reactivex.observers.DisposableObserver

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * 自定义Subscriber
 */
@NBSInstrumented
class OnSuccessAndFaultSub : DisposableObserver<ResponseBody>, ProgressCancelListener {
    var instance: DisposableObserver<ResponseBody>? = null
    var oldActivityName: String = ""
    /**
     * Passed back unchanged with every onSuccess and onFault call; each constructor sets it.
     */
    private var itemResult: Int = -1
    /**
     * Keys of the response JSON: STATUS names a nested object whose SUCCEED value 1 means success,
     * and ERROR_CODE and ERROR_DESC hold the failure code and its message text.
     */
    internal val STATUS = "status"
    internal val SUCCEED = "succeed"
    internal val ONE = 1
    internal val ERROR_DESC = "error_desc"
    val ERROR_CODE = "error_code"
    private var mOnSuccessAndFaultListener: OnSuccessAndFaultListener? = null
    internal var isNoCheck = false
    private var context: Context? = null
    private var showProgress: Boolean = false

    var progressDialog: CustomProgressDialog? = null
    var Total: Int = 0

    constructor(mOnSuccessAndFaultListener: OnSuccessAndFaultListener, itemResult: Int) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener
        this.itemResult = itemResult
    }

    constructor(mOnSuccessAndFaultListener: OnSuccessAndFaultListener, itemResult: Int, isnocheck: Boolean) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener
        this.itemResult = itemResult
        this.isNoCheck = true
    }

    constructor(mOnSuccessAndFaultListener: OnSuccessAndFaultListener, context: Activity, itemResult: Int) {
        this.itemResult = itemResult
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener
        this.context = context
    }

    constructor(mOnSuccessAndFaultListener: OnSuccessAndFaultListener, activity: Context, showProgress: Boolean, itemResult: Int) {
        this.showProgress = showProgress
        this.itemResult = itemResult
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener
        // The dialog is built only when showProgress is true and the context is an Activity; for
        // any other Context it stays null although the context is still stored.
        if (showProgress) {
            this.context = activity
            // 仅在Activity中创建加载框
            if (activity is Activity) {
                if (progressDialog != null) {
                    progressDialog = null
                }
                Total = 0
                progressDialog = CustomProgressDialog(activity)
            }
        }
    }

    public override fun onStart() {
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        try {
            // Timeouts return without calling the listener, so the caller gets no callback for
            // them; every other exception type gets exactly one onFault with a fixed message.
            if (e is SocketTimeoutException) {
                // 超时不回调
            } else if (e is ConnectException) {
                mOnSuccessAndFaultListener!!.onFault("网络连接超时", itemResult)
            } else if (e is SSLHandshakeException) {
                mOnSuccessAndFaultListener!!.onFault("安全证书异常", itemResult)
            } else if (e is HttpException) {
                val httpException = e
                val code = httpException.code()
                // Only 504 and 404 get their own texts; for example a 500 falls through to the
                // generic 请求失败.
                if (code == 504) {
                    mOnSuccessAndFaultListener!!.onFault("网络异常，请检查您的网络状态", itemResult)
                } else if (code == 404) {
                    mOnSuccessAndFaultListener!!.onFault("请求的地址不存在", itemResult)
                } else {
                    mOnSuccessAndFaultListener!!.onFault("请求失败", itemResult)
                }
            } else if (e is UnknownHostException) {
                mOnSuccessAndFaultListener!!.onFault("域名解析失败", itemResult)
            } else {
                mOnSuccessAndFaultListener!!.onFault("网络异常", itemResult)
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        finally {
            onComplete()
        }
    }

    override fun onNext(body: ResponseBody) {
        // Set before each listener call so that an exception thrown by the listener or the toast
        // code is only printed, not reported again through onError.
        var notified = false
        try {
            val body = body.string().toString()
            LogHelper.json(body)
            val jsonObject = NBSJSONObjectInstrumentation.init(body)
            // status is re-parsed from its string form, so a body like {"status":{"succeed":1}}
            // reaches onSuccess, while succeed 0 goes to onFault.
            val code = NBSJSONObjectInstrumentation.init(jsonObject.get(STATUS).toString())

            if (ONE == code.getInt(SUCCEED)) {
                notified = true
                mOnSuccessAndFaultListener!!.onSuccess(body, itemResult)
            } else {
                notified = true
                mOnSuccessAndFaultListener!!.onFault(body, itemResult)
                //登录状态失效
                if(code.getString(ERROR_CODE)=="100"){
                    ToastCommonUtils.showCommonToast(BaseApplication.context!!, "登录失效，请重新登录")
                }else
                if (code.getString(ERROR_DESC).toString() != "null" ) {
                    ToastCommonUtils.showCommonToast(BaseApplication.context!!, code.getString(ERROR_DESC).toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A body that is not JSON or lacks a status object fails here before any callback, and
            // onError then reports it as 网络异常.
            if (!notified) {
                onError(e)
            }
        }

    }

    /**
     * 取消订阅
     */
    override fun onCancelProgress() {
        // The isDisposed check makes repeated cancels harmless; once disposed, the observer takes
        // no further events.
        if (!isDisposed) {
            dispose()
        }
    }

}
