package com.elvofen.vip.ui.mine.activity

import com.elvofen.vip.presenter.APINewPresenter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to ToUserBalanceActivity.mPresenter
internal class ToUserBalanceActivityMPresenterReference(activity: ToUserBalanceActivity) : MutablePropertyReference0(activity) {

    override fun get(): Any? {
        return (receiver as ToUserBalanceActivity).mPresenter
    }

    /**
     * The cast is unchecked by type here: assigning anything but an APINewPresenter throws
     * ClassCastException, and null throws NullPointerException.
     */
    override fun set(value: Any?) {
        (receiver as ToUserBalanceActivity).mPresenter = value as APINewPresenter
    }

    override val name: String
        get() = "mPresenter"

    override fun getOwner(): KDeclarationContainer {
        return ToUserBalanceActivity::class
    }

    override fun getSignature(): String {
        // JVM getter signature. It must match mPresenter's declared type, APINewPresenter.
        return "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
    }
}
