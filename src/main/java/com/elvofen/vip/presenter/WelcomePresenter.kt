/*
 * Makes no request and keeps no other state: doChangeActivity passes the flag given at
 * construction straight to the view's onLoginResult.
 */
package com.elvofen.vip.presenter

import com.elvofen.vip.presenter.doPresenter.IWelcomePresenter
import com.elvofen.vip.view.IWelcomeView

/**
 * 启动页：第一次打开（isGuide 为 false）去引导页，否则去主页。
 */
class WelcomePresenter(private var iWelcomeView: IWelcomeView?, private val isGuide: Boolean) : IWelcomePresenter {

    override fun doChangeActivity() {
        // false → 引导页，true → 主页
        iWelcomeView?.onLoginResult(isGuide)
    }
}
