/*
 * Lists a store's goods in item_special rows. Each row loads goods_thumb with Glide and shows the
 * name and the shop price prefixed with ¥.
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.model.StoreShopBean

class SpecialAdapter :
    BaseQuickAdapter<StoreShopBean.GoodsInfo, BaseViewHolder>(R.layout.item_special) {
    override fun convert(helper: BaseViewHolder, item: StoreShopBean.GoodsInfo) {
        Glide.with(mContext).load(item.goods_thumb).into(helper.getView<ImageView>(R.id.sdv_img))
        helper.setText(R.id.tv_true_name, item.goods_name)
            .setText(R.id.tv_price, "¥" + item.shop_price)
        // The divider is shown when the list size is at least the row's adapter position plus one,
        // and hidden otherwise.
        if(data.size >= helper.adapterPosition+1){
            val line = helper.getView<View>(R.id.view_line)
            line.visibility = View.VISIBLE
        }else{
            val line = helper.getView<View>(R.id.view_line)
            line.visibility = View.GONE
        }
    }
}
