/*
 * Wraps a Tencent TXLivePlayer bound to a TXCloudVideoView and passes chosen player events on to
 * an ILiveRoomPlayListener. onCreate must run first: it finds the video and slide views in the
 * given layout and builds the player and its TXLivePlayConfig, and startPlay reaches mLivePlayer
 * through !!. startPlay switches streams on the one player, and pause and onResume forward
 * lifecycle calls to both player and view. destory stops playback and drops the view and context.
 * Buffering goes through setCacheStrategy, which remembers the last strategy in mCacheStrategy so
 * that a repeated call with the same value does nothing.
 */
package com.elvofen.vip.utils.roomlist

import android.content.Context
import android.os.Bundle
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.widget.LiveSlideView

@NBSInstrumented
class LiveRoomPlayHelper : ITXLivePlayListener {
    private var mContext: Context? = null
    private var mLivePlayer: TXLivePlayer? = null
    private var mPlVideoView: TXCloudVideoView? = null
    private lateinit var mLiveView: View
    var mLiveSlideView: LiveSlideView? = null

    val videoView: TXCloudVideoView?
        get() = mPlVideoView

    val liveView: View
        get() = mLiveView

    fun onCreate(context: Context, view: View) {
        mContext = context
        mLiveView = view

        // Both casts are to nullable types, so a layout without these ids leaves the fields null
        // here instead of throwing.
        mPlVideoView = view.findViewById(R.id.tx_cloud_video_view) as TXCloudVideoView?
        mLiveSlideView = view.findViewById(R.id.live_slide_view) as LiveSlideView?


        mPlayConfig = TXLivePlayConfig()
        // The player is configured to retry a failed connection up to 10 times, with a retry
        // interval value of 6.
        mPlayConfig!!.setConnectRetryCount(10)
        mPlayConfig!!.setConnectRetryInterval(6)
        mLivePlayer = TXLivePlayer(mContext)
        mLivePlayer!!.setPlayerView(mPlVideoView)
        mLivePlayer!!.setPlayListener(this)
        mLivePlayer!!.setRenderMode(0)

        // mCacheStrategy starts at 0, so this first call with CACHE_STRATEGY_AUTO always passes
        // the early return and applies a buffer that adjusts between 1 and 5 seconds.
        setCacheStrategy(mLivePlayer, mPlayConfig!!, CACHE_STRATEGY_AUTO)

        mLivePlayer!!.enableHardwareDecode(mHWDecode)
        mLivePlayer!!.setRenderRotation(mCurrentRenderRotation)
        mLivePlayer!!.setRenderMode(mCurrentRenderMode)
        // setCacheStrategy has already passed this same config object to the player; it is applied
        // again after the decode and render settings.
        mLivePlayer!!.setConfig(mPlayConfig)
    }

    /**
     * mLivePlayer: 直播 SDK 播放器对象
     * config：SDK配置对象
     * nCacheStrategy：播放器缓冲策略
     */
    private fun setCacheStrategy(mLivePlayer: TXLivePlayer?, config: TXLivePlayConfig, nCacheStrategy: Int) {

        // 若上一次设置的缓冲策略与这一次相同，不做多余操作
        if (mCacheStrategy == nCacheStrategy)
            // Example: a second call with CACHE_STRATEGY_AUTO after onCreate returns here without
            // touching the config or the player.
            return

        // Stored before the when, so a value that matches no branch is still remembered even
        // though the config is left unchanged.
        mCacheStrategy = nCacheStrategy

        // 共分三种情况：
        when (nCacheStrategy) {
            CACHE_STRATEGY_FAST  // 情况1：极速，缓冲固定 1s
            -> {
                //先设置自动调整缓冲为 “开”
                config.setAutoAdjustCacheTime(true)
                //然后设置最大缓冲时间 1s
                config.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST)
                //然后设置最小缓冲时间 1s
                config.setMinAutoAdjustCacheTime(CACHE_TIME_FAST)
                //最后再进行赋值即可
                mLivePlayer!!.setConfig(config)
            }

            CACHE_STRATEGY_SMOOTH  // 情况2：流畅，缓冲固定 5s
            ->
                //先设置自动调整缓冲为 “关”
                //然后设置最大缓冲时间 5s
                //然后设置最小缓冲时间 5s
                //最后再进行赋值即可
            {
                config.setAutoAdjustCacheTime(false)
                config.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH)
                config.setMinAutoAdjustCacheTime(CACHE_TIME_SMOOTH)
                mLivePlayer!!.setConfig(config)
            }

            CACHE_STRATEGY_AUTO  // 情况3：自动，缓冲在 1s 到 5s 之间自动调整
            -> {
                //先设置自动调整缓冲为 “开”
                config.setAutoAdjustCacheTime(true)
                //然后设置最大缓冲时间 5s
                config.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH)
                //然后设置最小缓冲时间 1s
                config.setMinAutoAdjustCacheTime(CACHE_TIME_FAST)
                //最后再进行赋值即可
                mLivePlayer!!.setConfig(config)
            }
        }
    }

    /**
     * 播放类型
     */
    private var mPlayType = 0

    /**
     * 播放 直播/点播地址
     */
    fun startPlay(playUrl: String) {
        if (mLivePlayer!!.isPlaying) {
            mLivePlayer!!.pause()
            mLivePlayer!!.stopPlay(true)
        }
        // mPlayType is never changed from 0 in this class, so every URL starts with the same play
        // type. A non-zero result only shows a toast and does not notify mPlayListener.
        val result = mLivePlayer!!.startPlay(playUrl, mPlayType)
        if (result != 0) {
            ToastCommonUtils.showCommonToast("无效的播放地址")
        }
    }

    /**
     * 退出播放
     */
    fun destory() {
        // The ?. calls make this a no-op on the player if onCreate never ran. mLivePlayer itself
        // is kept, so pause and onResume can still reach it afterwards while mPlVideoView is null.
        mLivePlayer?.pause()
        mLivePlayer?.stopPlay(true)

        mPlVideoView = null
        mContext = null
    }

    /**
     * 暂停播放
     */
    fun pause() {
        // The null checks let pause run before onCreate, or after destory has cleared
        // mPlVideoView.
        if (mLivePlayer != null) {
            // 暂停播放
            mLivePlayer!!.pause()
        }
        if (mPlVideoView != null) {
            // 暂停界面
            mPlVideoView!!.onPause()
        }
    }

    /**
     * 继续播放
     */
    fun onResume() {
        // Mirrors pause: the player resumes first, then the view, and each step is skipped when
        // its field is null.
        if (mLivePlayer != null) {
            // 继续播放
            mLivePlayer!!.resume()

        }
        if (mPlVideoView != null) {
            // 刷新界面
            mPlVideoView!!.onResume()

        }
    }

    /**
     * 极速播放
     */
    private val CACHE_STRATEGY_FAST = 1

    /**
     * 流畅播放
     */
    private val CACHE_STRATEGY_SMOOTH = 2

    /**
     * 自动调节
     */
    private val CACHE_STRATEGY_AUTO = 3

    /**
     * 极速 缓冲时间
     */
    private val CACHE_TIME_FAST = 1.0f

    /**
     * 流畅 缓冲时间
     */
    private val CACHE_TIME_SMOOTH = 5.0f

    /**
     * 缓存策略
     */
    private var mCacheStrategy: Int = 0

    /**
     * 是否硬解
     */
    private var mHWDecode = false

    //当前渲染方式
    private var mCurrentRenderMode: Int = 0

    //当前渲染方向
    private var mCurrentRenderRotation: Int = 0

    /**
     * Created in onCreate and shared with setCacheStrategy, which changes it and then hands it to
     * the player.
     */
    private var mPlayConfig: TXLivePlayConfig? = null

    /**
     * Optional: events that arrive before setPlayListener is called are dropped by the ?. calls in
     * onPlayEvent.
     */
    private var mPlayListener: ILiveRoomPlayListener? = null


    fun setPlayListener(listener: ILiveRoomPlayListener) {
        mPlayListener = listener
    }

    override fun onNetStatus(bundle: Bundle?) {
    }

    /**
     * Only the listed event codes get a response, and every other event is ignored. Of the param
     * bundle, only its EVT_MSG entry is read.
     */
    override fun onPlayEvent(event: Int, param: Bundle?) {

        when (event) {
            2003 -> {
                mPlayListener?.firstFrameStartPlay()//第一帧开播
            }
            -2301, 2006 -> {
                mPlayListener?.netDisconnect()//断网
            }
            -2307, -2306, -2304, -2303, -2302 -> {
                if (param != null) {
                    // The SDK's message is shown as it is. If the key is missing, getString
                    // returns null and that null is passed to the toast.
                    val string = param.getString("EVT_MSG")
                    ToastCommonUtils.showCommonToast(string)
                } else {
                    ToastCommonUtils.showCommonToast("视频读取错误")
                }
            }

            3001 -> ToastCommonUtils.showCommonToast("DNS连接失败")
            3002 -> ToastCommonUtils.showCommonToast("连接服务器失败")
        }
    }

    /**
     * Called only from onPlayEvent. Neither method takes arguments, so the receiver learns which
     * event happened but gets none of its details.
     */
    interface ILiveRoomPlayListener {//监听播放
        fun firstFrameStartPlay()

        fun netDisconnect()
    }


}
