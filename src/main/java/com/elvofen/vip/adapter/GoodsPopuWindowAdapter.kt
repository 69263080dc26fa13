package com.elvofen.vip.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.model.GoodsInfoNewBean

/**
 * 商品规格弹窗: one specification row (its name and its values). A tap on a value picks it (one per
 * row) or, tapped again, clears it; the owner hears each change through viewItem.
 */
abstract class GoodsPopuWindowAdapter :
    BaseQuickAdapter<GoodsInfoNewBean.Specification, MyBaseViewHolder>(R.layout.item_goods_popu_spec) {

    /** The picked value's position in each row (-1: none), by row. */
    private val picked = HashMap<Int, Int>()

    /**
     * isclean: the row's pick was cleared; clikItem: the row; item: the value tapped; itemName: the
     * row's name.
     */
    abstract fun viewItem(isclean: Boolean, clikItem: Int, item: GoodsInfoNewBean.Value, itemName: String)

    override fun convert(helper: MyBaseViewHolder, item: GoodsInfoNewBean.Specification) {
        val row = helper.layoutPosition - headerLayoutCount
        helper.setText(R.id.tv_spec_name, item.name)
        val list = helper.getView<RecyclerView>(R.id.list_spec_value)
        list.layoutManager = GridLayoutManager(mContext, 3)
        list.isNestedScrollingEnabled = false
        val valueAdapter = object : BaseQuickAdapter<GoodsInfoNewBean.Value, BaseViewHolder>(R.layout.item_goods_popu_spec_value) {
            override fun convert(holder: BaseViewHolder, value: GoodsInfoNewBean.Value) {
                val isPicked = picked[row] == holder.layoutPosition
                val tv = holder.getView<TextView>(R.id.tv_spec_value)
                tv.text = value.label
                tv.setTextColor(ContextCompat.getColor(mContext, if (isPicked) R.color.mainColor else R.color.color_333333))
                tv.setBackgroundResource(if (isPicked) R.color.color_faf6f6 else R.color.color_f4)
            }
        }
        list.adapter = valueAdapter
        valueAdapter.setNewData(item.values)
        valueAdapter.setOnItemClickListener { _, _, position ->
            val value = item.values[position]
            if (picked[row] == position) {
                picked.remove(row)
                viewItem(true, row, value, item.name)
            } else {
                picked[row] = position
                viewItem(false, row, value, item.name)
            }
            valueAdapter.notifyDataSetChanged()
        }
    }
}
