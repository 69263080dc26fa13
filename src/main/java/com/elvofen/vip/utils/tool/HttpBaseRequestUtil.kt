package com.elvofen.vip.utils.tool

import android.app.Activity
import android.content.Context
import com.elvofen.vip.utils.http.netutils.OnSuccessAndFaultListener
import com.elvofen.vip.utils.http.netutils.OnSuccessAndFaultSub
import com.elvofen.vip.utils.http.netutils.OnSuccessNewApiAndFaultSub
import com.elvofen.vip.utils.http.netutils.OnSuccessNoProgressAndFaultSub
import com.elvofen.vip.utils.http.netutils.OnSuccessOtherAndFaultSub
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * 网络请求：在 io 线程请求，主线程把结果（正文或失败）交给 listener。
 */
interface HttpBaseRequestUtil : OnSuccessAndFaultListener {
    val context: Context

    /** 直播接口（code 1001 为成功） */
    fun getNewApi(observable: Observable<ResponseBody>, listener: OnSuccessAndFaultListener, item: Int) {
        subscribeHttp(observable, OnSuccessNewApiAndFaultSub(listener, context, false, item))
    }

    /** 不做检查，正文原样交回 */
    fun getOtherJson(observable: Observable<ResponseBody>, listener: OnSuccessAndFaultListener, item: Int) {
        subscribeHttp(observable, OnSuccessOtherAndFaultSub(listener, context, false, item))
    }

    /** 商城接口（status.succeed 为 1 是成功） */
    fun getJson(observable: Observable<ResponseBody>, listener: OnSuccessAndFaultListener, item: Int) {
        subscribeHttp(observable, OnSuccessAndFaultSub(listener, context, false, item))
    }

    /** 商城接口，带加载框 */
    fun getJsonProgressDialog(activity: Activity, observable: Observable<ResponseBody>, listener: OnSuccessAndFaultListener, item: Int) {
        subscribeHttp(observable, OnSuccessAndFaultSub(listener, activity, true, item))
    }

    /** 商城接口，不带加载框 */
    fun getNewJson(observable: Observable<ResponseBody>, listener: OnSuccessAndFaultListener, item: Int) {
        subscribeHttp(observable, OnSuccessNoProgressAndFaultSub(listener, context, false, item))
    }

    fun subscribeHttp(observable: Observable<ResponseBody>, subscriber: DisposableObserver<ResponseBody>) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }
}
