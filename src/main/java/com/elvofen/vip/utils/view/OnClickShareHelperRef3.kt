/*
 * Binds one TeWebView as receiver and reads and writes its shareHelper property through get and
 * set, while name, owner and signature describe that property; OnClickShareHelperRef1,
 * OnClickShareHelperRef2 and SetShareHelperRef have identical code.
 */
package com.elvofen.vip.utils.view

import com.elvofen.vip.utils.view.viewutil.BaseShareHelper

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnClickShareHelperRef3(webView: TeWebView) : MutablePropertyReference0(webView) {
    public override fun get(): Any? {
        return (receiver as TeWebView).shareHelper
    }

    /**
     * The non-null cast throws for null or for any value that is not a BaseShareHelper.
     */
    public override fun set(value: Any?) {
        (receiver as TeWebView).shareHelper = value as BaseShareHelper
    }

    public override val name: String
        get() = "shareHelper"

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(TeWebView::class.java)
    }

    public override fun getSignature(): String {
        return "getShareHelper()Lcom/elvofen/vip/utils/view/viewutil/BaseShareHelper;"
    }
}
