/*
 * Fills one XBannerVideosView page. Both the video player and the image view are hidden first. If
 * the url is non-empty, the page at util.Int_ZREO becomes a video with its thumbnail, and other
 * pages show `view` as an image that opens a browser on click. An empty url always gives the image
 * page.
 */
package com.elvofen.vip.utils.tool

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.XBannerVideosView
import com.elvofen.vip.utils.view.pictureview.JBrowseImgTwoActivity

internal class InitOtherViewBannerAdapter(val util: GoodsInfoUtil) : XBannerVideosView.XBannerAdapter {

        override fun loadBanner(banner: XBannerVideosView, dtaas: Any?, view: Any?,url: Any?, root: View, position: Int) {
            //获取自定义的布局
            val videoBaner = root.findViewById<JZVideoPlayerStandard>(R.id.video_baner)
            val iv_banner= root.findViewById<ImageView>(R.id.iv_banner)
            // Both views are hidden before one is shown again. Without this, a reused root could
            // keep showing the player or image from another page.
            videoBaner.visibility = View.GONE
            iv_banner.visibility = View.GONE
            if (!util.strUtil.isEmpty(url.toString())) {
                // Only the position equal to util.Int_ZREO shows the video. Other positions
                // with a url show an image.
                if (position == util.Int_ZREO) {//视频
                    videoBaner.visibility = View.VISIBLE

                    // The thumbnail is loaded from the same url that is given to the player.
                    EasyGlide.loadImage(util.activity, url.toString(), videoBaner.thumbImageView)
                    videoBaner.setUp(url.toString(), 0, "")

                    videoBaner.thumbImageView.scaleType = ImageView.ScaleType.CENTER_CROP//这里别设置FIT_CENTER  缩放类型
                    videoBaner.setTextView(util.tv_hot_sales)
                    videoBaner.setOtherViewView(util.tv_bannerpage)
                } else {//图片
                    iv_banner.visibility = View.VISIBLE
                    iv_banner.setOnClickListener{
                        // The modulo keeps the index inside the list. For example, position 5 with
                        // 3 images opens index 2. dtaas must really be an ArrayList<String>, or
                        // the cast throws when the banner is clicked.
                        JBrowseImgTwoActivity.start(util.activity,
                            dtaas as ArrayList<String>, position % dtaas.size
                        )
                    }
                    // The image shown comes from `view`, not from url.
                    Glide.with(util.activity).load(view).into(iv_banner)
                }
            }else{
                // With an empty url, position is not checked, so even the Int_ZREO page shows an
                // image.
                iv_banner.visibility = View.VISIBLE
                iv_banner!!.setOnClickListener{
                    JBrowseImgTwoActivity.start(util.activity,
                        dtaas as ArrayList<String>, position % dtaas.size)
                }
                Glide.with(util.activity).load(view).into(iv_banner)
            }
        }
}
