/*
 * Wraps the presenter property of one GoodsDetailInfoActivity as a mutable Kotlin property
 * reference. get and set go straight to the receiver activity, while name, owner and signature
 * identify that getter.
 */
package com.elvofen.vip.ui.main.activity

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnDestroyPresenterRef(activity:GoodsDetailInfoActivity):MutablePropertyReference0(activity){
    override fun get(): Any? {
        return (this.receiver as GoodsDetailInfoActivity).presenter
    }

    /**
     * Any value other than an APINewPresenter fails the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as GoodsDetailInfoActivity).presenter=value as APINewPresenter
    }

    override val name: String
        get() = "presenter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GoodsDetailInfoActivity::class.java)
    }

    override fun getSignature(): String {
        return "getPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
    }
}
