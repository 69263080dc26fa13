package com.elvofen.vip.presenter.doPresenter

import android.content.Context

/**
 * Same call as HttpItemContPresenter, but it takes a Context and has no onDestroy.
 */
interface HttpItemContContextPresenter {


    /**
     * @param activity
     * @param info       地址
     * @param item       item
     */
    fun doHttp(activity: Context, info: String?, item: Int)

}
