/*
 * Binds each single-goods row: thumbnail, name, a shop price formatted by StringUtils, and a
 * market price passed to StringUtils.setCenterLine.
 */
package com.elvofen.vip.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.ShopManagerSingleBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 店铺管理 - 单品: one goods of the shop (picture, name, price, market price).
 */
class ShopManagerSingleAdapter :
    BaseQuickAdapter<ShopManagerSingleBean.SingleGood, MyBaseViewHolder>(R.layout.item_shop_single) {

    /**
     * One StringUtils instance is shared by every row this adapter binds.
     */
    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: ShopManagerSingleBean.SingleGood) {
        helper.setImage(R.id.iv_single_img, item.goods_thumb, mContext, 4)
        helper.setText(R.id.tv_single_name, item.goods_name)
                .setText(R.id.tv_single_price, strUtils.changNewPricesize("¥" + item.shop_price))
        val oldPrice = helper.getView<TextView>(R.id.tv_single_old_price)
        oldPrice.text = "¥" + item.market_price
        strUtils.setCenterLine(oldPrice)
    }
}
