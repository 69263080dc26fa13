/*
 * Gives a bound, mutable property reference to mPresenter of one DialogLiveReportFragment, reading
 * and writing the field through the receiver passed to the constructor.
 */
package com.elvofen.vip.utils.view.pupuwindow

import com.elvofen.vip.presenter.APINewPresenter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MPresenterReference(fragment: DialogLiveReportFragment): MutablePropertyReference0(fragment) {
    override fun get(): Any? = (receiver as DialogLiveReportFragment).mPresenter
    /**
     * Accepts null or an APINewPresenter; any other value fails the cast.
     */
    override fun set(value: Any?) {(receiver as DialogLiveReportFragment).mPresenter = value as APINewPresenter?}
    override val name: String get() = "mPresenter"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(DialogLiveReportFragment::class.java)
    override fun getSignature(): String = "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"
}
