/*
 * Binds to a single DialogAddSpecsFragment and exposes its mPresenter as a mutable property
 * reference. get reads the field, and set stores the argument after a cast to APINewPresenter that
 * rejects null.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DialogAddSpecsPresenterRef constructor(fragment: DialogAddSpecsFragment) : MutablePropertyReference0Impl(fragment, DialogAddSpecsFragment::class.java, "mPresenter", "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;", 0) {

    override fun get(): Any? {
        return (receiver as DialogAddSpecsFragment).mPresenter
    }

    override fun set(value: Any?) {
        (receiver as DialogAddSpecsFragment).mPresenter = value as APINewPresenter
    }
}
