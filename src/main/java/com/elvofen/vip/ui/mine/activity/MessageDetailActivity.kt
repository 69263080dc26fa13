/*
 * Shows one notification passed in the launching intent. initView reads the
 * ExerciseMessageBean.Data stored under INFO and fills in the title, the body, an optional link
 * line and an optional time. The title-bar back button closes the screen, and the lifecycle
 * overrides only wrap the superclass calls with monitoring hooks.
 */
package com.elvofen.vip.ui.mine.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.ExerciseMessageBean

@NBSInstrumented
class MessageDetailActivity : BaseActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_message_detail
    }

    override fun initView() {
        val tv_title: TextView = findViewById(R.id.titleBar_titleId)
        tv_title.text = "通知消息"
        // The caller must put a Serializable ExerciseMessageBean.Data under INFO; the cast throws
        // if the extra is absent or of another type.
        val info = intent.getSerializableExtra(INFO) as ExerciseMessageBean.Data
        if (info != null){
           val messageDetailTitle : TextView = findViewById(R.id.messageDetail_titleTv)
            messageDetailTitle.text = info.push_title

            val messageDetailContent : TextView = findViewById(R.id.messageDetail_contentTv)
            messageDetailContent.text = info.push_content

            val findViewByLink : TextView = findViewById(R.id.messageDetail_linkTv)
            // TextUtils.isEmpty counts both null and "" as empty, so a message without extras
            // hides the link row. The value is shown as plain text, with no click handling here.
            if (TextUtils.isEmpty(info.push_extras_value)){
                findViewByLink.visibility = View.GONE
            }else{
                findViewByLink.visibility = View.VISIBLE
                findViewByLink.text =info.push_extras_value
            }

            val messageDetailTime : TextView = findViewById(R.id.messageDetail_timeTv)
            // Time follows the same rule and is shown exactly as received, with no formatting.
            if (TextUtils.isEmpty(info.time)){
                messageDetailTime.visibility = View.GONE
            }else{
                messageDetailTime.visibility = View.VISIBLE
                messageDetailTime.text = info.time
            }

        }

    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Only the back button acts; every click still reaches the tracking calls.
        if (v!!.id == R.id.titleBar_leftId) {
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing begins before super.onCreate so the superclass setup is measured.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
