/*
 * Wraps DialogFastMailFragment's mPresenter field as a mutable property reference bound to one
 * fragment instance.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class MPresenterProperty(receiver: DialogFastMailFragment) : MutablePropertyReference0(receiver) {
    /**
     * Reads the field from the bound fragment.
     */
    override fun get(): Any? {
        return (this.receiver as DialogFastMailFragment).mPresenter
    }

    /**
     * Writes the field; a value that is not an APINewPresenter or null fails the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as DialogFastMailFragment).mPresenter = value as APINewPresenter?
    }

    override fun getOwner(): KDeclarationContainer {
        return DialogFastMailFragment::class
    }

    override val name: String get() {
        return "mPresenter"
    }

    /**
     * Returns the JVM getter descriptor for the property.
     */
    override fun getSignature(): String {
        return "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
    }
}
