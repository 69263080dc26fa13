package com.elvofen.vip.presenter.doPresenter

import android.content.Context

/**
 * Context-based counterpart of HttpAPIItemInfoPresenter, so it can run without an Activity. Every
 * method takes a nullable Map of String to String, so implementations must accept a null map.
 */
interface HttpAPIItemPresenter {

    /**

     * @param context
     * @param otherUrl
     * @param map        参数
     * @param item       模型类型
     */
    fun doHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int)


    /**
     * 代充的请求
     * @param context
     * @param otherUrl
     * @param map        参数
     * @param item       模型类型
     */
    fun doDaiChongHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int)


    /**

     * @param context
     * @param otherUrl
     * @param map        参数
     * @param item       模型类型
     */
    fun doOldHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int);


    /**
     * @param context
     * @param otherUrl
     * @param map        参数
     * @param item       模型类型
     */
    fun doOldPostHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int);


    /**

     * @param context
     * @param otherUrl
     * @param map        参数
     * @param item       模型类型
     */
    fun doYangHttp(context: Context, otherUrl: String, map: Map<String, String>?, item: Int);

}
