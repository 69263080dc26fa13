package com.elvofen.vip.adapter

import android.app.Activity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.BrandInfoBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 品牌页: one goods of the brand (picture, name, price, market price), below the brand header.
 */
class BrandInfoAdapter(private var activity: Activity?) :
    BaseQuickAdapter<BrandInfoBean.Good, MyBaseViewHolder>(R.layout.item_brand_info_good) {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: BrandInfoBean.Good) {
        helper.setImage(R.id.iv_brand_good, item.goods_thumb, mContext, 4)
        helper.setText(R.id.tv_brand_good_name, item.goods_name)
                .setText(R.id.tv_brand_good_price, strUtils.changNewPricesize("¥" + item.shop_price))
        val oldPrice = helper.getView<TextView>(R.id.tv_brand_good_old_price)
        oldPrice.text = "¥" + item.market_price
        strUtils.setCenterLine(oldPrice)
    }

    /** Lets go of the activity when the screen closes. */
    fun onDestory() {
        activity = null
    }
}
