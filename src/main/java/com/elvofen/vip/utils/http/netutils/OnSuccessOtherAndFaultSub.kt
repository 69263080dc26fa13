/*
 * Turns a ResponseBody stream into callbacks on a listener. Each emitted body is read as text,
 * logged as JSON and passed to onSuccess. Any error is mapped by its exception type to a fixed
 * message and passed to onFault. Both callbacks also receive itemResult. When the progress
 * indicator is cancelled, the subscription is disposed.
 */
package com.elvofen.vip.utils.http.netutils

import android.app.Activity
import android.content.Context

import com.elvofen.vip.utils.LogHelper

import io.reactivex.observers.DisposableObserver

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * itemResult is passed unchanged with every onSuccess and onFault call, so one listener shared by
 * several requests can tell which request answered.
 */
class OnSuccessOtherAndFaultSub(private val mOnSuccessAndFaultListener: OnSuccessAndFaultListener, activity: Context, //显示进度条
                                private val showProgress: Boolean, //网络请求成功/失败标记
                                private val itemResult: Int) : DisposableObserver<ResponseBody>(), ProgressCancelListener {

    private lateinit var context: Activity//请求数据的上下文


    /**
     * 监听订阅开始
     */
    override fun onStart() {}

    override fun onCancelProgress() {
        // This guard makes repeated cancels harmless; once disposed, no further onNext or onError
        // reaches the listener.
        if (!isDisposed) {
            dispose()
        }
    }

    /**
     * 完成
     */
    override fun onComplete() {
    }

    /**
     * 对错误进行统一处理
     */
    override fun onError(e: Throwable) {
        try {
            when (e) {
                is SocketTimeoutException -> {
                    mOnSuccessAndFaultListener.onFault("网络连接超时", itemResult)
                }
                is ConnectException -> {
                    mOnSuccessAndFaultListener.onFault("网络连接超时", itemResult)
                }
                is SSLHandshakeException -> {
                    mOnSuccessAndFaultListener.onFault("安全证书异常", itemResult)
                }
                is HttpException -> {
                    // Only 504 and 404 have their own messages; any other status, for example 500,
                    // falls to the generic failure text.
                    when (e.code()) {
                        504 -> mOnSuccessAndFaultListener.onFault("网络异常，请检查您的网络状态", itemResult)
                        404 -> mOnSuccessAndFaultListener.onFault("请求的地址不存在", itemResult)
                        else -> mOnSuccessAndFaultListener.onFault("请求失败", itemResult)
                    }
                }
                is UnknownHostException -> {
                    mOnSuccessAndFaultListener.onFault("域名解析失败", itemResult)
                }
                else -> {
                    mOnSuccessAndFaultListener.onFault("网络异常", itemResult)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理

     * @param body 请求返回的响应体
     */
    override fun onNext(body: ResponseBody) {

        // string() reads the whole body into memory and closes it, so the body cannot be read a
        // second time.
        val data = body.string().toString()
        LogHelper.json(data)
        mOnSuccessAndFaultListener.onSuccess(data, itemResult)
    }

    companion object {
        var instance: DisposableObserver<ResponseBody>? = null
    }


}
