/*
 * Renders a two-level category list in which each parent row has a name chip styled by isSelect. A
 * parent with children also shows an arrow and a nested four-column grid, visible only while
 * isOpen is true. Taps on the parent name are reported through the child-click listener. Taps in
 * the nested grid are handled here: they clear every parent's selection and leave at most one
 * child selected. Selection and open state live on the bean objects, so they survive rebinding
 * even though the nested adapter is rebuilt on each bind.
 */
package com.elvofen.vip.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.model.ShopTwoLevelCategoryBean

class ShopCategoryAdpter(var context: Context) : BaseQuickAdapter<ShopTwoLevelCategoryBean.DataBean, MyBaseViewHolder>(R.layout.item_category_shop) {
    override fun convert(helper: MyBaseViewHolder, item: ShopTwoLevelCategoryBean.DataBean?) {
        val textLevelName = helper.getView<EasyTextView>(R.id.tv_level_name)
        textLevelName?.text = item?.name ?: ""
        // Selected chips get a stroke and a white fill. The else branch sets the stroke width back
        // to 0 so a recycled, previously selected view loses its border.
        if (item?.isSelect == true) {
            textLevelName?.setStrokeColor(Color.parseColor("#FFFF0650"))
            textLevelName?.setTextColor(Color.parseColor("#FFFF004C"))
            textLevelName?.setSolid(Color.parseColor("#FFFFFFFF"))
            textLevelName?.setStrokeWidth(4)
        } else {
            textLevelName?.setStrokeWidth(0)
            textLevelName?.setSolid(Color.parseColor("#FFF3F4F6"))
            textLevelName?.setTextColor(Color.parseColor("#FF444444"))
        }

        // Rows whose child list is null or empty take the else branch, which hides both the arrow
        // and the grid.
        if (!(item?.child == null || item.child.size <= 0)) {

            val childRecyclerView = helper.getView<RecyclerView>(R.id.rv_child_list)
            val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
            ivArrow?.visibility = View.VISIBLE
            if (item?.isOpen ?: false) {
                ivArrow?.rotation = 90f
                childRecyclerView?.visibility = View.VISIBLE
                childRecyclerView?.layoutManager = GridLayoutManager(mContext, 4)
                // A new ChildAdpter is built on every bind of an open row and given item.child
                // itself, so child selection flags are written straight into the parent bean's
                // list.
                val childAdpter = ChildAdpter(mContext)
                childAdpter.setNewData(item.child)
                childRecyclerView?.adapter = childAdpter
                childAdpter.setOnItemClickListener { adapter, _, position ->
                    data.forEach {
                        it.isSelect = false
                    }
                    notifyDataSetChanged()
                    // Tapping child 1 of [A, B, C] while B is unselected selects B and clears A
                    // and C. Tapping B again toggles it off and leaves none selected.
                    adapter.data.forEachIndexed { index, any ->
                        val item = any as ShopTwoLevelCategoryBean.ChildBean
                        if (index == position) {
                            item.isSelect = !item.isSelect
                        } else {
                            item.isSelect = false
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            } else {
                ivArrow?.rotation = 0f
                childRecyclerView?.visibility = View.GONE
            }
        } else {
            helper.setGone(R.id.rv_child_list, false).setGone(R.id.iv_arrow, false)
        }
        helper.addOnClickListener(R.id.tv_level_name)
    }

    //子列表
    class ChildAdpter(var context: Context) : BaseQuickAdapter<ShopTwoLevelCategoryBean.ChildBean, MyBaseViewHolder>(R.layout.item_category_child) {
        override fun convert(helper: MyBaseViewHolder, item: ShopTwoLevelCategoryBean.ChildBean?) {
            val textChildName = helper.getView<EasyTextView>(R.id.tv_child_name)
            textChildName?.text = item?.name ?: ""
            if (item?.isSelect == true) {
                textChildName?.setStrokeColor(Color.parseColor("#FFFF0650"))
                textChildName?.setTextColor(Color.parseColor("#FFFF004C"))
                textChildName?.setSolid(Color.parseColor("#FFFFFFFF"))
                textChildName?.setStrokeWidth(4)
            } else {
                textChildName?.setStrokeWidth(0)
                textChildName?.setSolid(Color.parseColor("#FFF3F4F6"))
                textChildName?.setTextColor(Color.parseColor("#FF444444"))
            }
        }
    }
}
