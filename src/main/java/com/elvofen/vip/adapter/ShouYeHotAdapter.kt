/*
 * Shows each banner ad as an image loaded by Glide from ad_code, sized to the full screen width.
 * The height keeps a 375:96 ratio: a 1080-pixel width gives 1080*96/375, truncated to 276.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.utils.tool.ScreenLengthUtils

class ShouYeHotAdapter : BaseQuickAdapter<BannerAd, MyBaseViewHolder>(R.layout.view_hot_image) {

    override fun convert(helper: MyBaseViewHolder, item: BannerAd) {
        val imageHot = helper.getView<ImageView>( R.id.image_hot)
        // The cast requires the image's parent in view_hot_image to be a LinearLayout.
        val layoutParams: LinearLayout.LayoutParams = imageHot.layoutParams as LinearLayout.LayoutParams
        layoutParams.width= ScreenLengthUtils.getScreenWidth(mContext)
        layoutParams.height=layoutParams.width*96/375
        imageHot.layoutParams=layoutParams
        Glide.with(mContext).load(item.ad_code).into(imageHot)
    }
}
