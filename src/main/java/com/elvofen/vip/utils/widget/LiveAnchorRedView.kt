/*
 * Shows a red packet badge that moves through states held in currentState: -1 before any setup, 0
 * ready to open, 1 counting down, 2 opened and 3 expired. The setter methods change the image,
 * text and state. startAnchorTimerDown runs a one-second CountDownTimer that shows the remaining
 * time as mm:ss in the center text. Clicks on the inner packet area become RedListener calls
 * chosen by state, and they are dropped while a countdown runs. The timer is cancelled on detach
 * and whenever the opened or expired state is set.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvofen.vip.R
import com.elvofen.vip.utils.LogHelper
import java.text.SimpleDateFormat
import java.util.TimeZone

class LiveAnchorRedView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    private lateinit var tvCenter: TextView

    private lateinit var imgRedBg: ImageView
    val formatter = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    private var mTimer: CountDownTimer? = null
    var mListener: RedListener? = null
    /**
     * Becomes true on the first tick, not when the timer is created, and is cleared by onFinish or
     * stopTimer.
     */
    var isCountDowning = false

    interface RedListener {
        fun redGetInfo()
        fun openCountDown()
        fun countDownOver()
    }


    private var currentState = -1


    init {
        initView()
    }


    fun initView() {

        View.inflate(context, R.layout.layout_anchor_live_redpack, this)
        tvCenter = findViewById(R.id.tv_red_packet_timer)
        imgRedBg = findViewById(R.id.img_red_bg)
        findViewById<View>(R.id.rl_red_packet).setOnClickListener {

            // While a countdown runs, no click reaches the listener, whatever the state.
            if (isCountDowning) {

                return@setOnClickListener

            }

            // States -1 and 1 ignore the click. State 0 asks the listener to open a countdown, and
            // states 2 and 3 both request the packet info.
            when (currentState) {
                -1 -> {

                }

                0 -> {

                    mListener?.openCountDown()
                }
                1 -> {

                }


                2 -> {
                    mListener?.redGetInfo()
                }
                3 -> {
                    mListener?.redGetInfo()
                }
            }


        }
    }

    /**
     * Only logs before delegating; the state-based click handling is attached to the inner
     * rl_red_packet view, not to this one.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        LogHelper.d("红包点击  setOnClickListener $isCountDowning $currentState")
        super.setOnClickListener(l)
    }


    private fun stopTimer() {
        mTimer?.cancel()
        isCountDowning = false
    }

    override fun onDetachedFromWindow() {
        stopTimer()
        super.onDetachedFromWindow()
    }

    /***
     * 设置红包为可以开启状态
     */
    fun setRedCanOpen(isOffice: Boolean) {
        imgRedBg.setImageResource(R.mipmap.ic_red_packet_platform_open)
        tvCenter.textSize = 9f
        currentState = 0
        imgRedBg.setImageResource(R.mipmap.ic_red_packet_platform_open)
        tvCenter.text = ""
        if (isOffice) {
            tvCenter.text = "平台\n红包"
        } else {
            tvCenter.text = "红包"
        }
    }

    /***
     * 开启倒计时
     */
    fun startAnchorTimerDown(second: Int, isFource: Boolean) {

        // A running countdown is kept unless isFource is true; in that case it is stopped below
        // and replaced by a new one.
        if (isCountDowning) {
            if (!isFource) {
                return
            }

        }


        // A length of zero reports the end at once, without changing the state or the views.
        if (second == 0) {
            mListener?.countDownOver()


            return
        }
        if (isFource) {
            stopTimer()
        }

        tvCenter.textSize = 12f
        currentState = 1
        imgRedBg.setImageResource(R.mipmap.ic_red_packet_platform_open)
        isClickable = false

        // For second = 75 the timer runs 75,000 ms, and the text counts down from about 01:15 once
        // a second until onFinish.
        mTimer = object : CountDownTimer(second * 1000L, 1000L) {
            override fun onFinish() {
                isCountDowning = false
                mListener?.countDownOver()

            }

            override fun onTick(millisUntilFinished: Long) {
                isCountDowning = true
                tvCenter.text = formatter.format(millisUntilFinished)
            }
        }
        mTimer?.start()
    }

    /***
     * 设置红包为已开奖状态
     */
    fun setRedOpen() {
        imgRedBg.setImageResource(R.mipmap.ic_red_packet_platform_open)
        currentState = 2
        tvCenter.textSize = 9f
        tvCenter.text = "已开抢"
        stopTimer()
    }

    /***
     * 设置红包为过期状态
     */
    fun setRedOver() {
        tvCenter.text = ""
        currentState = 3
        imgRedBg.setImageResource(R.mipmap.ic_red_packet_none)
        stopTimer()
    }


    public fun setRedListener(listener: RedListener) {

        mListener = listener
    }


}
