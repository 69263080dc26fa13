/*
 * On each timer tick, advances activity.timeLong by one and refreshes the seek bar and start-time
 * label.
 */
package com.elvofen.vip.ui.liveplay.old

import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.elvofen.vip.R

import java.util.TimerTask

class VideoPlayingTimerTask internal constructor(private val activity: VideoPlayingActivity) : TimerTask() {
    override fun run() {
        // TimerTask runs on the Timer thread, so the counter and the views are updated on the UI
        // thread.
        activity.runOnUiThread {
            activity.timeLong++
            if (!activity.isSeekTouching && activity.videoTotalTime != 0L) {
                val seekbar = activity.findViewById<View>(R.id.seekbar) as SeekBar
                // Example: timeLong 30 and videoTotalTime 120000 give 30*1000*100/120000 = 25.
                seekbar.progress = (activity.timeLong * 1000 * 100 / activity.videoTotalTime).toInt()
            } else {
                val seekbar = activity.findViewById<View>(R.id.seekbar) as SeekBar
                seekbar.progress = 0
            }
            val tv_start_video_time = activity.findViewById<View>(R.id.tv_start_video_time) as TextView
            tv_start_video_time.text = activity.setTime(activity.timeLong)
        }
    }
}
