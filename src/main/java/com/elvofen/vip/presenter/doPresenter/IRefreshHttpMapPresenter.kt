package com.elvofen.vip.presenter.doPresenter

import android.app.Activity

import java.util.HashMap

/**
 * Map-based sibling of IRefreshHttpPresenter: info is a non-null HashMap, and there is no
 * onDestory.
 */
interface IRefreshHttpMapPresenter {

    /**
     * @param activity 页面finish
     * @param info     地址
     * @param pager    页码
     */
    fun doRefresh(activity: Activity, info: HashMap<String, String>, pager: Int)

    /**
     * @param activity 页面finish
     * @param info     地址
     * @param pager    页码
     */
    fun doLoad(activity: Activity, info: HashMap<String, String>, pager: Int)


}
