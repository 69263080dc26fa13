/*
 * Starts stato0 on whichever of the two views is currently visible, falling back to v_view2.
 */
package com.elvofen.vip.ui.live.utils

import android.view.View
import android.view.animation.ScaleAnimation

class ShareAnimRunnable(
    private val v_view1: View?,
    private val stato0: ScaleAnimation,
    private val v_view2: View?
) : Runnable {
    override fun run() {
        // v_view1 must not be null here.
        if (v_view1!!.visibility == View.VISIBLE) {
            v_view1?.startAnimation(stato0)
        } else {
            v_view2?.startAnimation(stato0)
        }
    }

}
