/*
 * Wraps the persenter field of one GoodSearchActivity as a bound, mutable Kotlin property
 * reference. get and set read and write that activity's lateinit field directly, and the owner,
 * name and JVM getter signature identify it to Kotlin reflection; set throws if the value is not
 * an HttpItemPresenter.
 */
package com.elvofen.vip.ui.main.activity

import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to GoodSearchActivity.persenter
internal class GoodSearchActivityOnDestroy2(activity: GoodSearchActivity) : MutablePropertyReference0(activity) {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(GoodSearchActivity::class.java)

    override val name: String get() = "persenter"

    override fun getSignature(): String = "getPersenter()Lcom/elvofen/vip/presenter/doPresenter/HttpItemPresenter;"

    override fun get(): Any? = (receiver as GoodSearchActivity).persenter

    override fun set(value: Any?) {
        (receiver as GoodSearchActivity).persenter = value as HttpItemPresenter
    }
}
