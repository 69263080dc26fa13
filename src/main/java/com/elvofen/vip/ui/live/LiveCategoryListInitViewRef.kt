/*
 * Exposes the list_category_live RecyclerView of one LiveCategoryListFragment as a bound Kotlin
 * property reference. Reads and writes hit the fragment given at construction, while the metadata
 * members identify the property to reflection.
 */
package com.elvofen.vip.ui.live

import android.support.v7.widget.RecyclerView
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to LiveCategoryListFragment.list_category_live
internal class LiveCategoryListInitViewRef(fragment: LiveCategoryListFragment) :
    MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as LiveCategoryListFragment).list_category_live
    }

    /**
     * The value must be a non-null RecyclerView, or the cast throws and the field keeps its old
     * value.
     */
    override fun set(value: Any?) {
        (receiver as LiveCategoryListFragment).list_category_live = value as RecyclerView
    }

    override val name: String
        get() = "list_category_live"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(LiveCategoryListFragment::class.java)
    }

    /**
     * This JVM getter descriptor has to stay in step with the property's name and type.
     */
    override fun getSignature(): String {
        return "getList_category_live()Landroid/support/v7/widget/RecyclerView;"
    }
}
