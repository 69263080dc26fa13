/*
 * Exposes the mPresenter field of one LiveCategoryListFragment, typed APINewInfoPresenter, as a
 * bound Kotlin property reference. get and set act on the fragment given at construction, while
 * name, owner and signature describe the property to reflection.
 */
package com.elvofen.vip.ui.live

import com.elvofen.vip.presenter.APINewInfoPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to LiveCategoryListFragment.mPresenter
internal class LiveCategoryListGetCateGoryListRef(fragment: LiveCategoryListFragment) :
    MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as LiveCategoryListFragment).mPresenter
    }

    /**
     * A null value, or any type other than APINewInfoPresenter, fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as LiveCategoryListFragment).mPresenter = value as APINewInfoPresenter
    }

    override val name: String
        get() = "mPresenter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(LiveCategoryListFragment::class.java)
    }

    /**
     * This is the JVM getter descriptor, and it must match the property name and the
     * APINewInfoPresenter type.
     */
    override fun getSignature(): String {
        return "getMPresenter()Lcom/elvofen/vip/presenter/APINewInfoPresenter;"
    }
}
