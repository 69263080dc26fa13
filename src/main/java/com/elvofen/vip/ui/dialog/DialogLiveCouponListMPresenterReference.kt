/*
 * Binds a mutable property reference to one DialogLiveCouponListFragment, so its mPresenter can be
 * read and replaced through the Kotlin reflection API, which also sees this name, owner class and
 * getter signature.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class DialogLiveCouponListMPresenterReference(receiver: DialogLiveCouponListFragment) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return ((this.receiver) as DialogLiveCouponListFragment).mPresenter
    }

    /**
     * Casting to APINewPresenter makes any other type, or null, throw before the field is
     * assigned.
     */
    override fun set(value: Any?) {
        (this.receiver as DialogLiveCouponListFragment).mPresenter = value as APINewPresenter
    }
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DialogLiveCouponListFragment::class.java)
    }

    override val name: String get() = "mPresenter"

    override fun getSignature() = "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
}
