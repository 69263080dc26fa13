/*
 * Handles taps on a category row's name. A row with children toggles its open state and, when it
 * opens, may scroll the list. A leaf row toggles its own selection and clears every other
 * selection, including all children of parent rows. The LinearLayoutManager given must be the one
 * laying out this adapter's list, because positions are read and scrolled through it.
 */
package com.elvofen.vip.ui.dialog

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.model.ShopTwoLevelCategoryBean

/**
 * 商铺的二级分类点击事件
 */
internal class DialogShopTwoLevelCategoryInitView1(private val llm: LinearLayoutManager) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, i: Int) {
        if (view.id == R.id.tv_level_name) {
            // Throws if the adapter is null or the item is not a DataBean.
            val dataBean = adapter!!.data[i] as ShopTwoLevelCategoryBean.DataBean
            // 有子分类时切换展开状态
            if (dataBean.child != null && dataBean.child.size > 0) {
                dataBean.isOpen = !dataBean.isOpen
                adapter.notifyItemChanged(i)
                if (dataBean.isOpen) {
                    //不能把前面的滚上去
                    val firstVisibleItemPositions = llm.findFirstCompletelyVisibleItemPosition() + 1
                    if (i >= firstVisibleItemPositions) {
                        llm.scrollToPositionWithOffset(firstVisibleItemPositions, 0)
                    }
                }
            } else {
                //其他条目全部回复原始状态
                adapter.data.forEachIndexed { j, bean ->
                    bean as ShopTwoLevelCategoryBean.DataBean
                    //修改其他
                    if (bean.child != null && bean.child.size > 0) {
                        // Parent rows are never selected themselves; only their children are
                        // cleared.
                        bean.child.forEach { iTemp ->
                            iTemp.isSelect = false
                        }
                    } else {
                        if (j == i) {
                            //需要打开或者关闭当前的条目
                            bean.isSelect = !dataBean.isSelect//点击效果 选中改变没选中改变
                        } else {
                            bean.isSelect = false
                        }
                    }
                }
                // Many rows may have changed, so the whole list is refreshed.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
