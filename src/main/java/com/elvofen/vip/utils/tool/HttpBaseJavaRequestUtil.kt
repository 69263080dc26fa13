package com.elvofen.vip.utils.tool

import android.content.Context
import com.elvofen.vip.utils.http.netutils.OnSuccessAndFaultListener
import com.elvofen.vip.utils.http.netutils.OnSuccessJavaSuccFailSub
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * Java 服务的网络请求：在 io 线程请求，主线程回调 listener。
 */
interface HttpBaseJavaRequestUtil : OnSuccessAndFaultListener {
    val basecontext: Context

    fun getNewApi(observable: Observable<ResponseBody>, listener: OnSuccessAndFaultListener, item: Int) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OnSuccessJavaSuccFailSub(listener, basecontext, false, item))
    }
}
