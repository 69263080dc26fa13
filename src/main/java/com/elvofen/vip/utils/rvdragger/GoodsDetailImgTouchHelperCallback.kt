/*
 * Lets images in a RecyclerView be reordered by dragging, while the last adapter item stays fixed
 * at the end. Long-press drag is off, so a drag starts only when the caller invokes startDrag.
 * onMove swaps entries in the adapter's data list and reports the move to the adapter.
 */
package com.elvofen.vip.utils.rvdragger

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections

/**
 * 图片列表拖动排序（长按后 startDrag）；最后一项（添加按钮）不参与
 */
class GoodsDetailImgTouchHelperCallback(private val adapter: BaseQuickAdapter<*, *>,
                                        private val isSwipeEnable: Boolean) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Grids may drag in four directions; lists only drag vertically.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        val swipeFlags = if (isSwipeEnable) ItemTouchHelper.START or ItemTouchHelper.END else 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        val data = adapter.data
        // 不能拖到最后一项（添加按钮）上
        if (from < 0 || to < 0 || to >= data.size - 1 || from >= data.size - 1) {
            return false
        }
        // Adjacent swaps shift the items in between: moving 0 to 2 turns [a,b,c] into [b,c,a], not
        // [c,b,a].
        if (from < to) {
            for (i in from until to) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = isSwipeEnable
}
