/*
 * Plays one video taken from intent extras. STR_VIDEO_URL gives the video and STR_IMAGE its
 * thumbnail. Playback starts as soon as the player view is set up, and every player is released
 * when the activity pauses.
 */
package com.elvofen.vip.ui.live.activity

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

@NBSInstrumented
class VideoLiveActivity : BaseActivity() {

    override fun initView() {
        Glide.with(this)
                .load(intent.getStringExtra(STR_IMAGE))
                .apply(RequestOptions.placeholderOf(R.mipmap.goods_null_img))
                .apply(RequestOptions.errorOf(R.mipmap.goods_null_img))
                .into(findViewById<JZVideoPlayerStandard>(R.id.view_video).thumbImageView)
        // Glide loads asynchronously, so this placeholder shows in the same thumbnail view until
        // the Glide image arrives.
        findViewById<JZVideoPlayerStandard>(R.id.view_video).thumbImageView.setImageResource(R.mipmap.goods_null_img)
        findViewById<JZVideoPlayerStandard>(R.id.view_video).setUp(intent.getStringExtra(STR_VIDEO_URL), 2, "")
        findViewById<JZVideoPlayerStandard>(R.id.view_video).thumbImageView.scaleType =  ImageView.ScaleType.CENTER_CROP
        findViewById<JZVideoPlayerStandard>(R.id.view_video).startVideo()
    }

    override fun onClick(v: View?) {

    }

    override fun onPause() {
        super.onPause()
        // Releasing here stops playback whenever the activity pauses. In this class startVideo is
        // called only from initView, so nothing here restarts playback on resume.
        JZVideoPlayerStandard.releaseAllVideos()
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_video

}
