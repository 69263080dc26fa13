/*
 * Scrolls one line of text to the left by moving the view's own scroll position a few pixels per
 * frame, through a Runnable that posts itself again. Selecting the view starts the loop.
 * Deselecting it, detaching it, or text that fits stops the loop. New text starts again from the
 * left with the lap count reset, and the listener hears how many laps are left after each lap.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.AttributeSet

/**
 * 单行跑马灯文字：选中（setSelected(true)）后文字放不下时从右往左滚，滚完 setMarqueeRepeatLimit 给的圈数停下。
 * 每滚完一圈告诉监听器还剩几圈。
 */
class LoopScrollText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var marqueeListener: OnMarqueeListener? = null
    /**
     * -1 means no limit: remaining stays -1, so it is never counted down and never reaches 0.
     */
    private var repeatLimit = -1
    private var remaining = -1
    private var offset = 0f
    private var running = false

    /**
     * At 3 px every 16 ms the text moves about 190 px a second, and its width is measured again on
     * every frame.
     */
    private val scrollTask = object : Runnable {
        override fun run() {
            if (!running) {
                return
            }
            val textWidth = paint.measureText(text?.toString() ?: "")
            val available = width - paddingLeft - paddingRight
            if (textWidth <= available) {
                stopScroll()
                return
            }
            offset += STEP_PX
            // Example with a limit of 2: the first lap ends with remaining 1 and the listener gets
            // 1. The second lap ends with 0, the listener gets 0 and the loop stops.
            if (offset > textWidth) {
                // 一圈滚完，从右边重新进来
                offset = -available.toFloat()
                if (remaining > 0) {
                    remaining--
                }
                marqueeListener?.onMarqueeRepeateChanged(remaining)
                if (remaining == 0) {
                    stopScroll()
                    return
                }
            }
            scrollTo(offset.toInt(), 0)
            postDelayed(this, FRAME_MS)
        }
    }

    init {
        // A single line with no ellipsis and horizontal scrolling lets the text run past the
        // view's edge, so scrollTo can bring the hidden part into view.
        setSingleLine()
        ellipsize = null
        setHorizontallyScrolling(true)
    }

    override fun setMarqueeRepeatLimit(marqueeLimit: Int) {
        super.setMarqueeRepeatLimit(marqueeLimit)
        repeatLimit = marqueeLimit
        remaining = marqueeLimit
    }

    fun setMarqueeListener(listener: OnMarqueeListener?) {
        marqueeListener = listener
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            startScroll()
        } else {
            stopScroll()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // 新的文字从头滚，圈数重新算
        remaining = repeatLimit
        offset = 0f
        scrollTo(0, 0)
        if (isSelected) {
            startScroll()
        }
    }

    private fun startScroll() {
        // The running check keeps a second task from being posted, which would double the speed.
        if (running || TextUtils.isEmpty(text)) {
            return
        }
        running = true
        post(scrollTask)
    }

    private fun stopScroll() {
        running = false
        removeCallbacks(scrollTask)
    }

    override fun onDetachedFromWindow() {
        stopScroll()
        super.onDetachedFromWindow()
    }

    interface OnMarqueeListener {
        fun onMarqueeRepeateChanged(repeatLimit: Int)
    }

    companion object {
        private const val STEP_PX = 3f
        private const val FRAME_MS = 16L
    }
}
