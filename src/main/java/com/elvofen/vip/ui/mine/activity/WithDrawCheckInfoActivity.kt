/*
 * Inflates activity_with_draw_check_info and does no setup in initView. onClick inspects no view
 * id and only passes each click to the tracking hooks, enter first and exit last.
 */
package com.elvofen.vip.ui.mine.activity

import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

@NBSInstrumented
class WithDrawCheckInfoActivity : BaseActivity() {
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_with_draw_check_info
    }

    override fun initView() {

    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // The tracking calls are the whole handler, so every tap is recorded and nothing else
        // happens.
        NBSActionInstrumentation.onClickEventEnter(view, this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        NBSActionInstrumentation.onClickEventExit()
    }
}
