/*
 * Exposes DialogRedPacketFragment's redPacketBean as a mutable property reference bound to one
 * fragment instance. get and set cast the stored receiver back to the fragment and access the
 * field directly, while name, owner and signature describe the property to Kotlin reflection.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.model.RedPacketBean
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("UNCHECKED_CAST", "DEPRECATION")
/**
 * DialogRedPacketFragment 的 redPacketBean 属性引用
 */
internal class DialogRedPacketBeanProperty : MutablePropertyReference0 {
    constructor(fragment: DialogRedPacketFragment) : super(fragment) {
    }

    override fun get(): RedPacketBean.MainData? {
        return (receiver as DialogRedPacketFragment).redPacketBean;
    }

    /**
     * The cast targets the non-null MainData type, so passing null throws instead of clearing the
     * field.
     */
    override fun set(value: Any?) {
        (receiver as DialogRedPacketFragment).redPacketBean = value as RedPacketBean.MainData
    }

    override val name: String get() {
        return "redPacketBean";
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DialogRedPacketFragment::class.java);
    }

    override fun getSignature(): String {
        return "getRedPacketBean()Lcom/elvofen/vip/model/RedPacketBean\$MainData;";
    }
}
