/*
 * Draws three bars whose heights rise and fall one after another. Each bar is pivoted at its left
 * edge, 8 dp from its top, and driven by a linear one-second scaleY loop. The three value lists
 * are the same sequence shifted by one step each, so the peak moves across the bars. The animators
 * are kept so they can be cancelled on detach and restarted on attach.
 */
package com.elvofen.vip.utils.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.elvofen.vip.R
import com.elvofen.vip.utils.tool.cliktwo.DensityUtil

class LiveWaveViewThree : RelativeLayout {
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
        LayoutInflater.from(context).inflate(R.layout.layout_live_wave_view_three, this)

        val view1 = findViewById<View>(R.id.view_one)
        view1.pivotX = 0F //缩放中心点X
        // view4, view5 and view6 find the same views as view1, view2 and view3, so each pair only
        // sets both pivot coordinates of one bar.
        val view4 = findViewById<View>(R.id.view_one)
        view4.pivotY = DensityUtil.dp2px(8F).toFloat() //缩放中心点Y
        val view2 = findViewById<View>(R.id.view_two)
        view2.pivotX = 0F //缩放中心点X
        val view5 = findViewById<View>(R.id.view_two)
        view5.pivotY = DensityUtil.dp2px(8F).toFloat() //缩放中心点Y
        val view3 = findViewById<View>(R.id.view_three)
        view3.pivotX = 0F //缩放中心点X
        val view6 = findViewById<View>(R.id.view_three)
        view6.pivotY = DensityUtil.dp2px(8F).toFloat() //缩放中心点Y

        // 第一个view
        val valueOne = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.view_one),
            "scaleY",
            *floatArrayOf(
                0.2f,
                0.5f,
                1.0f,
                0.5f,
                0.2f
            )
        )

        // 第二个view
        val valueTwo = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.view_two),
            "scaleY",
            *floatArrayOf(
                0.5f,
                1.0f,
                0.5f,
                0.2f,
                0.5f
            )
        )

        // 第三个view
        val valueThree = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.view_three),
            "scaleY",
            *floatArrayOf(
                1.0f,
                0.5f,
                0.2f,
                0.5f,
                1.0f
            )
        )

        // Five values over 1000 ms give four 250 ms linear segments. Bar two runs one segment
        // ahead of bar one and bar three runs two ahead, so at time 0 bar three is at 1.0 while
        // bar one is at 0.2.
        valueOne.duration = 1000
        valueOne.interpolator = LinearInterpolator()
        valueOne.repeatCount = ObjectAnimator.INFINITE
        // Equal durations and no start delays keep the three loops in lockstep, which preserves
        // those offsets.
        valueOne.start()

        valueTwo.duration = 1000
        valueTwo.repeatCount = ObjectAnimator.INFINITE
        valueTwo.interpolator = LinearInterpolator()
        valueTwo.start()

        valueThree.duration = 1000
        valueThree.repeatCount = ObjectAnimator.INFINITE
        valueThree.interpolator = LinearInterpolator()
        valueThree.start()
        animators.addAll(listOf(valueOne, valueTwo, valueThree))

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animators.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animators.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    /**
     * Takes a resource id and overloads View.setBackground; it changes only the inner
     * ll_background and not this view's own background.
     */
    public fun setBackground(res: Int) {
        findViewById<LinearLayout>(R.id.ll_background).setBackgroundResource(res)

    }

}
