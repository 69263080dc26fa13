/*
 * Exposes PlayerNewActivity's mPresenter field as a bound, mutable Kotlin property reference. get
 * and set cast the receiver back to the activity to reach the field. The name, signature and owner
 * overrides describe that property to reflection, and set throws on a value that is null or not an
 * APINewPresenter.
 */
package com.elvofen.vip.ui.liveplay.activity

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// 反射属性引用，用于访问 APINewPresenter
internal class PlayerNewActivityMPresenterRef(activity: PlayerNewActivity) :
        MutablePropertyReference0(activity) {

    // 获取 APINewPresenter 实例
    override fun get(): Any? {
        return (receiver as PlayerNewActivity).mPresenter
    }

    // 设置 APINewPresenter 实例
    override fun set(value: Any?) {
        (receiver as PlayerNewActivity).mPresenter = value as APINewPresenter
    }

    override val name: String
            get() = "mPresenter"

    /**
     * The getter name matches the property name "mPresenter" given above.
     */
    override fun getSignature() =
            "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;"

    override fun getOwner(): KDeclarationContainer =
            PlayerNewActivity::class
}
