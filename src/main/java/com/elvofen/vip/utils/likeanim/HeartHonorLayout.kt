/*
 * Each addLike call adds a round, randomly coloured view at the bottom centre. It animates the
 * view up, sideways and out over two seconds, then removes it. Hearts can overlap freely, and
 * finished ones leave no children behind.
 */
package com.elvofen.vip.utils.likeanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import java.util.Random

/**
 * 直播间点赞：每次 addLike 从底部飘起一颗心
 */
class HeartHonorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val random = Random()
    private val colors = intArrayOf(Color.parseColor("#FF4081"), Color.parseColor("#FFC107"),
            Color.parseColor("#03A9F4"), Color.parseColor("#8BC34A"))

    fun addLike() {
        // 24 dp in pixels; at density 3 this is 72.
        val size = (24 * resources.displayMetrics.density).toInt()
        val heart = View(context)
        heart.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // The outer colors is named explicitly because, inside apply, a bare colors would
            // resolve to the GradientDrawable's own property.
            setColor(this@HeartHonorLayout.colors[random.nextInt(this@HeartHonorLayout.colors.size)])
        }
        val params = LayoutParams(size, size)
        params.addRule(ALIGN_PARENT_BOTTOM)
        params.addRule(CENTER_HORIZONTAL)
        addView(heart, params)

        // The heart rises to the top edge. The distance is clamped at 0, so an unmeasured or too
        // small layout gives no downward move.
        val rise = ObjectAnimator.ofFloat(heart, "translationY", 0f, -(height - size).toFloat().coerceAtLeast(0f))
        // Sideways drift lies in [-size, size). With size 72, nextInt(144) gives 0..143, so the
        // drift is -72..71 px.
        val drift = ObjectAnimator.ofFloat(heart, "translationX", 0f, (random.nextInt(size * 2) - size).toFloat())
        val fade = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f)
        val set = AnimatorSet()
        set.playTogether(rise, drift, fade)
        set.duration = 2000
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                removeView(heart)
            }
        })
        set.start()
    }
}
