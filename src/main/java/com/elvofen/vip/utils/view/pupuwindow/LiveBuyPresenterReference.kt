/*
 * Exposes a LiveBuyDilogFragment's presenter as a Kotlin mutable property reference bound to that
 * fragment. Reflective get and set then read and write that fragment's presenter property
 * directly.
 */
package com.elvofen.vip.utils.view.pupuwindow

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class LiveBuyPresenterReference(fragment: LiveBuyDilogFragment) : MutablePropertyReference0(fragment) {
    override val name: String
        get() = "presenter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(LiveBuyDilogFragment::class.java)
    }

    override fun getSignature(): String {
        return "getPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
    }

    override fun get(): Any? {
        return (this.receiver as LiveBuyDilogFragment).presenter
    }

    /**
     * The cast throws for null or for any value that is not an APINewPresenter.
     */
    override fun set(value: Any?) {
        (this.receiver as LiveBuyDilogFragment).presenter = value as APINewPresenter
    }
}
