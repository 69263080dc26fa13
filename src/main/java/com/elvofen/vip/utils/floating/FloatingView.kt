/*
 * Plays a live stream inside a floating view and reports playback failures to the user. initView
 * inflates the layout, wires the close button and builds the player. startPlay then starts a URL
 * with the stored decode, rotation and render settings. Player callbacks arrive through
 * onPlayEvent and onNetStatus: some close the window through the inherited listener, some only
 * stop playback, and others only show a toast. initView must run before any other player call.
 */
package com.elvofen.vip.utils.floating

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.R
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.ToastCommonUtils

/**
 * 浮动窗口
 */
class FloatingView : BaseFloatingView, ITXLivePlayListener {

    private val CACHE_STRATEGY_FAST = 1        //极速
    private val CACHE_STRATEGY_SMOOTH = 2      //流畅
    private val CACHE_STRATEGY_AUTO = 3        //自动

    private val CACHE_TIME_FAST = 1.0f      //极速
    private val CACHE_TIME_SMOOTH = 5.0f    //流畅

    /**
     * Starts at 0, which matches no strategy constant, so the first setCacheStrategy call always
     * gets past its early return.
     */
    private var mCacheStrategy: Int = 0     // 缓存策略
    private var mLivePlayer: TXLivePlayer? = null
    private var mPlayType: Int = 0
    private var mCurrentRenderMode: Int = 0
    private var mCurrentRenderRotation: Int = 0
    private var mHWDecode: Boolean = false
    private lateinit var mVideoView: TXCloudVideoView

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_floating_video_live, this, true)
        mVideoView = findViewById(R.id.mVideoView)
        findViewById<View>(R.id.vClose).setOnClickListener {
            stopPlay()
            listener?.closeFloating()
        }
        // Must come after the mVideoView assignment, because initPlayer passes that lateinit view
        // to the player.
        initPlayer()
    }


    private fun initPlayer() {
        mLivePlayer = TXLivePlayer(context)
        val config = TXLivePlayConfig()
        config.setConnectRetryCount(10)
        config.setConnectRetryInterval(6)
        mLivePlayer!!.setPlayerView(mVideoView)
        mLivePlayer!!.setPlayListener(this)
        mLivePlayer!!.setRenderMode(0)
        mLivePlayer!!.setConfig(config)
        // Writes the automatic cache bounds into the same config and sets it on the player again.
        setCacheStrategy(mLivePlayer, config, CACHE_STRATEGY_AUTO)
    }

    /**
     * Returns at once if the strategy is already current. Otherwise it writes cache-time bounds
     * into config and pushes them to the passed player, which shadows the field. Example: SMOOTH
     * turns auto-adjust off and pins both bounds at 5.0. FAST keeps auto-adjust on but pins both
     * bounds at 1.0. AUTO lets the cache time vary from 1.0 to 5.0. An unknown value is still
     * stored but changes nothing.
     */
    fun setCacheStrategy(mLivePlayer: TXLivePlayer?, config: TXLivePlayConfig, nCacheStrategy: Int) {
        if (mCacheStrategy == nCacheStrategy) {
            return
        }
        this.mCacheStrategy = nCacheStrategy
        if (nCacheStrategy == CACHE_STRATEGY_FAST) {
            // 极速
            config.setAutoAdjustCacheTime(true)
            config.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST)
            config.setMinAutoAdjustCacheTime(CACHE_TIME_FAST)
            mLivePlayer!!.setConfig(config)
        } else if (nCacheStrategy == CACHE_STRATEGY_SMOOTH) {
            // 流畅
            config.setAutoAdjustCacheTime(false)
            config.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH)
            config.setMinAutoAdjustCacheTime(CACHE_TIME_SMOOTH)
            mLivePlayer!!.setConfig(config)
        } else if (nCacheStrategy == CACHE_STRATEGY_AUTO) {
            // 自动
            config.setAutoAdjustCacheTime(true)
            config.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH)
            config.setMinAutoAdjustCacheTime(CACHE_TIME_FAST)
            mLivePlayer!!.setConfig(config)
        }
    }

    override fun startPlay(videoUrl: String) {
        mLivePlayer!!.enableHardwareDecode(mHWDecode)
        mLivePlayer!!.setRenderRotation(mCurrentRenderRotation)
        mLivePlayer!!.setRenderMode(mCurrentRenderMode)

        // A nonzero result means the player rejected the URL, so the window is closed instead.
        val result = mLivePlayer!!.startPlay(videoUrl, mPlayType)
        if (result != 0) {
            ToastCommonUtils.showCommonToast("无效的播放地址")
            listener?.closeFloating()
            return
        }
    }


    /** 事件通知 */
    override fun onPlayEvent(event: Int, param: Bundle?) {
        // The first group of codes shows the event's EVT_MSG text, or a fallback, and then closes
        // the window. The next two codes only stop playback and leave the window open. The last
        // two only show a toast and keep playing.
        when (event) {
            -2307,
            -2306,
            -2304,
            -2303,
            -2302 -> {
                if (param != null) {
                    ToastCommonUtils.showCommonToast(param.getString("EVT_MSG"))
                }else {
                    ToastCommonUtils.showCommonToast("视频读取错误")
                }
                listener?.closeFloating()
            }
            -2301,
            2006 -> stopPlay()
            3001 -> ToastCommonUtils.showCommonToast("DNS连接失败")
            3002 -> ToastCommonUtils.showCommonToast("连接服务器失败")
        }

    }

    /** 状态反馈 */
    override fun onNetStatus(bundle: Bundle?) {
        // Both dimensions fall back to 0 when the bundle lacks them, and they are only logged.
        val width = bundle!!.getInt("VIDEO_WIDTH", 0)
        val height = bundle.getInt("VIDEO_HEIGHT", 0)
        LogHelper.e("width->$width | height->$height |")
    }

    override fun stopPlay() {
        // Stops the player before releasing the view it renders into. The close button relies on
        // this before asking the listener to close the window.
        mLivePlayer!!.stopPlay(true)
        mVideoView.onDestroy()
    }
}
