/*
 * Wraps the goodsUtils property of one GoodsDetailInfoActivity as a mutable Kotlin property
 * reference. get and set read and write it on the receiver, while name, owner and signature
 * identify that getter.
 */
package com.elvofen.vip.ui.main.activity

import com.elvofen.vip.utils.tool.GoodsInfoUtil
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnDestroyGoodsUtilsRef(activity:GoodsDetailInfoActivity):MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (this.receiver as GoodsDetailInfoActivity).goodsUtils
    }

    /**
     * Any value other than a GoodsInfoUtil fails the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as GoodsDetailInfoActivity).goodsUtils=value as GoodsInfoUtil
    }

    override val name: String
        get() = "goodsUtils"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GoodsDetailInfoActivity::class.java)
    }

    override fun getSignature(): String {
        return "getGoodsUtils()Lcom/elvofen/vip/utils/tool/GoodsInfoUtil;"
    }
}
