/*
 * Drives the play/pause overlay of a playback screen. A tap shows the overlay and starts a
 * three-second countdown that hides it again, and each further tap restarts that countdown.
 * initView must run first because it fills the lateinit views and the Task, and a listener must be
 * set before the overlay is tapped. isPlaying changes only through toStartStatus and
 * toPauseStatus, so the caller has to report the real player state back after startPlay or
 * pausePlay.
 */
package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.elvofen.vip.R

import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

//播放页面控制的工具类
class PlayingControlUtils {
    private lateinit var mActivity: Activity
    private lateinit var imgPlayingStatus: ImageView
    private lateinit var llAllView: View
    private lateinit var flVideoStatus: View
    var isPlaying = true
    /**
     * Holds the single-thread scheduler for the pending hide; it is null before the first tap.
     */
    var pool: ScheduledExecutorService? = null
    private lateinit var task: Task
    lateinit var mOnActionClickListener: OnActionClickListener


    //初始化控制界面
    fun initView(activity: Activity, view: View) {
        mActivity = activity
        llAllView = view
        imgPlayingStatus = view.findViewById(R.id.img_video_status)
        flVideoStatus = view.findViewById(R.id.fl_video_status)
        flVideoStatus.visibility = View.GONE
        task = Task(mActivity, flVideoStatus)
        // The tap reads isPlaying before any status call is made, so a tap while playing asks to
        // pause, and a tap while paused asks to start.
        flVideoStatus.setOnClickListener {
            clickScreen()
            if (isPlaying) {
                mOnActionClickListener.pausePlay()
            } else {
                mOnActionClickListener.startPlay()
            }
        }
    }

    //点击屏幕
    fun clickScreen() {
        if (llAllView == null) {
            return
        }
        // Both branches end with a fresh scheduler: an overlay that is already visible stays
        // visible with a new three-second delay, and a hidden one is shown. shutdownNow drops the
        // earlier scheduler's pending hide, so the old timer does not hide the overlay early.
        if (flVideoStatus.visibility == View.VISIBLE) {
            if (pool != null) {
                pool!!.shutdownNow()
            }
            pool = null
        } else {
            pool?.shutdownNow()
            flVideoStatus.visibility = View.VISIBLE
        }
        pool = Executors.newScheduledThreadPool(1)
        pool!!.schedule(task, 3, TimeUnit.SECONDS)
    }

    //设置为开始播放状态
    fun toStartStatus() {
        if (llAllView == null) {
            return
        }
        isPlaying = true
        // While playing, the button shows the stop icon, offering the opposite action.
        imgPlayingStatus.setBackgroundResource(R.mipmap.ic_live_video_stop)
    }

    //设置为停播状态
    fun toPauseStatus() {
        if (llAllView == null) {
            return
        }
        isPlaying = false
        imgPlayingStatus.setBackgroundResource(R.mipmap.ic_live_video_start)
    }

    //销毁时操作
    fun onDestory() {
        // Shutting the scheduler down here drops a pending hide, so it does not touch the view
        // after the screen is gone.
        if (pool != null) {
            pool?.shutdownNow()
        }
    }


    /**
     * 倒计时
     */
    open class Task(var context: Activity, var view: View) : TimerTask() {
        override fun run() {
            context.runOnUiThread {
                view.visibility = View.GONE
            }
        }
    }

    fun setOnActionClickListener(onActionClickListener: OnActionClickListener) {
        mOnActionClickListener = onActionClickListener
    }

    interface OnActionClickListener {
        fun startPlay()
        fun pausePlay()
    }
}
