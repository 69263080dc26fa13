/*
 * Advances the fragment's playback counter by one each time the Timer fires. It moves the work to
 * the UI thread and updates the seek bar and the elapsed-time label from that counter.
 */
package com.elvofen.vip.ui.liveplay.fragment

import android.widget.SeekBar
import android.widget.TextView

import com.elvofen.vip.R
import com.elvofen.vip.utils.LogHelper

import java.util.TimerTask

/**
 * 更新视频播放时间和进度
 */
class PlayerVideoFragmentSetStarTimeTask(private val fragment: PlayerVideoFragment) : TimerTask() {

    override fun run() {
        LogHelper.e("setStarTime  " + fragment.timeLong)
        // View updates must run on the UI thread, not the Timer's thread.
        fragment.activity!!.runOnUiThread {
            fragment.timeLong = fragment.timeLong + 1
            // Skipped while the total is 0, which avoids dividing by zero.
            if (fragment.videoTotalTime != 0L) {
                if (fragment.view!!.findViewById<SeekBar>(R.id.seekbar) != null) {
                    val seekBar = fragment.view!!.findViewById<SeekBar>(R.id.seekbar)
                    // Progress is timeLong*1000 as a percentage of videoTotalTime; timeLong 30
                    // with a total of 120000 gives 3000000 / 120000 = 25.
                    seekBar!!.progress = ((fragment.timeLong*1000)*100 / fragment.videoTotalTime).toInt()
                }
            }
            if ( fragment.view!!.findViewById<TextView>(R.id.tv_start_video_time)!=null) {
                val tvStartVideoTime = fragment.view!!.findViewById<TextView>(R.id.tv_start_video_time)
                // Shows the counter formatted by the fragment's setTime.
                tvStartVideoTime.text = fragment.setTime(fragment.timeLong)
            }
        }
    }
}
