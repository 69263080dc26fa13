/*
 * A mutable property reference to one DialogCouponRushFragment's field named mPresent, not
 * mPresenter. get returns it, and set casts to APINewPresenter, throwing on null or other types.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DialogCouponRushPresenterRef constructor(fragment: DialogCouponRushFragment) : MutablePropertyReference0Impl(fragment, DialogCouponRushFragment::class.java, "mPresent", "getMPresent()Lcom/elvofen/vip/presenter/APINewPresenter;", 0) {

    override fun get(): Any? {
        return (receiver as DialogCouponRushFragment).mPresent
    }

    override fun set(value: Any?) {
        (receiver as DialogCouponRushFragment).mPresent = value as APINewPresenter
    }
}
