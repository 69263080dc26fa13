/*
 * Shows a centered popup with an inviter's avatar and name, which the user must accept or decline
 * within a countdown. Accepting hands the stored channel to the listener, while declining or
 * letting the countdown run out calls passtiveClick. A single-thread scheduled executor decrements
 * timeCountDown every second and posts message 1 to the handler, which relabels the decline button
 * and ends the dialog on expiry. onDismiss shuts the executor down, so closing the popup by any
 * path stops the ticks.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.os.Handler
import android.os.Message
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class DialogPopLianMaiSelect(context: Context, var name: String, var inviteAvatar: String, var channel: String) : CenterPopupView(context) {

    var mDialogSelectClickListener: DialogSelectClickListener? = null
    var timeExecutors: ScheduledExecutorService? = null
    /**
     * Seconds remaining; the first tick fires immediately, so the label reads 29s right after
     * opening.
     */
    var timeCountDown = 30
    var hander: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    //处理计时
                    if (timeCountDown < 1) {//倒计时结束
                        mDialogSelectClickListener?.passtiveClick()
                        dismiss()
                    }
                    if (findViewById<TextView>(R.id.btn_selectNegative) != null) {
                        val view = findViewById<TextView>(R.id.btn_selectNegative)
                        view.text = "拒绝(${timeCountDown}s)"
                    }
                }
            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_lianmai_select
    }

    private fun initView() {
        EasyGlide.loadCircleImage(context,inviteAvatar,findViewById(R.id.img_avatar))
        findViewById<TextView>(R.id.tv_invite_name).text = name
        findViewById<TextView>(R.id.btn_selectNegative).text = "拒绝(30s)"
        //执行计时任务
        timeExecutors = Executors.newScheduledThreadPool(1)
        // Runs on the executor thread, so the view update is posted to the handler, whose thread
        // owns the views.
        timeExecutors!!.scheduleAtFixedRate({
            timeCountDown--
            hander.sendEmptyMessage(1)
        }, 0, 1, TimeUnit.SECONDS)
        findViewById<TextView>(R.id.btn_selectNegative).setOnClickListener {
            dismiss()
            mDialogSelectClickListener?.passtiveClick()
        }
        findViewById<TextView>(R.id.btn_selectPositive).setOnClickListener {
            dismiss()
            mDialogSelectClickListener?.positiveClick(channel)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (timeExecutors != null) {
            timeExecutors!!.shutdownNow()
        }
    }

    fun setDialogSelectClickListener(dialogSelectClickListener: DialogSelectClickListener) {
        mDialogSelectClickListener = dialogSelectClickListener
    }

    interface DialogSelectClickListener {
        fun passtiveClick()
        fun positiveClick(channel: String)
    }
}
