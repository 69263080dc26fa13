/*
 * Shows a countdown split into minute, second and millisecond text fields, using a layout chosen
 * through a styled attribute. setTime starts a CountDownTimer whose ticks format the remaining
 * time and split it across the three fields. On finish it notifies the listener and resets every
 * field to 00. A new setTime cancels the running timer, and hiding the window cancels it too.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.elvofen.vip.R
import java.text.SimpleDateFormat
import java.util.TimeZone

class GoodsTimerView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var mCountDownTimer: CountDownTimer? = null
    private var mTime: Long = 0
    private val mDefault = "00"
    /**
     * UTC keeps any time zone offset out of the formatted duration; for 90,500 ms left, the minute
     * field shows 01 and the second field shows 30.
     */
    val formatter = SimpleDateFormat("mm:ss:SS").apply { timeZone = TimeZone.getTimeZone("UTC") }
    private var mTvMinute: TextView? = null
    private var mTvSecond: TextView? = null
    private var mTvMills: TextView? = null
    private var timerDownListener: ITimerDownListener? = null

    interface ITimerDownListener {

        fun downZero()
    }

    init {
        // Index 0 of the GoodsTimerView styleable must name a layout that contains tv_minute,
        // tv_second and tv_mills, or the non-null assertions below throw.
        val array = context!!.obtainStyledAttributes(attrs, R.styleable.GoodsTimerView)
        val layout = array.getResourceId(0, 0)
        LayoutInflater.from(context).inflate(layout, this)

        mTvMinute = findViewById(R.id.tv_minute)
        mTvSecond = findViewById(R.id.tv_second)
        mTvMills = findViewById(R.id.tv_mills)

        mTvMinute!!.textSize = 11f
        mTvSecond!!.textSize = 11f
        mTvMills!!.textSize = 11f
        array.recycle()

    }

    public fun setTime(time: Long) {

        mTime = time * 1000

        // The old timer is cancelled first so that two timers never write to the same fields.
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
        }
        // Ticks come every 80 ms, so the millisecond field changes several times a second.
        mCountDownTimer = object : CountDownTimer(mTime, 80) {
            override fun onFinish() {
                timerDownListener?.downZero()
                mTvMinute?.text = mDefault
                mTvSecond?.text = mDefault
                mTvMills?.text = mDefault

            }

            override fun onTick(millisUntilFinished: Long) {

                val result = formatter.format(millisUntilFinished)
                val split = result.split(":")
                mTvMinute?.text = split[0]
                mTvSecond?.text = split[1]
                mTvMills?.text = split[2]
            }
        }.start()
    }


    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // 8 is the value of View.GONE; the timer is cancelled here and is not restarted when the
        // window becomes visible again.
        if (visibility == 8) {
            mCountDownTimer?.cancel()
        }
    }


    public fun setTimerDownListener(listener: ITimerDownListener) {
        timerDownListener = listener
    }


}
