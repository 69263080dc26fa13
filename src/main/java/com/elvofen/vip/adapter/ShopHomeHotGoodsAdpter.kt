/*
 * Binds each hot goods item on the shop home page to a row. The image is loaded with Glide using a
 * shared options object, and the row also shows the name and a price view with a bargain-price
 * prefix before the ¥ amount.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.model.SelectedProductsBean
import com.elvofen.vip.utils.tool.StringUtils

class ShopHomeHotGoodsAdpter : BaseQuickAdapter<SelectedProductsBean.Good, MyBaseViewHolder>(R.layout.item_shop_home_hot_good) {
    var requestOptins = RequestOptions()
    var strUtil = StringUtils()

    /**
     * The options are built once and reused for every load, giving images rounded corners and
     * showing the goods_null_img picture while loading or on error.
     */
    init {
        requestOptins = RequestOptions.bitmapTransform(RoundedCorners(10))
        requestOptins.error(R.mipmap.goods_null_img)
        requestOptins.placeholder(R.mipmap.goods_null_img)
    }

    override fun convert(helper: MyBaseViewHolder, item: SelectedProductsBean.Good) {
        Glide.with(mContext).load(item.goods_img).apply(requestOptins).into(helper.getView<ImageView>(R.id.img_good))
        helper.setText(R.id.tv_good_name, item.goods_name)
        val priceView = helper.getView<EasyTextView>(R.id.tv_price)
        priceView.setTextLeft("惊爆价:")
        priceView.icon("¥" + item.goods_price)
        priceView.build()
    }
}
