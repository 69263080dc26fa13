/*
 * Same as the star reference but bound to sunAnimator: get and set go through the stored
 * LiveHelperUtil, and the name, JVM getter signature and owner class describe that property.
 */
package com.elvofen.vip.ui.live.utils

import android.animation.AnimatorSet

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class SunAnimatorReference constructor(util: LiveHelperUtil) : MutablePropertyReference0(util) {
    override val name: String
        get() = "sunAnimator"

    override fun get(): Any? {
        return (receiver as LiveHelperUtil).sunAnimator
    }

    override fun getSignature(): String {
        return "getSunAnimator()Landroid/animation/AnimatorSet;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(LiveHelperUtil::class.java)
    }

    /**
     * A null or non-AnimatorSet value fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as LiveHelperUtil).sunAnimator = value as AnimatorSet
    }
}
