/*
 * Runs a countdown shown on a Button. Each tick disables the button, writes the remaining whole
 * seconds and colours the first two characters red. When it finishes, and only if both views are
 * non-null, it restores the label, clears and refocuses the EditText, and makes the button
 * clickable again.
 */
package com.elvofen.vip.utils.tool

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.EditText

class CountDownTimerUtils(millisInFuture: Long, countDownInterval: Long, val mTextView: Button?, private val identifyEt: EditText?) : CountDownTimer(millisInFuture, countDownInterval) {


    override fun onTick(millisUntilFinished: Long) {
        mTextView!!.isClickable = false
        // Integer division truncates, so 59,900 ms left shows "59 秒".
        mTextView!!.text = (millisUntilFinished / 1000).toString() + " 秒"
        mTextView!!.setTextColor(Color.parseColor("#000000"))

        val spannableString = SpannableString(mTextView!!.text.toString())

        val redSpan = ForegroundColorSpan(Color.RED)
        // The span covers indices 0 to 2, so "59 秒" colours only the digits while "9 秒" colours
        // the digit and the space. Every label is at least three characters, so the range always
        // fits.
        spannableString.setSpan(redSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mTextView!!.text = spannableString

    }

    override fun onFinish() {
                if (mTextView != null && identifyEt != null) {
            mTextView!!.text = "重新获取"
            mTextView!!.setTextColor(Color.parseColor("#000000"))
            identifyEt!!.setText("")
            identifyEt!!.isFocusable = true
            identifyEt!!.isFocusableInTouchMode = true
            identifyEt!!.requestFocus()
            mTextView!!.isClickable = true
        }
    }
}
