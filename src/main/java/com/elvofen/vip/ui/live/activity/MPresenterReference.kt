/*
 * Wraps the mPresenter property of one CreateLiveRoomActivity instance as a mutable property
 * reference. Callers can then read and write that property through kotlin.reflect. Both get and
 * set cast the bound receiver back to the activity.
 */
package com.elvofen.vip.ui.live.activity

import com.elvofen.vip.presenter.APINewPresenter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

public class MPresenterReference(createLiveRoomActivity: CreateLiveRoomActivity) : MutablePropertyReference0(createLiveRoomActivity) {

    override fun get(): Any? {
        return (receiver as CreateLiveRoomActivity).mPresenter
    }

    override val name: String
        get() = "mPresenter"

    override fun getOwner(): KDeclarationContainer? {
        return Reflection.getOrCreateKotlinClass(CreateLiveRoomActivity::class.java)

    }

    override fun getSignature(): String? {
        // JVM descriptor of the property's getter, which returns an APINewPresenter.
        return "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
    }

    /**
     * A null value throws NullPointerException, and a value that is not an APINewPresenter fails
     * the cast.
     */
    override fun set(value: Any?) {
        (receiver as CreateLiveRoomActivity).mPresenter = (value as APINewPresenter?)!!
    }
}
