/*
 * Bound mutable property reference to starAnimator of one LiveHelperUtil instance, letting code
 * that takes a property read and write it through get and set.
 */
package com.elvofen.vip.ui.live.utils

import android.animation.AnimatorSet

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class StarAnimatorReference constructor(util: LiveHelperUtil) : MutablePropertyReference0(util) {
    override val name: String
        get() = "starAnimator"

    override fun get(): Any? {
        return (receiver as LiveHelperUtil).starAnimator
    }

    override fun getSignature(): String {
        return "getStarAnimator()Landroid/animation/AnimatorSet;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(LiveHelperUtil::class.java)
    }

    /**
     * Assigning null or anything but an AnimatorSet makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as LiveHelperUtil).starAnimator = value as AnimatorSet
    }
}
