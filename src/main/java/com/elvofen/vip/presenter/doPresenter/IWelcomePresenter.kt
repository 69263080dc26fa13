/*
 * A single contract that takes no arguments and returns nothing, so any outcome comes from side
 * effects.
 */
package com.elvofen.vip.presenter.doPresenter

interface IWelcomePresenter {

    /**
     * 判断是跳转主页还是登陆
     */
    fun doChangeActivity()
}
