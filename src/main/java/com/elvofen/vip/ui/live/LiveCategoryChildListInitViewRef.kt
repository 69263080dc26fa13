/*
 * Wraps the list_category_live RecyclerView of one LiveCategoryChildListFragment as a bound Kotlin
 * property reference. Reads and writes act on the fragment passed in, while name, owner and
 * signature describe the property to reflection.
 */
package com.elvofen.vip.ui.live

import android.support.v7.widget.RecyclerView
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to LiveCategoryChildListFragment.list_category_live
internal class LiveCategoryChildListInitViewRef(fragment: LiveCategoryChildListFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as LiveCategoryChildListFragment).list_category_live
    }

    /**
     * The value must be a non-null RecyclerView, or the cast throws before the field changes.
     */
    override fun set(value: Any?) {
        (receiver as LiveCategoryChildListFragment).list_category_live = value as RecyclerView
    }

    override val name: String
        get() = "list_category_live"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(LiveCategoryChildListFragment::class.java)
    }

    /**
     * This JVM getter descriptor has to match the property's name and its RecyclerView type.
     */
    override fun getSignature(): String {
        return "getList_category_live()Landroid/support/v7/widget/RecyclerView;"
    }
}
