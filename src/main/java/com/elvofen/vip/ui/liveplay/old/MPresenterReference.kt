/*
 * A mutable property reference to VideoPlayingActivity.mPresenter. get and set cast the bound
 * receiver and forward to the property, while name, owner and signature describe it for Kotlin
 * reflection.
 */
package com.elvofen.vip.ui.liveplay.old

import com.elvofen.vip.presenter.APINewPresenter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MPresenterReference(activity: VideoPlayingActivity) : MutablePropertyReference0(activity) {

    override fun get(): Any? {
        return (this.receiver as VideoPlayingActivity).mPresenter
    }

    /**
     * The value is cast to APINewPresenter, so a null or wrongly typed value throws.
     */
    override fun set(value: Any?) {
        (this.receiver as VideoPlayingActivity).mPresenter = value as APINewPresenter
    }

    override val name: String
        get() = "mPresenter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(VideoPlayingActivity::class.java)
    }

    override fun getSignature(): String {
        return "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
    }
}
