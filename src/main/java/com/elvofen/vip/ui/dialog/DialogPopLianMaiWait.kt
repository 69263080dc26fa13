/*
 * Shows a bottom popup saying an invitation to the named user is awaiting confirmation, with that
 * user's avatar and a seconds counter. A single-thread scheduled executor decrements timeCountDown
 * every second and posts message 1 to the handler. The handler refreshes the counter label and
 * dismisses the popup once the count drops below zero. No listener exists here, so expiry only
 * closes the popup.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.os.Handler
import android.os.Message
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class DialogPopLianMaiWait(context: Context, var name: String,var imgUrl: String) : BottomPopupView(context) {

    var timeExecutors: ScheduledExecutorService? = null
    var timeCountDown = 30
    var hander: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    //处理计时
                    if (timeCountDown < 0) {//倒计时结束
                        dismiss()
                    }
                    if (findViewById<TextView>(R.id.tv_time_count) != null) {
                        val view = findViewById<TextView>(R.id.tv_time_count)
                        view.text = "${timeCountDown}s"
                    }
                }
            }
        }

    }
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "等待 ${name} 确认连麦邀请"
        findViewById<TextView>(R.id.tv_time_count).text = "30s"
        EasyGlide.loadCircleImage(context,imgUrl,findViewById(R.id.img_user_avatar))
        //执行计时任务
        timeExecutors = Executors.newScheduledThreadPool(1)
        timeExecutors!!.scheduleAtFixedRate({
            timeCountDown--
            hander.sendEmptyMessage(1)
        }, 0, 1, TimeUnit.SECONDS)

    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_lianmai_wait
    }

    /**
     * Shutting the executor here stops the ticks whether the popup closed by expiry or by other
     * means.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (timeExecutors != null) {
            timeExecutors!!.shutdownNow()
        }
    }



}
