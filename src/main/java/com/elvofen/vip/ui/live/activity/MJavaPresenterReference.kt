/*
 * Wraps PushLiveActivity.mJavaPresenter as a mutable property reference whose get and set go
 * straight to the receiver activity's field.
 */
package com.elvofen.vip.ui.live.activity

import com.elvofen.vip.presenter.APIJavaPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MJavaPresenterReference(activity: PushLiveActivity):MutablePropertyReference0Impl(activity,PushLiveActivity::class.java,"mJavaPresenter","getMJavaPresenter()Lcom/elvofen/vip/presenter/APIJavaPresenter;",0){
    override fun get(): Any? {
        return (receiver as PushLiveActivity).mJavaPresenter
    }

    /**
     * Assigning anything but an APIJavaPresenter, null included, fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as PushLiveActivity).mJavaPresenter=value as APIJavaPresenter
    }


}
