/*
 * Wraps the presenter field of one GoodSearchActivity as a bound, mutable Kotlin property
 * reference. get and set go straight to that activity's lateinit field, while the owner, name and
 * JVM getter signature identify the field to Kotlin reflection; set throws on any value that is
 * not an APINewPresenter.
 */
package com.elvofen.vip.ui.main.activity

import com.elvofen.vip.presenter.APINewPresenter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to GoodSearchActivity.presenter
internal class GoodSearchActivityOnDestroy1(activity: GoodSearchActivity) : MutablePropertyReference0(activity) {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(GoodSearchActivity::class.java)

    override val name: String get() = "presenter"

    override fun getSignature(): String = "getPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"

    override fun get(): Any? = (receiver as GoodSearchActivity).presenter

    override fun set(value: Any?) {
        (receiver as GoodSearchActivity).presenter = value as APINewPresenter
    }
}
