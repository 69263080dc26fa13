package com.elvofen.vip.utils.view.decoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Gaps for a grid of spanCount columns: setDivideParams(horizontal, vertical) gives the space between
 * columns and between rows, in pixels.
 */
class GridLayoutItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private var horizontalSpace = 0
    private var verticalSpace = 0

    fun setDivideParams(horizontal: Int, vertical: Int) {
        horizontalSpace = horizontal
        verticalSpace = vertical
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // Each column gives up the same width, so the cells stay equal.
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        if (position >= spanCount) {
            outRect.top = verticalSpace
        }
    }
}
