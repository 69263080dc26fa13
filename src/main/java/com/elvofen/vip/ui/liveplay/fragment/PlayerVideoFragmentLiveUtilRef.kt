/*
 * Exposes PlayerVideoFragment's liveUtil field as a bound, mutable Kotlin property reference. get
 * and set cast the receiver to the fragment to reach the field, and the remaining overrides name
 * the property for reflection.
 */
package com.elvofen.vip.ui.liveplay.fragment

import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// 反射属性引用，用于访问 LiveHelperUtil
internal class PlayerVideoFragmentLiveUtilRef(fragment: PlayerVideoFragment) :
        MutablePropertyReference0(fragment) {
    override fun get(): Any? = (receiver as PlayerVideoFragment).liveUtil
    /**
     * Only a non-null LiveHelperUtil passes this cast.
     */
    override fun set(value: Any?) {
        (receiver as PlayerVideoFragment).liveUtil = value as LiveHelperUtil
    }

    override val name: String
            get() = "liveUtil"

    override fun getSignature() =
            "getLiveUtil()Lcom/elvofen/vip/ui/live/utils/LiveHelperUtil;"

    override fun getOwner(): KDeclarationContainer =
            PlayerVideoFragment::class
}
