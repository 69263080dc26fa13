/*
 * Binds one goods row of a special page: picture, name and the sale price passed through
 * StringUtils, then the market price in its own view.
 */
package com.elvofen.vip.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.SpecialinfoBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 专题商品: one goods (picture, name, price, market price).
 */
class SpecialinfoGoodsAdapter : BaseQuickAdapter<SpecialinfoBean.Good, MyBaseViewHolder>(R.layout.item_specialinfo_goods) {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: SpecialinfoBean.Good) {
        helper.setImage(R.id.iv_goods_img, item.goods_thumb, mContext, 4)
        helper.setText(R.id.tv_goods_name, item.goods_name)
                .setText(R.id.tv_goods_price, strUtils.changNewPricesize("¥" + item.shop_price))
        // The market price is set on the TextView itself rather than through the helper chain,
        // because setCenterLine takes that view.
        val oldPrice = helper.getView<TextView>(R.id.tv_goods_old_price)
        oldPrice.text = "¥" + item.market_price
        strUtils.setCenterLine(oldPrice)
    }
}
