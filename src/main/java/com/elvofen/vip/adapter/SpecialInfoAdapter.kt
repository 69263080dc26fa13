/*
 * Binds selected-topic goods into the item_special layout shared with SpecialAdapter, loading
 * goods_thumb with Glide and setting the name. tv_price is never set here, so it keeps the
 * layout's own text.
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.model.SelectedBean

/**
 * 专题页面
 */
class SpecialInfoAdapter :
    BaseQuickAdapter<SelectedBean.GoodsInfo, BaseViewHolder>(R.layout.item_special) {
    override fun convert(helper: BaseViewHolder, item: SelectedBean.GoodsInfo) {
        Glide.with(mContext).load(item.goods_thumb).into(helper.getView<ImageView>(R.id.sdv_img))
        helper.setText(R.id.tv_true_name, item.goods_name)
        // As in SpecialAdapter, the divider is visible when the list size reaches the adapter
        // position plus one, and gone otherwise.
        if(data.size >= helper.adapterPosition+1){
            val line = helper.getView<View>(R.id.view_line)
            line.visibility = View.VISIBLE
        }else{
            val line = helper.getView<View>(R.id.view_line)
            line.visibility = View.GONE
        }
    }
}
