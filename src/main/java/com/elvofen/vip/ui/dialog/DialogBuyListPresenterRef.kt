/*
 * A property reference bound to one DialogBuyListFragment that gets and sets its mPresenter field.
 * The setter casts its argument to a non-null APINewPresenter, so anything else fails.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DialogBuyListPresenterRef constructor(fragment: DialogBuyListFragment) : MutablePropertyReference0Impl(fragment, DialogBuyListFragment::class.java, "mPresenter", "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;", 0) {

    override fun get(): Any? {
        return (receiver as DialogBuyListFragment).mPresenter
    }

    override fun set(value: Any?) {
        (receiver as DialogBuyListFragment).mPresenter = value as APINewPresenter
    }
}
