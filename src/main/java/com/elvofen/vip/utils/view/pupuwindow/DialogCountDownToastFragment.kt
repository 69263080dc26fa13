/*
 * Shows a transparent toast-style dialog that counts down from a given number of seconds and
 * closes itself at zero. showDialog puts the text, the suffix and the start time into the
 * arguments bundle. initView reads them, fills the two text views and schedules a Task every
 * second on a single-thread executor. Each tick moves to the UI thread, shows the current value
 * and decrements it. At zero it cancels the dialog, stops this instance's executor and calls the
 * listener held in the companion, which all instances share.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView

import com.elvofen.vip.R
import com.elvofen.vip.utils.view.viewutil.BaseDialog

import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * description:倒计时退出
 */
class DialogCountDownToastFragment:BaseDialog(){
    override fun isTransparent(): Boolean = true

    override fun getLayoutId(): Int = R.layout.toast_count_down

    override fun initView(view: View) {
        var tvContent: TextView =view.findViewById(R.id.tv_count_content)
        var tvCountDown: TextView =view.findViewById(R.id.tv_count_down)
        // The executor sits in the companion, so every instance shares it; ownPool keeps this
        // instance's executor so the task stops the one it runs on.
        pool = Executors.newScheduledThreadPool(1)
        ownPool = pool
        tvContent.text = arguments!!.getString(STR_CONTENT)

        //得到定时器时间
        tvCountDown.text = "${arguments!!.getInt(STR_TIME)}${arguments!!.getString(STR_COUNT_DOWN)}"

        val task = Task(activity!!, tvCountDown, arguments!!.getInt(STR_TIME), this@DialogCountDownToastFragment)
        // The first tick runs at once, then one runs every second. With a time of 3 the text shows
        // 3, 2, 1, and the dialog closes on the third tick, two seconds after it appears.
        pool.scheduleAtFixedRate(task, 0, 1, TimeUnit.SECONDS)
    }

    private var ownPool: ScheduledExecutorService? = null

    override fun loadData(bundle: Bundle?) {

    }

    class Task(var activity: Activity,var tvCountDown:TextView,var time:Int,var dialogCountDownToastFragment: DialogCountDownToastFragment) : TimerTask()   {
        override fun run() {
           activity.runOnUiThread(object :Runnable{
                override fun run() {
                            tvCountDown.text = "$time${dialogCountDownToastFragment.arguments!!.getString(STR_COUNT_DOWN)}"
                            time--
                            if (time == 0) {//倒计时结束，关闭弹窗并停止计时
                                dialogCountDownToastFragment.cancel()
                                dialogCountDownToastFragment.ownPool?.shutdownNow()
                              if(mListener!=null){
                                  mListener.timeOver()
                              }
                            }
                }
            })
        }
    }

    interface OverListener{
        fun timeOver()
    }

    companion object {
        lateinit var pool: ScheduledExecutorService
        lateinit var mListener: OverListener
        var STR_CONTENT: String = "str_content"
        var STR_COUNT_DOWN: String = "str_count_down"
        var STR_TIME: String = "str_time"

        /**
         * @param :activity
         * @param :strContent 内容
         * @param :strCountDown
         */
        fun showDialog(activity: FragmentActivity, strContent: String,strCountDown:String,time:Int):DialogCountDownToastFragment{
            val bundle = Bundle()
            bundle.putString(STR_CONTENT, strContent)
            bundle.putString(STR_COUNT_DOWN, strCountDown)
            bundle.putInt(STR_TIME, time)
            val dialog = DialogCountDownToastFragment()
            dialog.arguments = bundle
            dialog.show(activity, DialogCountDownToastFragment::class.java.simpleName)
            return dialog
        }
    }

    fun setOverListener(listener:OverListener){
         // The listener is stored in the companion, so the last listener set applies to whichever
         // instance finishes.
         mListener=listener
    }
}
