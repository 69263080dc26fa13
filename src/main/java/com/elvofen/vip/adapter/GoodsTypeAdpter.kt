package com.elvofen.vip.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.model.BannerAd

/**
 * 首页商品分类: one menu entry (icon and name), a fifth of the screen wide.
 */
class GoodsTypeAdpter : BaseQuickAdapter<BannerAd, MyBaseViewHolder>(R.layout.item_goods_type) {

    override fun convert(helper: MyBaseViewHolder, item: BannerAd) {
        // Five entries fill the screen's width, also when the list scrolls sideways.
        if (BaseApplication.screenWidth > 0) {
            val params = helper.itemView.layoutParams
            params.width = BaseApplication.screenWidth / 5
            helper.itemView.layoutParams = params
        }
        Glide.with(mContext).load(item.ad_code ?: "").into(helper.getView<ImageView>(R.id.iv_goods_type))
        helper.setText(R.id.tv_goods_type, item.ad_name)
    }
}
