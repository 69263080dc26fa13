/*
 * Binds one TeWebView as receiver and reads and writes its itemClik property through get and set,
 * while name, owner and signature describe that property.
 */
package com.elvofen.vip.utils.view

import com.elvofen.vip.view.ItemClikView

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class AfterSaleItemClikRef(webView: TeWebView) : MutablePropertyReference0(webView) {
    public override fun get(): Any? {
        return (receiver as TeWebView).itemClik
    }

    /**
     * The non-null cast throws for null or for any value that is not an ItemClikView.
     */
    public override fun set(value: Any?) {
        (receiver as TeWebView).itemClik = value as ItemClikView
    }

    public override val name: String
        get() = "itemClik"

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(TeWebView::class.java)
    }

    public override fun getSignature(): String {
        return "getItemClik()Lcom/elvofen/vip/view/ItemClikView;"
    }
}
