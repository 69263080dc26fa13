/*
 * Shows a red-packet countdown and makes the view clickable only when it ends. startTimerDown runs
 * a one-second CountDownTimer that writes mm:ss into mTvTimer and, when it finishes, shows the
 * open label and sets isClickable and isCanOpen. openRedPacket reaches the same end state at once.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.elvofen.vip.R

import java.text.SimpleDateFormat
import java.util.TimeZone

class LiveUserRedView : RelativeLayout {
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }
    /**
     * UTC keeps the remaining milliseconds from being shifted by the device time zone, so 90500 ms
     * shows 01:30. Anything from an hour up wraps, because only minutes and seconds are printed.
     */
    val formatter = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    lateinit var mTvTimer: TextView

    fun initView() {
        View.inflate(context, R.layout.layout_user_live_redpack, this)
        mTvTimer = findViewById(R.id.tv_red_packet_timer)

        isClickable = false
    }

    var mTimer: CountDownTimer? = null
    var isCanOpen = false

    fun startTimerDown(second: Int) {
        // Cancelling first keeps at most one timer writing to mTvTimer.
        mTimer?.cancel()
        isClickable = false
        isCanOpen = false
        mTimer = object : CountDownTimer(second * 1000L, 1000L) {
            override fun onFinish() {
                mTvTimer.text = "开抢"

                isClickable = true
                isCanOpen = true
            }

            override fun onTick(millisUntilFinished: Long) {
                //更改显示控件
                mTvTimer.text = formatter.format(millisUntilFinished)

                isCanOpen = false

            }

        }.apply { start() }

    }

    fun openRedPacket() {
        mTimer?.cancel()
        isClickable = true
        isCanOpen = true
        mTvTimer.text = "开抢"
    }

}
