/*
 * Plays a video as soon as the screen opens. A thumbnail loaded with Glide sits under the player
 * and shows goods_null_img while loading and on error. All players are released in onPause, so
 * leaving or covering the screen stops playback.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

/**
 * Plays a material video: the STR_VIDEOURL extra, with the STR_VIDEOIMAGEURL extra as its
 * thumbnail.
 */
class VideoActivity : BaseActivity() {

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_video

    override fun initView() {
        val player = findViewById<JZVideoPlayerStandard>(R.id.view_video)
        Glide.with(this)
                .load(intent.getStringExtra(STR_VIDEOIMAGEURL))
                .apply(RequestOptions.placeholderOf(R.mipmap.goods_null_img))
                .apply(RequestOptions.errorOf(R.mipmap.goods_null_img))
                .into(player.thumbImageView)
        player.setUp(intent.getStringExtra(STR_VIDEOURL), 2, "")
        // CENTER_CROP fills the thumbnail view and trims the edges instead of letterboxing.
        player.thumbImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        player.startVideo()
    }

    override fun onClick(v: View?) {
    }

    override fun onPause() {
        super.onPause()
        // The release happens on pause rather than on destroy, so playback stops as soon as the
        // screen is no longer in front.
        JZVideoPlayerStandard.releaseAllVideos()
    }
}
