/*
 * A mutable property reference to VideoPlayingActivity.liveUtil. get and set cast the bound
 * receiver and forward to the property, while name, owner and signature describe it for Kotlin
 * reflection.
 */
package com.elvofen.vip.ui.liveplay.old

import com.elvofen.vip.ui.live.utils.LiveHelperUtil

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class LiveUtilReference(activity: VideoPlayingActivity) : MutablePropertyReference0(activity) {

    override fun get(): Any? {
        return (this.receiver as VideoPlayingActivity).liveUtil
    }

    /**
     * The value is cast to LiveHelperUtil, so a null or wrongly typed value throws.
     */
    override fun set(value: Any?) {
        (this.receiver as VideoPlayingActivity).liveUtil = value as LiveHelperUtil
    }

    override val name: String
        get() = "liveUtil"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(VideoPlayingActivity::class.java)
    }

    override fun getSignature(): String {
        return "getLiveUtil()Lcom/elvofen/vip/ui/live/utils/LiveHelperUtil;"
    }
}
