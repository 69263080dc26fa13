/*
 * Plays a short pop-and-hide animation on a view and runs a five-minute countdown that reports
 * each one-second tick and the end to one listener. clickDown starts a timer only if there is none
 * or the last one has finished. finish cancels and clears the timer so the next clickDown starts a
 * new one. isFinished is shared between the timer callbacks and these two methods.
 */
package com.elvofen.vip.utils

import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class DiamondClickHelper {

    var mCountDownTimer: CountDownTimer? = null
    var isFinished : Boolean = false

    fun clickDiamond(v_lianjie_view: View?) {
        // The view scales from 1 to 1.4 around its own centre for 80 ms and plays once, and then
        // it is hidden.
        var starAmin = ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        starAmin.setFillAfter(false);//播放完毕后不保留动画状态
        starAmin.repeatCount = (0);//（该属性为） 播放次数-1；
        starAmin.duration = 80;
        starAmin.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                v_lianjie_view?.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        v_lianjie_view?.startAnimation(starAmin);
    }

    fun clickDown(){
        // A timer that is still running blocks a restart, so repeated clicks do not stack
        // countdowns.
        if (mCountDownTimer != null && isFinished.not()){
            return
        }
        // 300000 ms at a 1000 ms interval gives about 300 perTimes() calls before finished().
        mCountDownTimer = object : CountDownTimer(300000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                isFinished = false
                mListener?.perTimes()
            }

            override fun onFinish() {
                isFinished = true
                mListener?.finished()
            }
        }
        mCountDownTimer?.start()
        isFinished = false
    }

    fun finish(){
        isFinished = true
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /**
     * When no listener is set, the ticks and the finish still happen but nobody is told.
     */
    var mListener : IFinishListener? = null

    interface IFinishListener{
        fun finished()
        fun perTimes()
    }

    /**
     * 注册程序结果监听
     * @param listener 接收程序结果监听者
     */
    fun setOnFinishListener(listener: IFinishListener) {
        this.mListener = listener
    }
}
