/*
 * Contract pairing a code request for a phone with a login using that phone and code.
 */
package com.elvofen.vip.presenter.doPresenter

import android.app.Activity

/**
 * 1. 登录接口的连接
 */

interface ILoginPresenter {
    fun doLogin(activity: Activity, phone: String, msgCode: String)
    fun sendCode(activity: Activity, phone: String)
}
