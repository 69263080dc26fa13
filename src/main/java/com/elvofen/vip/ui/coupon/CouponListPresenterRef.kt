/*
 * Reflection-style handle on a given PublishCouponListFragment's mPresenter, reporting that name
 * and getter signature. get returns the field, and set casts to APINewPresenter, failing on null
 * or other types.
 */
package com.elvofen.vip.ui.coupon

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CouponListPresenterRef constructor(fragment: PublishCouponListFragment) : MutablePropertyReference0Impl(fragment, PublishCouponListFragment::class.java, "mPresenter", "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;", 0) {

    override fun get(): Any? {
        return (receiver as PublishCouponListFragment).mPresenter
    }

    override fun set(value: Any?) {
        (receiver as PublishCouponListFragment).mPresenter = value as APINewPresenter
    }
}
