/*
 * Shows hot-goods cards from LiveRecommendShowBean.Good. Each row loads goods_img into img_good
 * with the one RequestOptions built in init, and writes shop_price into an EasyTextView with a ¥
 * prefix.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.model.LiveRecommendShowBean
import com.elvofen.vip.utils.tool.StringUtils

class LiveHomeHotGoodsAdpter :
        BaseQuickAdapter<LiveRecommendShowBean.Good, MyBaseViewHolder>(R.layout.item_live_home_hot_good) {
    var requestOptins: RequestOptions = RequestOptions()
    var strUtil = StringUtils()

    init {
        // RoundedCorners(10) gives the loaded image a 10-pixel corner radius; goods_null_img is
        // set as both the error and the placeholder image.
        requestOptins = RequestOptions.bitmapTransform(RoundedCorners(10))
        requestOptins.error(R.mipmap.goods_null_img)
        requestOptins.placeholder(R.mipmap.goods_null_img)
    }

    override fun convert(helper: MyBaseViewHolder, item: LiveRecommendShowBean.Good) {
        Glide.with(mContext).load(item.goods_img).apply(requestOptins).into(helper.getView<ImageView>(R.id.img_good))
        val textView = helper.getView<EasyTextView>(R.id.tv_price)
        textView.setTextLeft("¥")
        // The price is shown through toString with no extra formatting; build() is called only
        // after both the prefix and the price are set.
        textView.icon(item.shop_price.toString())
        textView.build()
    }
}
