package com.elvofen.vip.utils.tool

import android.os.CountDownTimer
import android.widget.TextView
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue

// Holds the TextView and string-utility fields of the class and a nested
// countdown timer that drives hour, minute and second labels or a single
// combined label.
class GoodsInfoUtil : ConstantIntValue, ConstantStringValue {

    lateinit var tv_hour: TextView
    lateinit var tv_minute: TextView
    lateinit var tv_second: TextView
    private lateinit var strUtil: StringUtils

    /**
     * Ticks once per 1000 ms over talTime. isThree picks the target: the three hour, minute and
     * second views, or tvOne with decStr. The other views are never touched.
     */
    class textCountDownTime(
        talTime: Long,
        var tv_hour: TextView,
        var tv_minute: TextView,
        var tv_second: TextView,
        var isThree: Boolean,
        var tvOne: TextView,
        var decStr: String
    ) : CountDownTimer(talTime, 1000) {
        var strUtil: StringUtils = StringUtils()

        /**
         * Zeros are written here because the last onTick can arrive with up to a second still
         * left, so the labels would otherwise never show zero.
         */
        override fun onFinish() {
            if (isThree) {
                tv_hour.text = "00"
                tv_minute.text = "00"
                tv_second.text = "00"
            } else {
                tvOne.setText("00:00:00")
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (isThree) {
                strUtil.setTimetv(millisUntilFinished, tv_hour, tv_minute, tv_second)
            } else {
                strUtil.setTimetv(millisUntilFinished, tvOne, decStr)
            }
        }

    }

}
