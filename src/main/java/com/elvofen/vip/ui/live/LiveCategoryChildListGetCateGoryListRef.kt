/*
 * Wraps the mPresenter property of one LiveCategoryChildListFragment as a bound Kotlin property
 * reference. get and set go straight to the fragment passed in, while name, owner and signature
 * describe the property to reflection.
 */
package com.elvofen.vip.ui.live

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to LiveCategoryChildListFragment.mPresenter
internal class LiveCategoryChildListGetCateGoryListRef(fragment: LiveCategoryChildListFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as LiveCategoryChildListFragment).mPresenter
    }

    /**
     * A null value, or any value that is not an APINewPresenter, fails the cast and throws.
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
     * This is the JVM descriptor of the getter, so it must change if the property is renamed or
     * retyped.
     */
    override fun getSignature(): String {
        return "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
    }
}
