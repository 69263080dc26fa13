package com.elvofen.vip.presenter.doPresenter

import android.app.Activity

import java.util.HashMap

/**
 * Takes an Activity, unlike HttpAPIItemPresenter, which takes a Context. doHttp, doOldHttp and
 * doOldPostHttp accept a nullable Map of Any values, while doDaiChongHttp and doYangHttp need a
 * non-null HashMap of strings.
 */
interface HttpAPIItemInfoPresenter {

    /**

     * @param activity
     * @param otherUrl
     * @param map        参数
     * @param item       模型类型
     */
    fun doHttp(activity: Activity, otherUrl: String, map: Map<String, Any>?, item: Int)


    /**
     * 代充的请求
     * @param activity
     * @param otherUrl
     * @param map        参数
     * @param item       模型类型
     */
    fun doDaiChongHttp(activity: Activity, otherUrl: String, map: HashMap<String, String>, item: Int)


    /**

     * @param activity
     * @param otherUrl
     * @param map        参数
     * @param item       模型类型
     */
    fun doOldHttp(activity: Activity, otherUrl: String, map: Map<String, Any>?, item: Int);


    /**
     * @param activity
     * @param otherUrl
     * @param map        参数
     * @param item       模型类型
     */
    fun doOldPostHttp(activity: Activity, otherUrl: String, map: Map<String, Any>?, item: Int);


    /**

     * @param activity
     * @param otherUrl
     * @param map        参数
     * @param item       模型类型
     */
    fun doYangHttp(activity: Activity, otherUrl: String, map: HashMap<String, String>, item: Int);

}
