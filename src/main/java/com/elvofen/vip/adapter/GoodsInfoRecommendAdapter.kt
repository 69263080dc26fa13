/*
 * Binds a recommended goods tile: thumbnail, name, and the ¥-prefixed shop price passed through
 * StringUtils.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 商品详情: recommended goods in a two-column grid (picture, name, price).
 */
class GoodsInfoRecommendAdapter :
    BaseQuickAdapter<GoodsInfoNewBean.RecommendGood, MyBaseViewHolder>(R.layout.item_goodsinfo_recommend_good) {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: GoodsInfoNewBean.RecommendGood) {
        helper.setImage(R.id.iv_recommend_good, item.goods_thumb, mContext, 4)
        // Only shop_price is used here; other goods lists choose between promote_price and
        // shop_price through getSalesPrice.
        helper.setText(R.id.tv_recommend_good_name, item.goods_name)
                .setText(R.id.tv_recommend_good_price, strUtils.changNewPricesize("¥" + item.shop_price))
    }
}
