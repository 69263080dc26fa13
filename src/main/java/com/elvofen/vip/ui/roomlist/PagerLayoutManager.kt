package com.elvofen.vip.ui.roomlist

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView

/**
 * A vertical list that turns one full page at a time. When the page that rests on screen changes
 * (after a swipe settles, or after a layout while the list is idle, which covers the first page
 * and scrollToPosition), the listener gets its position and view. canScroll false stops swiping.
 */
class PagerLayoutManager(context: Context?) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

    private val mSnapHelper = PagerSnapHelper()
    private var mListener: OnPageChangeListener? = null
    private var mRecyclerView: RecyclerView? = null
    private var mCurrentPosition = RecyclerView.NO_POSITION

    var canScroll = true

    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        mListener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
        mSnapHelper.attachToRecyclerView(view)
    }

    override fun canScrollVertically(): Boolean {
        return canScroll && super.canScrollVertically()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            checkPage()
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val recyclerView = mRecyclerView ?: return
        // Posted so the listener runs after this layout pass, when the adapter may be notified.
        recyclerView.post {
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                checkPage()
            }
        }
    }

    private fun checkPage() {
        // The child nearest the list's centre, found here whether or not swiping is on (the snap
        // helper finds nothing while canScrollVertically() is false).
        val center = height / 2
        val view = (0 until childCount).mapNotNull { getChildAt(it) }
            .minByOrNull { Math.abs((getDecoratedTop(it) + getDecoratedBottom(it)) / 2 - center) } ?: return
        val position = getPosition(view)
        if (position != mCurrentPosition && position != RecyclerView.NO_POSITION) {
            mCurrentPosition = position
            mListener?.onPageSelected(position, view)
        }
    }
}
