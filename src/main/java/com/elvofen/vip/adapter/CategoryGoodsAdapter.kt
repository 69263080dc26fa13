package com.elvofen.vip.adapter

import android.app.Activity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.CategoryBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 分类商品列表: one goods of a category (or of a coupon) with its picture, name, price and market price.
 */
class CategoryGoodsAdapter(private var activity: Activity?) :
    BaseQuickAdapter<CategoryBean.Data, MyBaseViewHolder>(R.layout.item_category_goods) {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: CategoryBean.Data) {
        helper.setImage(R.id.iv_goods, item.goods_thumb, mContext, 4)
        helper.setText(R.id.tv_goods_name, item.goods_name)
        helper.setText(R.id.tv_goods_price, strUtils.changNewPricesize("¥" + strUtils.getSalesPrice(item.promote_price, item.shop_price)))
        val oldPrice = helper.getView<TextView>(R.id.tv_goods_market_price)
        oldPrice.text = "¥" + item.market_price
        strUtils.setCenterLine(oldPrice)
    }

    /** Lets go of the activity when the screen closes. */
    fun onDestory() {
        activity = null
    }
}
