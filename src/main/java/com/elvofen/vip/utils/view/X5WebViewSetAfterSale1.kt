/*
 * Bound, writable property reference to the itemClik field of the X5WebView passed in, letting
 * callers read or replace the view's ItemClikView through Kotlin reflection types.
 */
package com.elvofen.vip.utils.view

import com.elvofen.vip.view.ItemClikView
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class X5WebViewSetAfterSale1  internal constructor(view: X5WebView) : MutablePropertyReference0(view) {

    override fun get(): ItemClikView? {
        return (receiver as X5WebView).itemClik
    }

    /**
     * The non-null cast throws on null or on a value of another type.
     */
    override fun set(value: Any?) {
        (receiver as X5WebView).itemClik = value as ItemClikView
    }

    override val name: String
        get() = "itemClik"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(X5WebView::class.java)
    }

    /**
     * JVM getter signature matched against X5WebView's itemClik accessor.
     */
    override fun getSignature(): String {
        return "getItemClik()Lcom/elvofen/vip/view/ItemClikView;"
    }
}
