/*
 * Animates three bars by scaling their height in endless loops with different lengths and start
 * delays, so they pulse out of step. The animators start as soon as the layout is inflated and are
 * kept in animators, so detaching can cancel them and reattaching can start them again.
 */
package com.elvofen.vip.utils.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.elvofen.vip.R

class LiveWaveView : RelativeLayout {
    private val animators = ArrayList<ObjectAnimator>()

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_live_wave_view, this)

        // 第一个view
        val view1 = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.view_one),
            "scaleY",
            *floatArrayOf(
                1.0f,
                3.0f,
                0.01f,
                1.0f
            )
        )
        // 第二个view
        val view2 = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.view_two),
            "scaleY",
            *floatArrayOf(
                1.0f,
                1.0f,
                0.01f,
                1.0f
            )
        )
        // 第三个view
        val view3 = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.view_three),
            "scaleY",
            *floatArrayOf(
                1.0f,
                1.5f,
                0.01f,
                1.0f
            )
        )
        // Each value list starts and ends at 1.0, so repeats join without a jump. The four values
        // split a cycle into three equal segments, 400 ms each for this 1200 ms bar.
        view1.duration = 1200
        view1.repeatCount = ObjectAnimator.INFINITE
        // The start delay applies only before the first cycle and not between repeats, so it fixes
        // each bar's phase offset.
        view1.startDelay = 200
        view1.start()
        view2.duration = 800
        view2.repeatCount = ObjectAnimator.INFINITE
        view2.startDelay = 800
        view2.start()
        view3.duration = 1000
        view3.repeatCount = ObjectAnimator.INFINITE
        view3.startDelay = 0
        view3.start()
        animators.add(view1)
        animators.add(view2)
        animators.add(view3)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelled animators report isStarted as false, so this restarts them after a detach and
        // leaves alone the ones already running since initView.
        animators.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animators.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

}
