/*
 * A hand-written mutable property reference to liveUtil, bound to one PlayerLiveActivity instance:
 * get and set go through the receiver, while name, owner and signature give the reflection
 * metadata a KProperty consumer reads.
 */
package com.elvofen.vip.ui.liveplay.old

import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class PlayerLiveActivityLiveUtilProperty (activity: PlayerLiveActivity): MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (this.receiver as PlayerLiveActivity).liveUtil
    }

    /**
     * The non-null cast makes passing null or any other type throw.
     */
    override fun set(value: Any?) {
        (this.receiver as PlayerLiveActivity).liveUtil = value as LiveHelperUtil
    }

    override val name: String
        get() = "liveUtil"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PlayerLiveActivity::class.java)
    }

    /**
     * The getter's JVM descriptor.
     */
    override fun getSignature(): String {
        return "getLiveUtil()Lcom/elvofen/vip/ui/live/utils/LiveHelperUtil;"
    }
}
