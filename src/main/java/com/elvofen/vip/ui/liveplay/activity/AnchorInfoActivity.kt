/*
 * Shows an anchor's info page by hosting an AnchorInfoFragment that receives the launching
 * intent's extras as they are. Callers go through start, which packs an owner id and an optional
 * Parcelable owner into a Bundle, launches the activity and then posts a UISingleEvent carrying
 * this class's simple name. Each instance registers on the event bus in onCreate, unregisters in
 * onDestroy and finishes on that event while registered. Lifecycle and input overrides wrap the
 * base calls with NBS and Sensors tracking hooks.
 */
package com.elvofen.vip.ui.liveplay.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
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
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.model.event.UISingleEvent
import com.elvofen.vip.ui.liveplay.fragment.AnchorInfoFragment
import com.elvofen.vip.utils.view.ApplictionUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class AnchorInfoActivity : BaseActivity(), IReturnHttpListener {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun isScreenTopTransparent(): Boolean {
        return true
    }


    /**
     * Implementing ConstantStringValue is what puts STR_OWNER_ID and STR_OWNER_INFO in scope, both
     * here and in initView.
     */
    companion object : ConstantStringValue {
        fun start(context: Context, id: String, owner: UserIntoLiveBean.Owner?) {
            val intent = Intent(context, AnchorInfoActivity::class.java)
            Bundle().run {
                putString(STR_OWNER_ID, id)
                // With a null owner, the STR_OWNER_INFO key is never written, so the fragment gets
                // only the id.
                owner?.let {
                    putParcelable(STR_OWNER_INFO, owner)
                }
                intent.putExtras(this)
                context.startActivity(intent)
                // Tells already open instances to close
                EventBusManager.postUISingleEvent(AnchorInfoActivity::class.java.simpleName)
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        EventBusManager.register(this@AnchorInfoActivity)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this@AnchorInfoActivity)
    }

    /**
     * MAIN delivery means finish runs on the UI thread, and events naming any other class are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: UISingleEvent) {
        if (event.className == AnchorInfoActivity::class.java.simpleName) {
            finish()
        }
    }


    override fun initView() {

        // Reads the id back under the same key that start wrote it with.
        val mOwnerId = intent.extras.getString(STR_OWNER_ID)

        if (mOwnerId == null) {
            ToastCommonUtils.showCommonToast("id为空")
            finish()
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        ApplictionUtil().setStatusBar(window)
        setWH()
        val ft = supportFragmentManager.beginTransaction()

        // The fragment gets the very Bundle start built, including the owner when one was passed.
        ft.add(R.id.realtabcontent, AnchorInfoFragment.newInstance(intent.extras))
        // Commits even if instance state was already saved, accepting that the added fragment may
        // be lost on restore.
        ft.commitAllowingStateLoss()
    }


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_anchor_info
    }


    /**
     * IReturnHttpListener callbacks are left empty, so failures and results are ignored here.
     */
    override fun onFail(item: Int, result: String) {

    }

    override fun onMsgResult(item: Int, result: String) {

    }

    /**
     * The click is only reported to the two trackers, and no view reacts to it.
     */
    @SensorsDataInstrumented
    override fun onClick(p0: View?) {
        NBSActionInstrumentation.onClickEventEnter(p0, this)
        SensorsDataAutoTrackHelper.trackViewOnClick(p0)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Begin and end markers bracket super, so the measured span covers the base class's work.
     */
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

    /**
     * The state monitor is told before super.onStop runs, with no end marker afterwards.
     */
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
