package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.model.BannerAd

/**
 * 选品: the hot-goods ads of the home page, one picture each (ad_code) in the layout handed over;
 * a tap opens the ad as the fragment does (setChooseClass).
 */
class XuanPinUtil {

    fun setHotGoods(activity: Activity, fragment: BaseLazyFragment, ads: List<BannerAd>, layout: LinearLayout) {
        layout.removeAllViews()
        for (ad in ads) {
            val image = ImageView(activity)
            image.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            image.adjustViewBounds = true
            image.scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(activity).load(ad.ad_code).into(image)
            image.setOnClickListener { fragment.setChooseClass(ad) }
            layout.addView(image)
        }
    }
}
