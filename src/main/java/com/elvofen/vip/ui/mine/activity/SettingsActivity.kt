/*
 * Shows a settings screen that displays and edits a few stored preferences, reports and clears the
 * cache size, and routes taps to account, legal, about and logout flows. initView wires the views
 * once. onResume then re-syncs the switches from preferences and shows or hides the
 * overlay-permission area each time the screen returns. Two switch states persist through
 * preference delegates, while a debug-only switch stores a flag on the user info helper and
 * relaunches the app. Taps reach onClick, which dispatches by view id, and every lifecycle
 * override wraps its super call in performance instrumentation hooks.
 */
package com.elvofen.vip.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.kyleduo.switchbutton.SwitchButton
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.DataCleanManager
import com.elvofen.vip.utils.floating.rom.FloatWindowManager
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import java.io.File
import java.text.DecimalFormat
import java.util.HashMap

@NBSInstrumented
class SettingsActivity : BaseActivity() {

    /**
     * Trace unit for the performance instrumentation; it is public and JVM-visible so the
     * instrumentation agent can reach it as a plain field.
     */
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    private lateinit var llSettingContainer: View
    /**
     * Both switch flags read from and write to preferences on each access and default to true, so
     * a fresh install starts with both switches on.
     */
    private var isAllowFloat by mPreferenceDelegates.preference(this, SP_SET_FLOAT_WINDOW, true)
    private var isAppObove by mPreferenceDelegates.preference(this, SP_SET_APP_ABOVE, true)

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "设置"

        // The version label is chosen by the router value: 2 and 3 get their own suffixes, and any
        // other value falls through to the plain label.
        if (UserInfoHelper.instance().httpRouter == 2) {
            findViewById<TextView>(R.id.setting_versionTv).text = "v 1.0.0.BETA "
        } else if (UserInfoHelper.instance().httpRouter == 3) {
            findViewById<TextView>(R.id.setting_versionTv).text = "v 1.0.0.TEST "
        } else {
            findViewById<TextView>(R.id.setting_versionTv).text = "v 1.0.0 "
        }

        setInfo()
        // The quit entry appears only while logged in, so the logout branch in onClick is
        // reachable only from a logged-in state.
        if (UserInfoHelper.instance().isLogin()) {
            findViewById<TextView>(R.id.setting_quitTvId).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.setting_quitTvId).visibility = View.GONE
        }

        llSettingContainer = findViewById(R.id.llSettingContainer)
        // The listener saves the choice immediately; turning it off also closes any floating
        // window that is showing, while turning it on opens nothing here.
        findViewById<SwitchButton>(R.id.sFloatWindow).setOnCheckedChangeListener { button, checked ->
            isAllowFloat = checked
            if (!checked) {
                FloatWindowManager.getInstance().dismissWindow(this)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }

        if (KeyValue.isDebugMode()) {
            findViewById<RelativeLayout>(R.id.rl_tx_im).visibility = View.VISIBLE
            findViewById<SwitchButton>(R.id.switch_txim).isChecked = UserInfoHelper.instance().isOpenTxim
        } else {
            findViewById<RelativeLayout>(R.id.rl_tx_im).visibility = View.GONE
        }

        findViewById<SwitchButton>(R.id.sbAppAbove).setOnCheckedChangeListener { button, checked ->
            isAppObove = checked
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }
        // Setting isChecked above runs before this listener is attached, so preloading the stored
        // flag does not trigger the relaunch.
        findViewById<SwitchButton>(R.id.switch_txim).setOnCheckedChangeListener { button, isChecked ->
            UserInfoHelper.instance().isOpenTxim = isChecked
            // Relaunch the app through its own launch intent
            val intent = baseContext.packageManager
                    .getLaunchIntentForPackage(baseContext.packageName)
            // CLEAR_TOP together with the REBOOT extra lets the launch activity tell this restart
            // apart from a normal start.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("REBOOT", "reboot")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_settings

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        // Checked on every resume so the result reflects a permission the user may have just
        // granted in system settings. Without the permission, the container is shown and any
        // floating window is closed.
        if (FloatWindowManager.getInstance().checkPermission(this)) {
            llSettingContainer.visibility = View.GONE
        } else {
            llSettingContainer.visibility = View.VISIBLE
            FloatWindowManager.getInstance().dismissWindow(this)
        }
        // The no-event setter updates the switches without firing their listeners, so syncing does
        // not rewrite the preferences or close the window again.
        findViewById<SwitchButton>(R.id.sFloatWindow).setCheckedImmediatelyNoEvent(isAllowFloat)
        findViewById<SwitchButton>(R.id.sbAppAbove).setCheckedImmediatelyNoEvent(isAppObove)
        NBSAppInstrumentation.activityResumeEndIns()
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        NBSActionInstrumentation.onClickEventEnter(view, this)
        // The id is dereferenced with !!, so a null view throws before any branch runs. Every
        // branch, including ones with no match, still reaches the tracking and exit calls at the
        // end.
        when (view!!.id) {
            R.id.setting_clearCacheId -> {
                deletFile()
            }
            R.id.titleBar_backId -> {
                finish()
            }
            // The profile and account-safety entries share one rule: open the page if logged in,
            // otherwise start the one-tap login flow with an empty parameter map.
            R.id.setting_personMsgId -> {
                if (UserInfoHelper.instance().isLogin()) {
                    setIntentClass(MineDetailActivity::class.java)
                } else {
                    OneLoginUtil(this).start(BaseApplication.getContext(), UserType.LOGIN, HashMap())
                }
            }

            R.id.setting_accounts_and_uan -> {
                if (UserInfoHelper.instance().isLogin()) {
                    setIntentClass(SafeActivity::class.java)
                } else {
                    OneLoginUtil(this).start(BaseApplication.getContext(), UserType.LOGIN, HashMap())
                }
            }
            R.id.setting_aggrement -> {
                val intent = Intent(this, AboutUsNewActivity::class.java)
                // Both legal entries open the same activity and differ only in the flag extra,
                // which selects the content shown there.
                intent.putExtra(STR_FLAG, Int_ONE)
                startActivity(intent)
            }
            R.id.setting_yinsi -> {
                val intent = Intent(this, AboutUsNewActivity::class.java)
                intent.putExtra(STR_FLAG, Int_SIX)
                startActivity(intent)
            }
            R.id.setting_aboutId -> {
                setIntentClass(AboutUsNewActivity::class.java)
            }
            R.id.tvSettingFloat -> {
                FloatWindowManager.getInstance().applyPermissionDirect(this)
            }
            R.id.setting_quitTvId -> {
                FloatWindowManager.getInstance().dismissWindow(this)
                // The window is closed before the user info is cleared, and the main screen is
                // opened before this one finishes, so the user lands back in the app.
                UserInfoHelper.instance().cleanUserInfo()
                setIntentClassTop(MainActivity::class.java)
                finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun FormetFileSize(fileS: Long): String {
        val df = DecimalFormat("#.0")
        // Zero is handled on its own because the "#.0" pattern would print it as ".0". Each other
        // branch divides by the unit below its bound. For example, 1536 falls under the KB branch
        // and prints "1.5KB", and 500 prints "500.0B".
        return if (fileS == 0L) {
            "0B"
        } else if (fileS < 1024) {
            df.format(fileS.toDouble()) + "B"
        } else if (fileS < 1048576) {
            df.format(fileS.toDouble() / 1024) + "KB"
        } else if (fileS < 1073741824) {
            df.format(fileS.toDouble() / 1048576) + "MB"
        } else {
            df.format(fileS.toDouble() / 1073741824) + "GB"
        }
    }

    /**
     * The cache size text comes preformatted from DataCleanManager; it is read once, when initView
     * runs.
     */
    fun setInfo() {
        val size = DataCleanManager.getTotalCacheSize(this)
        findViewById<TextView>(R.id.setting_cleanTv).text = size
    }

    var stringUtils = StringUtils()
    /**
     * The label is set to "0B" right after clearing instead of being measured again. Any exception
     * in the steps shown skips the remaining steps and shows a common toast.
     */
    fun deletFile() {
        try {
            Glide.get(this).clearMemory()
            DataCleanManager.clearAllCache(this)
            findViewById<TextView>(R.id.setting_cleanTv).text = "0B"
            // The scan of the app's file type runs one second later on the main thread's handler,
            // after the synchronous clearing calls have returned.
            Handler().postDelayed({ stringUtils.scanImage(this, BaseApplication.getFileType()) }, 1000)
            FileUtil.cleanAllCache(this)
        } catch (e: Exception) {
            ToastCommonUtils.showCommonToast("清理失败")
        }

    }

    /**
     * Sums file lengths recursively through subdirectories. If a listing fails, the exception is
     * printed and the total gathered so far is returned.
     */
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            val fileList = file.listFiles()
            for (fileT in fileList) {
                if (fileT.isDirectory) {
                    size += getFolderSize(fileT)
                } else {
                    size += fileT.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Tracing starts before super.onCreate so the base activity's setup, which includes initView,
     * is measured.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The key event is only reported to the instrumentation; handling is left entirely to the
     * superclass.
     */
    override fun onKeyDown(i: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(i, javaClass.name)
        return super.onKeyDown(i, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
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
