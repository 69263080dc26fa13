/*
 * Binds each BannerAd to a single image cell, passing its ad_code string to EasyGlide as the image
 * source along with the good_home_big_null_img drawable.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.BannerAd

class BannerAdImageAdpter : BaseQuickAdapter<BannerAd, BaseViewHolder>(R.layout.item_serch_image){
    override fun convert(helper: BaseViewHolder, item: BannerAd) {
        val img=helper.getView<ImageView>(R.id.iv_imgage)
        EasyGlide.loadImage(mContext,item.ad_code,img,R.mipmap.good_home_big_null_img)
    }

}
