/*
 * Single-line TextView that shrinks its font one pixel at a time until the text fits the width
 * inside the padding. The size never goes above the one given at construction and stops shrinking
 * once it reaches 8 px. Refitting runs when the width changes or the text changes.
 */
package com.elvofen.vip.utils.view

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.util.TypedValue

/**
 * 文字放不下时自动缩小字号的单行 TextView（不会大过布局里给的字号）
 */
class AutoScaleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Captured once from the size given at construction. Sizes later set by refitText do not
     * change it.
     */
    private val maxTextSize: Float = textSize
    /**
     * Scratch paint, so that measuring does not change the view's real paint.
     */
    private val testPaint = Paint()

    init {
        setSingleLine()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only width changes trigger a refit; height changes are ignored.
        if (w != oldw) {
            refitText(text?.toString() ?: "", w)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Width is 0 before the first layout, so early calls return, and onSizeChanged does the
        // fit later.
        refitText(text?.toString() ?: "", width)
    }

    private fun refitText(text: String, viewWidth: Int) {
        // 构造过程中 maxTextSize 还没赋值
        if (viewWidth <= 0 || text.isEmpty() || maxTextSize <= 0f) {
            return
        }
        val available = viewWidth - paddingLeft - paddingRight
        if (available <= 0) {
            return
        }
        // Copies the typeface and other settings, so the measurement matches what is drawn.
        testPaint.set(paint)
        var size = maxTextSize
        testPaint.textSize = size
        // Steps down from maxTextSize. For example, text measuring 300 px at 40 px in 250 px of
        // space stops at the first size that fits, about 33. Text that never fits keeps the
        // smallest size reached and may still be cut.
        while (size > MIN_TEXT_SIZE && testPaint.measureText(text) > available) {
            size -= 1f
            testPaint.textSize = size
        }
        // Skips a redundant setTextSize, which would request another layout.
        if (size != textSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    companion object {
        /**
         * Lower bound in pixels for the shrinking loop.
         */
        private const val MIN_TEXT_SIZE = 8f
    }
}
