package com.elvofen.vip.utils.view.pupuwindow

import com.elvofen.vip.adapter.DialogGoodListAdapter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound mutable reference to dialogGoodPutAwayAdapter of the given list; set accepts a
 * DialogGoodListAdapter, and any other value fails the cast.
 */
internal class DialogGoodPutAwayAdapterReference(list: DialogPopLiveGoodList): MutablePropertyReference0(list) {
    override fun get(): Any? = (receiver as DialogPopLiveGoodList).dialogGoodPutAwayAdapter
    override fun set(value: Any?) {(receiver as DialogPopLiveGoodList).dialogGoodPutAwayAdapter = value as DialogGoodListAdapter}
    override val name: String get() = "dialogGoodPutAwayAdapter"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(DialogPopLiveGoodList::class.java)
    /**
     * JVM getter name and descriptor of the property.
     */
    override fun getSignature(): String = "getDialogGoodPutAwayAdapter()Lcom/elvofen/vip/adapter/DialogGoodListAdapter;"
}
