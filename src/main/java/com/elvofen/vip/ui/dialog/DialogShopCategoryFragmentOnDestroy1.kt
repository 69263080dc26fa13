/*
 * Hand-built mutable property reference to mPresenter, bound to one DialogShopCategoryFragment.
 * get and set read and write that fragment's field, while name, owner and signature describe the
 * property for Kotlin reflection.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class DialogShopCategoryFragmentOnDestroy1(fragment: DialogShopCategoryFragment) : MutablePropertyReference0(fragment) {

    override fun get() = (receiver as DialogShopCategoryFragment).mPresenter
    /**
     * A value that is null or not an APINewPresenter fails the cast and throws instead of being
     * stored.
     */
    override fun set(value: Any?) {
        (receiver as DialogShopCategoryFragment).mPresenter = value as APINewPresenter
    }

    override val name: String get() {
        return "mPresenter"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DialogShopCategoryFragment::class.java)
    }

    /**
     * JVM name and descriptor of the mPresenter getter.
     */
    override fun getSignature() = "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
}
