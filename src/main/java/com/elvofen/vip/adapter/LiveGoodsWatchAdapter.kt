/*
 * Binds one goods of the room: its number, its rounded picture, its name, and a price that
 * StringUtils builds from "¥" plus promote_price. The cart icon is registered as a child click, so
 * the adapter's child-click listener handles it.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 观看直播 - 商品列表: one goods of the room (number, picture, name, price) with the cart button.
 */
class LiveGoodsWatchAdapter : BaseQuickAdapter<LiveGoodsBean.Good, MyBaseViewHolder>(R.layout.item_live_goods_watch) {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: LiveGoodsBean.Good) {
        helper.setText(R.id.tv_goods_no, item.goods_number)
        helper.setImage(R.id.iv_goods_img, item.goods_img, mContext, 4)
        helper.setText(R.id.tv_goods_name, item.goods_name)
                .setText(R.id.tv_goods_price, strUtils.changNewPricesize("¥" + item.promote_price))
        helper.addOnClickListener(R.id.iv_shopcar)
    }
}
