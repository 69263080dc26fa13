/*
 * Plays a video in a floating window with the PLDroid player view from its layout. A host calls
 * setSeek before startPlay. When the player reports info code 3, the view seeks to that position
 * after 100 ms. The close button stops playback and tells the listener. onPrepared records the
 * duration, and getSeek uses it to report a position the host can reuse.
 */
package com.elvofen.vip.utils.floating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnPreparedListener
import com.pili.pldroid.player.widget.PLVideoView
import com.elvofen.vip.R
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.ToastCommonUtils

class FloatingBackView : BaseFloatingView, PLOnPreparedListener, PLOnInfoListener, PLOnCompletionListener, PLOnErrorListener {
    private var mPlVideoView: PLVideoView? = null
    private var mSeek:Long?= null
    private var mVideoTotalTime: Long = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView() {
        // Passing this as the root attaches the inflated layout directly to this view.
        View.inflate(context,R.layout.layout_floating_video_back,this)

        mPlVideoView = findViewById(R.id.mPlVideoView) as PLVideoView?
        findViewById<View>(R.id.vClose).setOnClickListener {
            stopPlay()
            listener?.closeFloating()
        }

        // This runs after findViewById because initPlayer configures mPlVideoView.
        initPlayer()
    }

    private fun initPlayer(){
        val options = AVOptions()

        options.setInteger("log-level", 5)

        mPlVideoView?.setAVOptions(options)
        // This view handles all four player callbacks itself.
        mPlVideoView?.setOnPreparedListener(this)
        mPlVideoView?.setOnInfoListener(this)
        mPlVideoView?.setOnCompletionListener(this)
        mPlVideoView?.setOnErrorListener(this)
        mPlVideoView?.setDisplayAspectRatio(2);
    }

    override fun startPlay(videoUrl:String) {
        mPlVideoView?.setVideoPath(videoUrl)
        mPlVideoView?.start()
    }

    override fun stopPlay(){
        mPlVideoView?.stopPlayback()
    }

    override fun onPrepared(value: Int) {
        // Until this runs, mVideoTotalTime stays 0 and getSeek returns 0.
        mVideoTotalTime = mPlVideoView?.duration ?: 0L
    }

    override fun onInfo(what: Int, extra: Int) {
        if (what == 3) {
            // The seek to the position from setSeek is posted 100 ms later, not run at once.
            mPlVideoView?.postDelayed({
                mPlVideoView?.seekTo(mSeek!!)
            }, 100)
        }
    }

    override fun onCompletion() {

    }

    override fun onError(errorCode: Int): Boolean {
        LogHelper.e("errorCode${errorCode}")
        // Each of the three listed codes shows the same toast. Codes -4 and -3 return false, while
        // -2 and any other code return true.
        when(errorCode){
            -4 -> {
                ToastCommonUtils.showCommonToast("播放失败")
                return false
            }
            -3 -> {
                ToastCommonUtils.showCommonToast("播放失败")
                return false
            }
            -2 -> {
                ToastCommonUtils.showCommonToast("播放失败")
            }
        }

        return true
    }

    /*
    * 设置小窗开始播放后要跳转到的位置
    * */
    fun setSeek(seek:Long?){
        this.mSeek = seek
    }

    //获取当前播放位置；总时长为0时返回0，总时长或剩余时长不足3秒时返回-1
    fun getSeek():Long{
        if(mVideoTotalTime == 0L) return 0L
        var currentPosition = mPlVideoView?.currentPosition ?: 0L
        // Example with a total of 60000 ms: a position of 20000 returns 20000, but 58500 leaves
        // only 1500 ms and returns -1. Any total under 3000 ms also returns -1.
        return if(mVideoTotalTime >= (1000 * 3) && (mVideoTotalTime - currentPosition) >= (1000 * 3)) currentPosition else -1L
    }

}
