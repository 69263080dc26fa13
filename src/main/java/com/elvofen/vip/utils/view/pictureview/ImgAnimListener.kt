/*
 * Implements every Animator listener callback with an empty body, so attaching it adds no behavior
 * to an animation.
 */
package com.elvofen.vip.utils.view.pictureview

import android.animation.Animator

internal class ImgAnimListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
