package com.elvofen.vip.ui.live.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * On each animation end, swaps which of two views is shown and starts stato1 on the newly visible
 * one, so the pair keeps alternating.
 */
class ShareAnimListener(
    private val v_view1: View?,
    private val v_view2: View?,
    private val stato1: ScaleAnimation
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        // 在一个动画结束的时候，开启另一个动画
        val isVisibility =
            v_view1?.visibility == View.VISIBLE
        // A null v_view1 counts as not visible, so the else branch hides v_view2 and starts
        // nothing.
        if (isVisibility) {
            v_view2?.visibility = View.VISIBLE
            v_view1?.visibility = View.INVISIBLE
            v_view2?.startAnimation(stato1)
        } else {
            v_view1?.visibility = View.VISIBLE
            v_view2?.visibility = View.INVISIBLE
            v_view1?.startAnimation(stato1)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
}
