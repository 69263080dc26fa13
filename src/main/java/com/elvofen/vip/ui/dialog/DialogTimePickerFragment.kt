/*
 * A bottom-anchored dialog that lets the user pick a date and time, shows the choice live as text,
 * and on confirm passes that text to a registered listener. One of the two showDialog overloads
 * packs the start calendar, an optional end calendar and a picker type into the fragment's
 * arguments, then shows it. initView reads those arguments back to set up the picker and its
 * change listener, and loadData fills in the first text. The end-date flag lives in the companion
 * object, so it is shared by every instance and holds whatever the most recent showDialog call
 * set.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.viewutil.BaseDialog

import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.dialog_time_picker.*
import top.defaults.view.DateTimePickerView

@NBSInstrumented
class DialogTimePickerFragment : BaseDialog(), View.OnClickListener {

    var timeStr = ""
    override fun getLayoutId(): Int {
        return R.layout.dialog_time_picker
    }

    override fun isCancelable(): Boolean {
        return true
    }

    companion object {
        var START_TIME = "start_time"
        var END_TIME = "end_time"
        var STR_TYPE = "type"
        /**
         * Shared across all instances: the last showDialog call decides whether initView reads
         * END_TIME, even for a dialog created earlier.
         */
        var hasEndTime = false

        fun showDialog(
            activity: FragmentActivity,
            startTime: Calendar,
            type: Int
        ): DialogTimePickerFragment {
            // This flag must be set before show, because initView reads it to decide whether
            // END_TIME exists in the arguments.
            hasEndTime = false
            val bundle = Bundle()
            val pickerFragment = DialogTimePickerFragment()
            bundle.putSerializable(START_TIME, startTime)
            bundle.putInt(STR_TYPE, type)
            pickerFragment.arguments = bundle
            pickerFragment.show(activity, javaClass.simpleName)
            return pickerFragment
        }

        fun showDialog(
            activity: FragmentActivity,
            startTime: Calendar,
            endTime: Calendar,
            type: Int
        ): DialogTimePickerFragment {
            hasEndTime = true
            val bundle = Bundle()
            val pickerFragment = DialogTimePickerFragment()
            bundle.putSerializable(START_TIME, startTime)
            bundle.putSerializable(END_TIME, endTime)
            bundle.putInt(STR_TYPE, type)
            pickerFragment.arguments = bundle
            pickerFragment.show(activity, javaClass.simpleName)
            return pickerFragment
        }

    }

    override fun isNoPadding() = true

    override fun initView(mRootView: View?) {
        setGravity(Gravity.BOTTOM)
        // The arguments must hold a Calendar under START_TIME, so this fragment only works when it
        // is created through showDialog.
        val calendar = arguments!!.getSerializable(START_TIME) as Calendar
        val type = arguments!!.getInt(STR_TYPE)
        datePickerView.setStartDate(calendar)
        if (hasEndTime) {
            val endCalendar = arguments!!.getSerializable(END_TIME) as Calendar
            datePickerView.setEndDate(endCalendar)
        }
        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        datePickerView.setType(type)
        // Each inner wheel is checked for null before it is recolored, because the picker type may
        // not include all of them.
        if (datePickerView.getTimePickerView() != null) {
            datePickerView.getTimePickerView().setTextColor(ContextCompat.getColor(activity!!, R.color.live_black_48484c))
        }
        if (datePickerView.getHourPickerView() != null) {
            datePickerView.getHourPickerView()
                .setTextColor(ContextCompat.getColor(activity!!, R.color.live_black_48484c))
        }
        if (datePickerView.getMinutePickerView() != null) {
            datePickerView.getMinutePickerView()
                .setTextColor(ContextCompat.getColor(activity!!, R.color.live_black_48484c))
        }
        // Keeps tv_time in step with the wheels; the listener treats a null calendar as an error
        // and does not skip it.
        datePickerView.setOnSelectedDateChangedListener(object :
            DateTimePickerView.OnSelectedDateChangedListener {
            override fun onSelectedDateChanged(calendar: Calendar?) {
                val dateString = getDateString(calendar!!)
                tv_time.text = dateString
            }
        })
    }

    /**
     * Calendar.MONTH counts from zero, so one is added. Month 0, day 5, 9:07 comes out as "-01-05
     * 09:07:00" after the year. Seconds are always fixed at ":00".
     */
    fun getDateString(date: Calendar): String {
        val year = date.get(Calendar.YEAR)
        val month = date.get(Calendar.MONTH)
        val day = date.get(Calendar.DAY_OF_MONTH)
        val hour = date.get(Calendar.HOUR_OF_DAY)
        val min = date.get(Calendar.MINUTE)
        return String.format(Locale.getDefault(), "%d-%02d-%02d %02d:%02d", year, month + 1, day, hour, min) + ":00"
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // Sets the text once at the start, because the change listener fires only when the
        // selection moves.
        tv_time.text = getDateString(datePickerView.getSelectedDate())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_confirm -> {
                // The dialog closes before the listener is told the time. Without a listener,
                // confirm only closes it.
                dismiss()
                if (timerPickerListener != null) {
                    timerPickerListener!!.selectTime(getDateString(datePickerView.getSelectedDate()))
                }
            }
        }
    }

    private var timerPickerListener: TimerPickerListener? = null

    fun setTimePickerListener(listener: TimerPickerListener) {
        this.timerPickerListener = listener
    }

    interface TimerPickerListener {
        fun selectTime(timeStr: String)
    }
}
