/*
 * Binds featured entries from FeaturedListBean.Data by loading each cover into img_live_bg with
 * Glide. The RequestOptions sets goods_null_img as the error image, with no corner rounding or
 * placeholder, unlike the hot-goods adapter.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.FeaturedListBean
import com.elvofen.vip.utils.tool.StringUtils

class LiveHomeTopAdapter : BaseQuickAdapter<FeaturedListBean.Data, MyBaseViewHolder>(R.layout.item_live_recommend) {
    var requestOptins: RequestOptions = RequestOptions()
    var strUtil = StringUtils()

    init {
        requestOptins.error(R.mipmap.goods_null_img)
    }

    override fun convert(helper: MyBaseViewHolder, item: FeaturedListBean.Data) {
        Glide.with(mContext).load(item.cover).apply(requestOptins).into(helper.getView<ImageView>(R.id.img_live_bg))
    }
}
