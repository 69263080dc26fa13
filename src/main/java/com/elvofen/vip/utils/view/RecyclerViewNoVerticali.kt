/*
 * A horizontal list that claims each gesture on touch down by forbidding its ancestors to
 * intercept. It gives the gesture back as soon as a move is more vertical than horizontal, so an
 * enclosing vertical scroller can take over. The ban is also lifted when the gesture ends or is
 * cancelled.
 */
package com.elvofen.vip.utils.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 横向列表：横向滑动留给自己，竖向滑动交给外层（列表本身不竖着滚）
 */
class RecyclerViewNoVerticali @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    private var startX = 0f
    private var startY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(ev.x - startX)
                val dy = Math.abs(ev.y - startY)
                // Example: a move of dx=5, dy=10 releases the ancestors, while dx=10, dy=5 keeps
                // them blocked.
                if (dy > dx) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
