/*
 * A mutable property reference on one DialogBuyListFragment for its mActivityPresenter, not its
 * mPresenter. set casts to APINewPresenter, so passing null or another type throws.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DialogBuyListActivityPresenterRef constructor(fragment: DialogBuyListFragment) : MutablePropertyReference0Impl(fragment, DialogBuyListFragment::class.java, "mActivityPresenter", "getMActivityPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;", 0) {

    override fun get(): Any? {
        return (receiver as DialogBuyListFragment).mActivityPresenter
    }

    override fun set(value: Any?) {
        (receiver as DialogBuyListFragment).mActivityPresenter = value as APINewPresenter
    }
}
