/*
 * Counts down talTime milliseconds in one-second ticks and forwards each tick, and the finish, to
 * a DownTimeView.
 */
package com.elvofen.vip.utils.tool

import android.os.CountDownTimer
import com.elvofen.vip.view.DownTimeView

class CountDownTimeUtil(talTime: Long):CountDownTimer(talTime,1000) {
    lateinit var resultClik: DownTimeView
    /**
     * Call this before start(), because resultClik is lateinit and a tick without it throws.
     * onInite runs on the view before the view is stored.
     */
    fun setClik(resultClik: DownTimeView) {
        resultClik.onInite()
        this.resultClik = resultClik
    }

    override fun onFinish() {
        resultClik.onFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        resultClik.onTick(millisUntilFinished)
    }
}
