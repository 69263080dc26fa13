/*
 * CountDownTimer that ticks once a second and writes the remaining hours, minutes and seconds into
 * three TextViews, zeroing them when it ends. Counting begins only after the caller calls start().
 */
package com.elvofen.vip.utils.tool

import android.os.CountDownTimer
import android.widget.TextView
import java.util.Locale

/**
 * 倒计时，时、分、秒分开显示
 */
class TextCountDownTime(millisInFuture: Long, private val tvSecond: TextView, private val tvMinute: TextView,
                        private val tvHour: TextView) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // For example, 3725000 ms gives 3725 s, shown as 01, 02 and 05.
        val total = millisUntilFinished / 1000
        tvHour.text = String.format(Locale.CHINA, "%02d", total / 3600)
        tvMinute.text = String.format(Locale.CHINA, "%02d", total % 3600 / 60)
        tvSecond.text = String.format(Locale.CHINA, "%02d", total % 60)
    }

    override fun onFinish() {
        // The last tick may fire before zero is reached, so all three views are set explicitly
        // here.
        tvHour.text = "00"
        tvMinute.text = "00"
        tvSecond.text = "00"
    }
}
