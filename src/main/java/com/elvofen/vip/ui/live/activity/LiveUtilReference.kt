/*
 * Exposes the activity's liveUtil as a mutable property reference, so holders can read or replace
 * that field through get and set.
 */
package com.elvofen.vip.ui.live.activity

import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class LiveUtilReference(activity: PushLiveActivity):MutablePropertyReference0Impl(activity,PushLiveActivity::class.java,"liveUtil","getLiveUtil()Lcom/elvofen/vip/ui/live/utils/LiveHelperUtil;",0){
    /**
     * A value that is not a LiveHelperUtil, null included, fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as PushLiveActivity).liveUtil = value as LiveHelperUtil
    }

    override fun get(): Any? {
        return (receiver as PushLiveActivity).liveUtil
    }


}
