/*
 * Exposes LiveReportActivity's mApiNewPresenter field as a bound, mutable Kotlin property
 * reference. get and set cast the stored receiver back to the activity and read or write the
 * field. name, signature and owner let reflection identify the property, and a null or
 * non-APINewPresenter value fails the cast in set.
 */
package com.elvofen.vip.ui.liveplay.activity

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// 反射属性引用，用于访问 APINewPresenter
internal class LiveReportActivityMApiPresenterRef(activity: LiveReportActivity) :
        MutablePropertyReference0(activity) {

    // 获取 APINewPresenter 实例
    override fun get(): Any? {
        return (receiver as LiveReportActivity).mApiNewPresenter
    }

    // 设置 APINewPresenter 实例
    override fun set(value: Any?) {
        (receiver as LiveReportActivity).mApiNewPresenter = value as APINewPresenter
    }

    override val name: String
            get() = "mApiNewPresenter"

    /**
     * JVM getter name followed by the descriptor of the property's return type.
     */
    override fun getSignature() =
            "getMApiNewPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"

    override fun getOwner(): KDeclarationContainer =
            LiveReportActivity::class
}
