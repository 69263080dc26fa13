/*
 * Sets item offsets so that every gap in a grid of spanCount columns is spacing pixels wide, while
 * each column gives up the same total width.
 */
package com.elvofen.vip.utils.view.decoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Equal spacing (pixels) between the cells of a grid of spanCount columns; includeEdge also puts it
 * around the outside.
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int,
                                private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            // Example with 3 columns and spacing 12: the left/right offsets are 12/4, 8/8 and
            // 4/12. Every gap is 4+8=12, and each cell loses 16.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Without edges the offsets are 0/8, 4/4 and 8/0. The gaps stay 12, and each cell
            // loses 8.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
