package com.elvofen.vip.presenter.doPresenter

import android.content.Context

/**
 * All three methods share one signature, so the compiler cannot catch a call to the wrong one. The
 * map may be null in each.
 */
interface HttpJavaApiItemPresenter {

    /**

     * @param context
     * @param otherUrl   地址
     * @param map        参数
     * @param item       请求标识
     */
    fun doGetHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int)

    /**

     * @param context
     * @param otherUrl   地址
     * @param map        参数
     * @param item       请求标识
     */
    fun doPostHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int)

    /**
     * @param context
     * @param otherUrl   地址
     * @param map        参数
     * @param item       请求标识
     */
    fun doZhangYuJavaPostHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int)

}
