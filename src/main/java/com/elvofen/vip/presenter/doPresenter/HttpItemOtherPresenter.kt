package com.elvofen.vip.presenter.doPresenter

import android.app.Activity

/**
 * cont and item are both plain Ints, so a swapped argument order still compiles.
 */
interface HttpItemOtherPresenter {

    /**
     * @param activity
     * @param info    数据
     * @param cont    请求人
     * @param item    item
     */
    fun doHttp(activity: Activity, info: String?, cont: Int, item: Int)

}
