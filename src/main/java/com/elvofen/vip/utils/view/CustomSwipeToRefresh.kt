/*
 * Stops pull-to-refresh from taking over sideways swipes. The start point is recorded on down.
 * Once a move has gone farther horizontally than both the touch slop and the vertical distance,
 * interception is refused for the rest of that gesture, so the child keeps the events. Every other
 * case falls through to the normal refresh handling.
 */
package com.elvofen.vip.utils.view

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * 下拉刷新：横向滑动（轮播图、横向列表）不当成下拉
 */
class CustomSwipeToRefresh @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var horizontalDrag = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                horizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (horizontalDrag) {
                    return false
                }
                val dx = Math.abs(ev.x - startX)
                val dy = Math.abs(ev.y - startY)
                // Example: with a slop of 8px, a move of dx=12, dy=5 marks the gesture horizontal,
                // while dx=12, dy=20 does not.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> horizontalDrag = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
