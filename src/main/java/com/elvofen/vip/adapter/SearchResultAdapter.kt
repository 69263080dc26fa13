/*
 * Binds one search result: a picture rounded by 4 dp, the name, the shop price formatted by
 * StringUtils, and the market price struck through as the old price.
 */
package com.elvofen.vip.adapter

import android.app.Activity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.SearchResultBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 商品搜索结果: one goods (picture, name, price, market price).
 */
class SearchResultAdapter(val activity: Activity) : BaseQuickAdapter<SearchResultBean.Data, MyBaseViewHolder>(R.layout.item_search_result) {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: SearchResultBean.Data) {
        helper.setImage(R.id.iv_goods_img, item.goods_thumb, mContext, 4)
        helper.setText(R.id.tv_goods_name, item.name)
                .setText(R.id.tv_goods_price, strUtils.changNewPricesize("¥" + item.shop_price))
        val oldPrice = helper.getView<TextView>(R.id.tv_goods_old_price)
        oldPrice.text = "¥" + item.market_price
        // The text is set first, then StringUtils marks it with a centre line. This runs on every
        // bind, so recycled rows keep the line for each goods they show.
        strUtils.setCenterLine(oldPrice)
    }
}
