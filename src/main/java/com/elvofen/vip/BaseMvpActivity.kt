/*
 * Holds an MVP presenter: setPresenter stores it and attaches this view, and onDestroy detaches it
 * before the superclass teardown.
 */
package com.elvofen.vip

import study.com.effect_beauty.demo.base.IPresenter
import study.com.effect_beauty.demo.base.IView

abstract class BaseMvpActivity<T : IPresenter> : BaseActivity(), IView {
    protected var mPresenter: T? = null

    override fun onDestroy() {
        mPresenter?.detachView()
        super.onDestroy()
    }

    protected open fun setPresenter(presenter: T) {
        this.mPresenter = presenter
        this.mPresenter?.attachView(this)
    }
}
