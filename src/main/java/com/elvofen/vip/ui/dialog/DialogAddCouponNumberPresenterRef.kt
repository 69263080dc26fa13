/*
 * A mutable property reference tied to one DialogAddCouponNumberFragment, giving get and set
 * access to its mPresenter. The value passed to set must be a non-null APINewPresenter, or the
 * cast throws.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DialogAddCouponNumberPresenterRef constructor(fragment: DialogAddCouponNumberFragment) : MutablePropertyReference0Impl(fragment, DialogAddCouponNumberFragment::class.java, "mPresenter", "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;", 0) {

    override fun get(): Any? {
        return (receiver as DialogAddCouponNumberFragment).mPresenter
    }

    override fun set(value: Any?) {
        (receiver as DialogAddCouponNumberFragment).mPresenter = value as APINewPresenter
    }
}
