package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.ShopPreviewEntity

/**
 * 店铺编辑: one goods of the shop (name) with its actions, move up and remove (child clicks).
 */
class ShopSortAdapter : BaseQuickAdapter<ShopPreviewEntity.DataBean.SingleGoodsBean, MyBaseViewHolder>(R.layout.item_shop_sort) {

    override fun convert(helper: MyBaseViewHolder, item: ShopPreviewEntity.DataBean.SingleGoodsBean) {
        helper.setText(R.id.tv_goods_name, item.goods_name)
        helper.addOnClickListener(R.id.tv_sort_up)
                .addOnClickListener(R.id.tv_sort_del)
    }
}
