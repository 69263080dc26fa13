/*
 * Exposes DialogRedPacketFragment's mPresenter as a mutable property reference bound to the
 * fragment given at construction. get and set cast that receiver back and read or write the field,
 * and name, owner and signature describe it to Kotlin reflection.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.presenter.APINewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("UNCHECKED_CAST", "DEPRECATION")
/**
 * DialogRedPacketFragment 的 mPresenter 属性引用
 */
internal class DialogRedPacketPresenterProperty : MutablePropertyReference0 {
    constructor(fragment: DialogRedPacketFragment) : super(fragment) {
    }

    override fun get(): APINewPresenter? {
        return (receiver as DialogRedPacketFragment).mPresenter;
    }

    /**
     * The cast is to non-null APINewPresenter, so null throws here even though get can return
     * null.
     */
    override fun set(value: Any?) {
        (receiver as DialogRedPacketFragment).mPresenter = value as APINewPresenter
    }

    override val name: String get() {
        return "mPresenter";
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DialogRedPacketFragment::class.java);
    }

    override fun getSignature(): String {
        return "getMPresenter()Lcom/elvofen/vip/presenter/APINewPresenter;";
    }
}
