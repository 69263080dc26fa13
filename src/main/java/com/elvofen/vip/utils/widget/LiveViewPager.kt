/*
 * Turns a horizontal ViewPager vertical in two parts. swapXY maps each touch's y to x and x to y,
 * scaled by the view's size, so vertical swipes turn pages. The transformer then moves each page
 * from a sideways offset to a vertical one. noScroll blocks both interception and touch handling.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 直播间上下切换用的竖向 ViewPager；setNoScroll(true) 时不能滑动切换（如横屏时）
 */
class LiveViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var noScroll = false

    init {
        // 横向翻页换成竖向：页面按位置上下错开，手势的横竖坐标对调
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (noScroll) {
            return false
        }
        // The event is swapped back after interception, because the children that may get it next
        // expect its real coordinates.
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (noScroll) {
            return false
        }
        return super.onTouchEvent(swapXY(ev))
    }

    private fun swapXY(ev: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        // Before layout the size is zero, and the event passes unchanged rather than being divided
        // by zero.
        if (width > 0 && height > 0) {
            // Example: in a 1080 by 1920 view, a touch at (108, 1536) becomes x 1536/1920*1080 =
            // 864 and y 108/1080*1920 = 192.
            val newX = ev.y / height * width
            val newY = ev.x / width * height
            ev.setLocation(newX, newY)
        }
        return ev
    }

    private class VerticalPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // Pages more than one page away are hidden.
            if (position < -1 || position > 1) {
                page.alpha = 0f
            } else {
                page.alpha = 1f
                // 抵消横向偏移，再按位置竖向偏移
                page.translationX = page.width * -position
                page.translationY = position * page.height
            }
        }
    }
}
