/*
 * Inflates activity_with_draw_new and adds no behaviour of its own. initView is empty, and onClick
 * only passes each click, a null view included, to the tracking hooks between the enter and exit
 * calls.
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
class WithDrawNewActivity : BaseActivity() {
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_with_draw_new
    }

    override fun initView() {

    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }
}
