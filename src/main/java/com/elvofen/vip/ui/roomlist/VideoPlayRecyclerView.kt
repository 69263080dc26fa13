/*
 * Wraps a full-size RecyclerView in a FrameLayout and passes the adapter, the swipe switch and
 * position jumps through to it and its PagerLayoutManager.
 */
package com.elvofen.vip.ui.roomlist

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The viewer's room pager (fragment_live_play_list): a RecyclerView paged by PagerLayoutManager.
 * An adapter that is an OnPageChangeListener is told each page that comes to rest.
 */
class VideoPlayRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val recyclerView: RecyclerView = RecyclerView(context)
    private val mLayoutManager = PagerLayoutManager(context)

    init {
        recyclerView.layoutManager = mLayoutManager
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter
        set(value) {
            recyclerView.adapter = value
            // The as? cast gives null for an adapter that is not an OnPageChangeListener. That
            // clears the listener, so page events stop instead of failing.
            mLayoutManager.setOnPageChangeListener(value as? OnPageChangeListener)
        }

    var canScroll: Boolean
        get() = mLayoutManager.canScroll
        set(value) {
            // false makes canScrollVertically report false, so swipes stop. scrollToPosition can
            // still move pages.
            mLayoutManager.canScroll = value
        }

    fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }
}
