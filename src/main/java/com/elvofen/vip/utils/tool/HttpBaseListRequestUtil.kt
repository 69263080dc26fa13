package com.elvofen.vip.utils.tool

import android.app.Activity
import com.elvofen.vip.utils.http.netutils.OnSuccessAndFaultListener
import com.elvofen.vip.utils.http.netutils.OnSuccessAndFaultSub
import com.elvofen.vip.utils.http.netutils.OnSuccessNoProgressAndFaultSub
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * 列表页的网络请求：isShow 决定是否显示加载框。在 io 线程请求，主线程回调 listener。
 */
interface HttpBaseListRequestUtil : OnSuccessAndFaultListener {
    val basecontext: Activity

    fun getJson(observable: Observable<ResponseBody>, listener: OnSuccessAndFaultListener, item: Int, isShow: Boolean) {
        subscribeHttp(observable, OnSuccessAndFaultSub(listener, basecontext, isShow, item))
    }

    fun getJsonProgressDialog(activity: Activity, observable: Observable<ResponseBody>, listener: OnSuccessAndFaultListener, item: Int, isShow: Boolean) {
        subscribeHttp(observable, OnSuccessAndFaultSub(listener, activity, isShow, item))
    }

    fun getJsonProgressNoDialog(activity: Activity, observable: Observable<ResponseBody>, listener: OnSuccessAndFaultListener, item: Int, isShow: Boolean) {
        subscribeHttp(observable, OnSuccessNoProgressAndFaultSub(listener, activity, isShow, item))
    }

    fun subscribeHttp(observable: Observable<ResponseBody>, subscriber: DisposableObserver<ResponseBody>) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }
}
