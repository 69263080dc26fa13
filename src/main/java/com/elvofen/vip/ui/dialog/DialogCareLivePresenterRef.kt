/*
 * Exposes one DialogCareLiveFragment's mPresenter as a mutable property reference with a matching
 * name and getter signature. set accepts only a non-null APINewPresenter; other values make the
 * cast throw.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DialogCareLivePresenterRef constructor(fragment: DialogCareLiveFragment) : MutablePropertyReference0Impl(fragment, DialogCareLiveFragment::class.java, "mPresenter", "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;", 0) {

    override fun get(): Any? {
        return (receiver as DialogCareLiveFragment).mPresenter
    }

    override fun set(value: Any?) {
        (receiver as DialogCareLiveFragment).mPresenter = value as APINewPresenter
    }
}
