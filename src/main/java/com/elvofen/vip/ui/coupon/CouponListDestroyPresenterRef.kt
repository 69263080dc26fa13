/*
 * A mutable property reference bound to one PublishCouponListFragment that reads and writes its
 * mPresenter directly. set casts the value to APINewPresenter, so a null or any other type throws.
 */
package com.elvofen.vip.ui.coupon

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CouponListDestroyPresenterRef constructor(fragment: PublishCouponListFragment) : MutablePropertyReference0Impl(fragment, PublishCouponListFragment::class.java, "mPresenter", "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;", 0) {

    override fun get(): Any? {
        return (receiver as PublishCouponListFragment).mPresenter
    }

    override fun set(value: Any?) {
        (receiver as PublishCouponListFragment).mPresenter = value as APINewPresenter
    }
}
