package com.elvofen.vip.presenter.doPresenter

import android.app.Activity

/**
 * otherUrl is required, while the parameter map may be null.
 */
interface HttpLiveItemPresenter {

    /**

     * @param activity
     * @param otherUrl   地址
     * @param map        参数
     * @param item       请求标识
     */
    fun doHttp(activity: Activity, otherUrl: String, map: Map<String, String>?, item: Int)

}
