package com.elvofen.vip.presenter.doPresenter

import android.app.Activity

interface HttpItemContPresenter {


    /**
     * @param activity
     * @param info       地址
     * @param item       item
     */
    fun doHttp(activity: Activity, info: String?, item: Int)

    /**
     * Part of the contract, so every implementation must provide this teardown.
     */
    fun onDestroy()
}
