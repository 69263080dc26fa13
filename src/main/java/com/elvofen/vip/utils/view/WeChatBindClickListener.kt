/*
 * Singleton click listener that starts WeChat login through a new WXHelper and then closes the
 * one-key login authorization page, with NBS enter and exit calls and Sensors tracking around the
 * work.
 */
package com.elvofen.vip.utils.view

import android.view.View

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.utils.view.viewutil.WXHelper

/**
 * 微信登录按钮点击监听器
 */
@NBSInstrumented
object WeChatBindClickListener : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // The flag is cleared before loginWeixin is called, so it already reads false when the
        // login starts.
        BaseApplication.wechatBing = false
        WXHelper().loginWeixin()
        //在快登页面上，主动关闭快登授权页面
        OneKeyLoginManager.getInstance().finishAuthActivity()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }
}
