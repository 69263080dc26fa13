package com.elvofen.vip.presenter.doPresenter

import android.app.Activity

/**
 * 1. 功能：主页的请求
 */

interface IRefreshHttpPresenter {

    /**
     * @param activity 页面finish
     * @param info     地址
     * @param pager    页码
     */
    fun doRefresh(activity: Activity, info: String, pager: Int)

    /**
     * @param activity 页面finish
     * @param info     地址
     * @param pager    页码
     */
    fun doLoad(activity: Activity, info: String, pager: Int)

    /**
     * Declared here but absent from IRefreshHttpMapPresenter, so only this contract requires
     * teardown.
     */
    fun onDestory()
}
