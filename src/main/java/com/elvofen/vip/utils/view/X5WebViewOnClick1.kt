/*
 * Bound, writable property reference to the shareHelper property of the X5WebView given to the
 * constructor. get and set read and write that view's field, while name, owner and signature
 * describe it to Kotlin reflection.
 */
package com.elvofen.vip.utils.view

import com.elvofen.vip.utils.view.viewutil.BaseShareHelper
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class X5WebViewOnClick1  internal constructor(view: X5WebView) : MutablePropertyReference0(view) {

    override val name: String
        get() = "shareHelper"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(X5WebView::class.java)
    }

    override fun getSignature(): String {
        return "getShareHelper()Lcom/elvofen/vip/utils/view/viewutil/BaseShareHelper;"
    }

    override fun get(): BaseShareHelper? {
        return (receiver as X5WebView).shareHelper
    }

    /**
     * Null fails the non-null cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as X5WebView).shareHelper = (value as BaseShareHelper)
    }
}
