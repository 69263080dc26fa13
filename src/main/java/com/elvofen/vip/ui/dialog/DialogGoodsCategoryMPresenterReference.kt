/*
 * Exposes a DialogGoodsCategoryFragment's mPresenter as a mutable property reference, so
 * reflection-style code can read and assign it on the fragment passed in. get and set cast the
 * stored receiver back to that fragment.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class DialogGoodsCategoryMPresenterReference(fragment: DialogGoodsCategoryFragment) : MutablePropertyReference0(fragment) {
    override fun get() = (receiver as DialogGoodsCategoryFragment).mPresenter

    /**
     * Casts the value to a non-null APINewPresenter, so null or any other type throws.
     */
    override fun set(value: Any?) {
        (receiver as DialogGoodsCategoryFragment).mPresenter = value as APINewPresenter
    }

    override val name: String
        get() = "mPresenter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DialogGoodsCategoryFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
    }
}
