/*
 * Gives a bound Kotlin property reference to mPresenter on one LiveCategoryChildListFragment. It
 * reads and writes that instance's field, while the name, owner and signature let reflection
 * identify the property.
 */
package com.elvofen.vip.ui.live

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to LiveCategoryChildListFragment.mPresenter
internal class LiveCategoryChildListOnDestroyRef(fragment: LiveCategoryChildListFragment) :
    MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as LiveCategoryChildListFragment).mPresenter
    }

    /**
     * Casting to APINewPresenter makes a null or wrongly typed value throw instead of being
     * stored.
     */
    override fun set(value: Any?) {
        (receiver as LiveCategoryChildListFragment).mPresenter = value as APINewPresenter
    }

    override val name: String
        get() = "mPresenter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(LiveCategoryChildListFragment::class.java)
    }

    /**
     * This descriptor has to agree with the getter's name and its APINewPresenter return type.
     */
    override fun getSignature(): String {
        return "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
    }
}
