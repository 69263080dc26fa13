/*
 * Exposes PushLiveActivity.mPresenter as a mutable property reference. get reads and set writes
 * the field on the activity given at construction.
 */
package com.elvofen.vip.ui.live.activity

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MPresenterReference(activity:PushLiveActivity):MutablePropertyReference0Impl(activity,PushLiveActivity::class.java,"mPresenter","getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;",0){

    override fun get(): Any? {
        return (receiver as PushLiveActivity).mPresenter
    }

    /**
     * A value that is not an APINewPresenter, null included, fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as PushLiveActivity).mPresenter = value as APINewPresenter
    }
}
