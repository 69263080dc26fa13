/*
 * Drives one TXLivePlayer bound to one TXCloudVideoView: initPlayer creates the player and its
 * config, startPlay applies the stored decode, rotation and render settings and starts the URL,
 * and the resume, pause, stop and destroy methods follow the host's lifecycle. initPlayer must run
 * first, since startPlay dereferences mLivePlayer with !!. onDestory drops the player, view and
 * config, so a later startPlay throws until initPlayer runs again, while the other lifecycle
 * methods check for null and only log. Cache behaviour is chosen through setCacheStrategy, which
 * remembers the last strategy in mCacheStrategy.
 */
package com.elvofen.vip.ui.liveplay

import android.app.Activity

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.ToastCommonUtils

/**
 * 视频播放器控制类Helper
 *
 */
@NBSInstrumented
class TXPlayerUtils {
    /**
     * Held only so startPlay can finish the activity when starting fails.
     */
    private var mActivity: Activity? = null

    // 视频播放器
    var mLivePlayer: TXLivePlayer? = null
    var mPlayConfig : TXLivePlayConfig? = null

    /**
     * Last strategy applied; 0 matches none of the codes below, so the next setCacheStrategy call
     * always writes settings.
     */
    private var mCacheStrategy: Int = 0
    private var mVideoView: TXCloudVideoView? = null

    /**
     * These four fields are read by startPlay on every call and passed straight to the player;
     * mPlayType goes to startPlay as the play type.
     */
    private var mHWDecode = false
    private var mCurrentRenderMode: Int = 0
    private var mCurrentRenderRotation: Int = 0
    private var mPlayType: Int = 0

    private val CACHE_STRATEGY_FAST = 1
    private val CACHE_STRATEGY_SMOOTH = 2
    private val CACHE_STRATEGY_AUTO = 3

    /**
     * Fast pins both cache bounds to 1.0, smooth pins both to 5.0, and auto lets the cache range
     * span 1.0 to 5.0.
     */
    private val CACHE_TIME_FAST = 1.0f

    private val CACHE_TIME_SMOOTH = 5.0f

    val TAG = TXPlayerUtils::class.java.simpleName

    val ACTIVITY_TYPE_PUBLISH = 1
    val ACTIVITY_TYPE_LIVE_PLAY = 2
    val ACTIVITY_TYPE_VOD_PLAY = 3
    val ACTIVITY_TYPE_LINK_MIC = 4
    val ACTIVITY_TYPE_REALTIME_PLAY = 5


    /**
     * 初始化播放器
     * activity 上下文
     * listener 播放器Listener
     * videoView 播放器视图
     */
    fun initPlayer(
        activity: Activity,
        listener: ITXLivePlayListener,
        videoView: TXCloudVideoView){
        mActivity = activity;
        this.mVideoView = videoView
        mPlayConfig = TXLivePlayConfig()
        mCacheStrategy = 0
        mPlayConfig!!.setConnectRetryCount(10)
        mPlayConfig!!.setConnectRetryInterval(6)
        mLivePlayer= TXLivePlayer(activity)
        mLivePlayer!!.setPlayerView(mVideoView)
        mLivePlayer!!.setPlayListener(listener)
        mLivePlayer!!.setRenderMode(0)
        // Because mCacheStrategy was just reset to 0, this call never hits the early return and
        // always writes the auto range.
        setCacheStrategy(mLivePlayer,mPlayConfig!!,CACHE_STRATEGY_AUTO)

    }


    /**
     * 开始直播
     */
    fun startPlay(playUrl : String): Boolean {
        //硬件解码
        mLivePlayer!!.enableHardwareDecode(mHWDecode)
        //画面方向
        mLivePlayer!!.setRenderRotation(mCurrentRenderRotation)
        //画面压缩方式
        mLivePlayer!!.setRenderMode(mCurrentRenderMode)
        //设置配置
        mLivePlayer!!.setConfig(mPlayConfig)
        // The toast, the finish and the false result happen only when startPlay returns nonzero
        // and mActivity is set.
        if (mLivePlayer!!.startPlay(playUrl, mPlayType) != 0 && mActivity !=null ){
            ToastCommonUtils.showCommonToast("无效的播放地址")
            mActivity!!.finish()
            return false;
        }
        return true;
    }


    /**
     * 结束直播
     */
    fun stopPlay() {
        // Unlike onDestory, this keeps the player and view references.
        if(mVideoView!=null){
            LogHelper.d(TAG + "  --> stopPlay")
            if (mLivePlayer !=null){
                mLivePlayer!!.stopPlay(true)
            }
            if (mVideoView !=null){
                mVideoView!!.onDestroy()
            }
        }else {
            LogHelper.d(TAG + "  --> stopPlay null")
        }

    }

    /***
     * 关闭直播
     */
    fun onDestory() {
        LogHelper.d(TAG + "  --> onDestory")
        if (mLivePlayer !=null){
            LogHelper.e(TAG + "  mVideoView  stopPlay "+ mLivePlayer)

            mLivePlayer!!.stopPlay(true)
        }else {
            LogHelper.e(TAG + "  null stopPlay")
        }
        if (mVideoView !=null){
            LogHelper.e(TAG + "  mVideoView  onDestory "+ mVideoView)
            mVideoView!!.onDestroy()
        }else {
            LogHelper.e(TAG + "  null onDestory")
        }
        // Clearing these fields makes later onResume, onPause and stopPlay calls take their null
        // branch and only log.
        mVideoView = null
        mLivePlayer = null
        mPlayConfig = null
    }

    /**
     * 切换到前台
     */
    fun onResume() {
        if(mLivePlayer !=null){
            LogHelper.d(TAG + "  --> onResume")
            mLivePlayer!!.resume()
        }else {
            LogHelper.d(TAG + "  --> onResume null")
        }

    }

    /**
     * 切换到后台
     */
    fun onPause() {
        if(mLivePlayer !=null){
            LogHelper.d(TAG + "  --> onPause")
            mLivePlayer!!.pause()
        }else {
            LogHelper.d(TAG + "  --> onPause null")
        }
    }

    /**
     * 设置缓存策略
     */
    fun setCacheStrategy(
        mLivePlayer: TXLivePlayer?,
        mPlayConfig: TXLivePlayConfig,
        nCacheStrategy: Int
    ) {
        // Repeating the current strategy does nothing; an unknown code is stored but changes no
        // setting.
        if (mCacheStrategy == nCacheStrategy) {

            return
        }
        mCacheStrategy = nCacheStrategy
        if (nCacheStrategy == CACHE_STRATEGY_FAST) {
            // 极速
            mPlayConfig.setAutoAdjustCacheTime(true)
            mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST)
            mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST)
            mLivePlayer!!.setConfig(mPlayConfig)
        } else if (nCacheStrategy == CACHE_STRATEGY_SMOOTH) {
            //  流畅
            mPlayConfig.setAutoAdjustCacheTime(false)
            // Smooth turns auto adjustment off while still setting both bounds to 5.0.
            mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH)
            mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_SMOOTH)
            mLivePlayer!!.setConfig(mPlayConfig)
        } else if (nCacheStrategy == CACHE_STRATEGY_AUTO) {
            // 自动
            mPlayConfig.setAutoAdjustCacheTime(true)
            mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH)
            mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST)
            mLivePlayer!!.setConfig(mPlayConfig)
        }
    }


}
