package com.elvofen.vip.presenter.doPresenter

import android.app.Activity

import okhttp3.RequestBody

/**
 * 1. 功能：发送接口
 */
interface HttpItemAdressPresenter {

    /**

     * @param activity
     * @param map        参数
     * @param item       item
     */
    fun doHttp(activity: Activity, map: Map<String, String>?, item: Int)


    /***
     * 解决多次 addFormDataPart 多张图片的请求
     * @param activity
     * @param map
     * @param item
     */
    fun doHttp(activity: Activity, map: Map<String, String>?, filemap: Map<String, RequestBody>?, item: Int)

}
