package com.elvofen.vip.presenter.doPresenter

import android.app.Activity

/**
 * 1. 支付请求
 */

interface IOrderPresenter {

    /**
     * @param activity 页面finish
     * @param status   订单标识
     * @param pager    页码
     */
    fun doRefresh(activity: Activity, status: Int, pager: Int)

    /**
     * @param activity 页面finish
     * @param status   订单标识
     * @param pager    页码
     */
    fun doLoad(activity: Activity, status: Int, pager: Int)

}
