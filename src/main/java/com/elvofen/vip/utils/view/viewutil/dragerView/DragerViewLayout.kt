/*
 * Lets a child be dragged with ViewDragHelper while dragging is on, keeping it fully inside the
 * layout's padding. The canDrag flag gates capture, drag range, interception and touch handling,
 * so with it off touches pass through as in a plain FrameLayout.
 */
package com.elvofen.vip.utils.view.viewutil.dragerView

import android.content.Context
import android.support.v4.widget.ViewDragHelper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * 可拖动布局: holds the info card; while isDrager(true) the card can be dragged inside this
 * layout (its left/top are what CardInfoUtils.getSite reads).
 */
class DragerViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var canDrag = false

    private val dragHelper = ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = canDrag

        // Example: width 1000, no padding, child 200 wide: a left of 900 is clamped to 800, and
        // -50 to 0.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            Math.max(paddingLeft, Math.min(left, width - paddingRight - child.width))

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            Math.max(paddingTop, Math.min(top, height - paddingBottom - child.height))

        // A zero range while dragging is off keeps the helper from treating a move over a
        // clickable child as a drag.
        override fun getViewHorizontalDragRange(child: View): Int = if (canDrag) width - child.width else 0

        override fun getViewVerticalDragRange(child: View): Int = if (canDrag) height - child.height else 0
    })

    /** 是否可拖动 */
    fun isDrager(drager: Boolean) {
        canDrag = drager
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canDrag && dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canDrag) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // Returning true keeps the whole gesture in this layout, so the helper sees its move and
        // up events.
        return true
    }
}
