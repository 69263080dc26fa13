/*
 * A hand-written mutable property reference to mPresenter, bound to one PlayerLiveActivity
 * instance: get and set reach the field through the receiver, and name, owner and signature supply
 * the metadata that reflection or a property delegate reads.
 */
package com.elvofen.vip.ui.liveplay.old

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class PlayerLiveActivityMPresenterProperty(activity: PlayerLiveActivity) : MutablePropertyReference0(activity){
    override fun get(): Any? {
        return (this.receiver as PlayerLiveActivity).mPresenter
    }

    /**
     * Passing null or anything other than an APINewPresenter makes the cast throw.
     */
    override fun set(value: Any?) {
        (this.receiver as PlayerLiveActivity).mPresenter = value as APINewPresenter
    }

    override val name: String
        get() = "mPresenter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PlayerLiveActivity::class.java)
    }

    /**
     * The getter's JVM descriptor.
     */
    override fun getSignature(): String {
        return "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
    }
}
