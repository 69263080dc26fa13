/*
 * Contract with one method that takes only an Activity and returns nothing.
 */
package com.elvofen.vip.presenter.doPresenter

import android.app.Activity

interface HttpPresenter {

    fun doHttp(activity: Activity)

}
