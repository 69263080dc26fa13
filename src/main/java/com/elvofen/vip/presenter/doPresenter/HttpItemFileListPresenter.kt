package com.elvofen.vip.presenter.doPresenter

import android.content.Context

/**
 * urlArry may be null, so implementations must handle a null list.
 */
interface HttpItemFileListPresenter {

    /***
     * @param activity
     * @param urlArry    链接
     * @param item       item
     */
    fun downloadFileHttp(activity: Context, urlArry: List<String>?, item: Int)

}
