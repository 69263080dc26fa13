package com.elvofen.vip.utils.view.decoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

/**
 * Spacing for a staggered grid (pixels): topMargin above the first row, bottomMargin below each
 * item, horizonalMargin at the left and right edges, dividerWidth between columns. The first
 * headerCount and the last footerCount items take the full width and get no spacing.
 */
class StaggeredSpaceDecoration(private val topMargin: Int, private val bottomMargin: Int,
                               private val horizonalMargin: Int, private val dividerWidth: Int,
                               private val headerCount: Int, private val footerCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position < headerCount || position >= itemCount - footerCount) return
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan) return
        val spanCount = (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 1
        val index = position - headerCount
        if (index < spanCount) {
            outRect.top = topMargin
        }
        outRect.bottom = bottomMargin
        val column = params.spanIndex
        val total = horizonalMargin * 2 + dividerWidth * (spanCount - 1)
        val each = total / spanCount
        outRect.left = horizonalMargin + column * (dividerWidth - each)
        outRect.right = each - outRect.left
    }
}
