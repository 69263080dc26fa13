/*
 * Mutable property reference bound to one DialogLivePwdFragment: get returns its mPresenter and
 * set writes the value back into that field.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DialogLivePwdFragmentOnDestroy1(fragment: DialogLivePwdFragment) : MutablePropertyReference0Impl(fragment, DialogLivePwdFragment::class.java, "mPresenter", "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;", 0) {

    override fun get(): Any? {
        return (receiver as DialogLivePwdFragment).mPresenter
    }

    /**
     * The cast throws if value is null or not an APINewPresenter.
     */
    override fun set(value: Any?) {
        (receiver as DialogLivePwdFragment).mPresenter = value as APINewPresenter
    }
}
