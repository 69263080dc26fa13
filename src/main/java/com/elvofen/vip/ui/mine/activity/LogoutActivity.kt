/*
 * Walks a signed-in user through deleting their account in steps. A first panel leads to a second,
 * whose button opens a confirmation popup. Confirming sends one request through APINewPresenter,
 * with this activity as the result listener. The presenter answers through onMsgResult or onFail,
 * and both first dismiss the progress shown at confirmation. Success wipes stored user data and
 * returns to MainActivity, while failure reveals a third panel.
 */
package com.elvofen.vip.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.XPopup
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
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogPopSelect
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

@NBSInstrumented
class LogoutActivity : BaseActivity(), IReturnHttpListener, View.OnClickListener {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Created in initView and released in onDestroy; the !! in the confirm callback relies on
     * initView having run before any click.
     */
    var apiNewPresenter: APINewPresenter? = null
    //定时任务执行器
    var timeExecutors: ScheduledExecutorService? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views directly.
     */
    var hander: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only message Int_ONE is handled: it dismisses the progress indicator and hides both
            // step panels.
            if (msg.what == Int_ONE) {
                setDissProgress()
                val ll_logout_one: LinearLayout = findViewById(R.id.ll_logout_one)
                ll_logout_one.visibility = View.GONE
                val ll_logout_two: LinearLayout = findViewById(R.id.ll_logout_two)
                ll_logout_two.visibility = View.GONE
            }
        }
    }

    override fun getMContentLayoutResoureId(): Int{
        return R.layout.activity_logout
    }

    override fun initView() {
        val tv_title: TextView = findViewById(R.id.titleBar_titleId)
        tv_title.text = "注销账号"
        apiNewPresenter = APINewPresenter(this, this)
        // Longer numbers keep the first three characters and everything from index 7 on, so
        // 12345678901 shows as 123****8901. Ten characters or fewer are fully hidden, which also
        // keeps substring(7, …) in range.
        if (UserInfoHelper.instance().phone.length > 10) {
            val tv_phone: TextView = findViewById(R.id.tv_phone)
            tv_phone.text = UserInfoHelper.instance()
                .phone.substring(0, 3) + "****" + UserInfoHelper.instance()
                .phone.substring(7, UserInfoHelper.instance().phone.length)
        } else {
            val tv_phone: TextView = findViewById(R.id.tv_phone)
            tv_phone.text = "****"
        }
        //初始化定时器
        timeExecutors = Executors.newScheduledThreadPool(1)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // The enter and exit hooks bracket the whole dispatch, and the click is tracked for every
        // view id, including ids that match no branch.
        NBSActionInstrumentation.onClickEventEnter(view, this)
        when (view.id) {
            R.id.titleBar_leftId -> {
                finish()
            }
            // Step one to step two only swaps the visible panel; nothing is sent yet.
            R.id.tv_logout_one_next -> {
                val ll_logout_one: LinearLayout = findViewById(R.id.ll_logout_one)
                ll_logout_one.visibility = View.GONE
                val ll_logout_two: LinearLayout = findViewById(R.id.ll_logout_two)
                ll_logout_two.visibility = View.VISIBLE
            }
            R.id.tv_logout_agreement -> {
                CustomHtmlActivity.startTitle(this,"https://h5.app.example/h5/singlePagevueTest/index.html#/cancelagreement","注销协议")
            }
            R.id.tv_logout_two_next -> {
                val dialogSelect =
                    DialogPopSelect(this, "是否要注销目前账号(" + UserInfoHelper.instance().phone + ")！")
                XPopup.Builder(this)
                    .enableDrag(true)
                    .dismissOnTouchOutside(true)
                    .moveUpToKeyboard(false)
                    .asCustom(dialogSelect)
                    .show()
                // Attaching the listener after show() works because its callbacks fire only on a
                // later tap in the popup.
                dialogSelect.setDialogSelectClickListener(object :
                    DialogPopSelect.DialogSelectClickListener {
                    override fun positiveClick() {
                        //确认操作
                        setShowProgress()
                        // The request code INT_HTTP_ONE tags this call so that onMsgResult can
                        // recognise its reply; no parameters are sent.
                        apiNewPresenter!!.doHttp(
                            this@LogoutActivity,
                            UrlUtil.TBB_USER_EDIT_INDEX,
                            null,
                            INT_HTTP_ONE
                        )
                    }

                    override fun passtiveClick() {

                    }
                })
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Progress is dismissed for any result, but only INT_HTTP_ONE logs out, and the response body
     * is not read. FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes
     * the activities above it, this one included.
     */
    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        if (item == INT_HTTP_ONE) {
            ToastCommonUtils.showCommonToast("注销成功")
            UserInfoHelper.instance().cleanUserInfo()
            var intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    /**
     * Every failure shows the third panel, whatever the request code, and does not hide the other
     * panels.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
        ToastCommonUtils.showCommonToast("注销失败")
        val ll_logout_three: LinearLayout = findViewById(R.id.ll_logout_three)
        ll_logout_three.visibility = View.VISIBLE
    }


    /**
     * The presenter is released first. shutdownNow then interrupts any running task so the
     * executor's thread does not outlive the screen.
     */
    override fun onDestroy() {
        apiNewPresenter?.onDestory()
        super.onDestroy()
        // 停止定时任务
        if (null != timeExecutors) {
            timeExecutors!!.shutdownNow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the superclass setup falls inside the trace.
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

    companion object {
        //页面跳转
        fun start(context: Context) {
            val intent = Intent(context, LogoutActivity::class.java)
            context.startActivity(intent)
        }
    }
}
