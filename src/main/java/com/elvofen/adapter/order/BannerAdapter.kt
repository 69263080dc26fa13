/*
 * Feeds a ViewPager with an endlessly repeating carousel of image URLs, where the first slot of
 * each cycle becomes a video player when a video URL is set. update replaces the list and
 * refreshes the pager, getCount reports a huge count, and instantiateItem maps each position back
 * into the list with a modulo. destroyItem removes the view that instantiateItem added and
 * returned, and isViewFromObject matches the two by identity. setOther must be called before pages
 * are built for the video page to receive that extra view.
 */
package com.elvofen.adapter.order

import android.app.Activity
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard
import com.elvofen.vip.R
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.pictureview.JBrowseImgTwoActivity

import java.util.ArrayList

class BannerAdapter(var mContext: Activity,var textView : TextView) : PagerAdapter() {
    private var imgUrls: ArrayList<String>? = null
    var videoUrl: String? = null
    var otherTextView: View? = null

    fun setOther(otherTextView: View) {
        this.otherTextView = otherTextView
    }

    /**
     * The video URL is stored only on the first call, and only if it is non-null; later calls
     * clear and swap the list but keep the old video URL.
     */
    fun update(resIds: ArrayList<String>, videoUrl: String?) {
        if (this.imgUrls != null) {
            this.imgUrls!!.clear()
            this.imgUrls = resIds
            this.notifyDataSetChanged()
        } else {
            this.imgUrls = resIds
            if (videoUrl != null) {
                this.videoUrl = videoUrl
            }
            this.notifyDataSetChanged()
        }

    }


    override fun getCount(): Int {
        // A non-empty list gives Integer.MAX_VALUE pages so the pager can keep scrolling; a null
        // or empty list gives 0 pages.
        return if (imgUrls == null || imgUrls!!.isEmpty()) 0 else Integer.MAX_VALUE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With 3 URLs, position 7 gives index 7 % 3 = 1.
        val url = imgUrls!![position % imgUrls!!.size]
        // With 3 URLs, positions 0, 3 and 6 become video pages, each using the first URL as its
        // thumbnail.
        if (!StringUtils.isEmpty(videoUrl) && position % imgUrls!!.size == 0) {

            val videoPlayerStandard = JZVideoPlayerStandard(mContext)
            Glide.with(mContext)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.goods_null_img))
                    .apply(RequestOptions.errorOf(R.mipmap.goods_null_img))
                    .into(videoPlayerStandard.thumbImageView)
            videoPlayerStandard.thumbImageView.setImageResource(R.mipmap.goods_null_img)
            videoPlayerStandard.setUp(videoUrl, 0, "")
            videoPlayerStandard.thumbImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            videoPlayerStandard.setTextView(textView)
            if (otherTextView != null) {
                videoPlayerStandard.setOtherViewView(otherTextView!!)
            }
            container.addView(videoPlayerStandard)
            return videoPlayerStandard
        } else {
            val imageView = ImageView(mContext)
            imageView.setOnClickListener {
                // The full-screen browser opens at the wrapped index, not at the raw pager
                // position.
                JBrowseImgTwoActivity.start(mContext, imgUrls!!, position % imgUrls!!.size)
            }
            Glide.with(mContext)
                    .load(url)
                    .into(imageView)
            container.addView(imageView)
            return imageView

        }
    }

}
