package com.elvofen.vip.presenter.doPresenter

import android.app.Activity

interface HttpItemPresenter {

    /**
     * @param activity
     * @param map        参数
     * @param item       模型类型
     */
    fun doHttp(activity: Activity, map: Map<String, String>?, item: Int)

    /**
     * Spelled as declared, so implementers must override this exact name.
     */
    fun onDestory()

}
