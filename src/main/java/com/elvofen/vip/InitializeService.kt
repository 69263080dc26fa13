/*
 * Initializes the app's third-party SDKs off the main thread, using the worker thread of an
 * IntentService. The companion start() builds an explicit intent for this service, and each
 * delivered intent reaches onHandleIntent, which runs performInit. performInit calls the setup
 * steps in a fixed order. A debug check then starts either Bugly or TingYun, never both. initQiyu
 * also stores its options in KeyValue.ysfOptions, so other code can read the same customer-service
 * configuration.
 */
package com.elvofen.vip

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.lzy.imagepicker.ImagePicker
import com.networkbench.agent.impl.NBSAppAgent
import com.qiniu.pili.droid.streaming.StreamingEnv
import com.qiyukf.unicorn.api.OnBotEventListener
import com.qiyukf.unicorn.api.StatusBarNotificationConfig
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.tbblib.easyglide.EasyGlide
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.ui.BetaActivity
import com.tencent.bugly.beta.ui.UILifecycleListener
import com.tencent.rtmp.TXLiveBase
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.ui.activity.WelcomeActivity
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.GlideNetImageLoader
import com.elvofen.vip.utils.tool.GlideQiyuImageLoader
import com.elvofen.vip.utils.view.ApplictionUtil
import com.ycbjie.webviewlib.X5WebUtils

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class InitializeService : IntentService("InitializeService") {


    /**
     * Log prefix, holding the simple class name "InitializeService".
     */
    var TAG: String = InitializeService::class.java.getSimpleName()

    /**
     * Lint-only annotation, so the system still invokes this method on the service's worker thread
     * for every start intent.
     */
    @RequiresApi(26)
    override fun onHandleIntent(intent: Intent) {
        // The intent's action is not checked here, so every delivered intent repeats the full
        // initialization.
        performInit()
    }

    /**
     * 在后台线程中初始化各个第三方 SDK
     */
    private fun performInit() {
        // Logs at debug level on entry; the matching error-level log at the end brackets the whole
        // sequence.
        LogHelper.d(TAG + " performInit")
        X5WebUtils.init(applicationContext)
        StreamingEnv.init(applicationContext)
        initImagePickerMulti()
        setInitWXLive()
        initEasyGlide()
        initQiyu()
        // Either KeyValue.isDebugMode or a debuggable APK selects Bugly. For example, a release
        // APK with isDebugMode false falls through to TingYun, so exactly one monitoring SDK
        // starts per run.
        if (KeyValue.isDebugMode || CommonUtils.isApkInDebug(this)) {
            initBugly()
        } else {
            initTingYun()
        }
        LogHelper.e(TAG + " performInit ")
    }

    private fun initTingYun() {
        // Configures the TingYun agent with a license key and location service enabled, then
        // starts it against the application context.
        NBSAppAgent.setLicenseKey("YOUR_TINGYUN_LICENSE_KEY")
                .withLocationServiceEnabled(true).start(getApplicationContext())
        // Passes WelcomeActivity's simple name to NBSAppAgent.setCustomOnResumeEndIns.
        NBSAppAgent.setCustomOnResumeEndIns(WelcomeActivity::class.java.getSimpleName())
    }

    /**
     * 七鱼初始化
     */
    private fun initQiyu() {
        val options = YSFOptions()
        options.statusBarNotificationConfig = StatusBarNotificationConfig()
        // Bot link clicks are opened as ACTION_VIEW intents, so the system chooses the handling
        // app.
        options.onBotEventListener = object : OnBotEventListener() {
            override fun onUrlClick(context: Context?, url: String?): Boolean {

                //对url进行处理，如跳转至web页面内打开，当返回true时该url将不再分发给其他OnBotEventListener做后续处理
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context!!.startActivity(intent)
                return true
            }
        }
        options.statusBarNotificationConfig = StatusBarNotificationConfig()
        // Stored globally before Unicorn.init, so later code can reuse the exact options object
        // that was registered.
        KeyValue.ysfOptions = options
        // Registers the Qiyu SDK with the app key and a Glide-based loader for its images.
        Unicorn.init(this, KeyValue.QI_YU_APP_KEY, options, GlideQiyuImageLoader(this))
    }

    /**
     * 全局配置框架
     */
    private fun initEasyGlide() {
        //占位图
        EasyGlide.placeHolderImageView = R.mipmap.goods_null_img
    }

    /**
     * ## 初始化ImagePick
     */
    private fun initImagePickerMulti() {
        // ImagePicker is a singleton, so this loader applies to every picker screen in the app.
        val imagePicker = ImagePicker.getInstance()

        imagePicker.setImageLoader(GlideNetImageLoader())
    }

    /**
     * 设置云录播key
     */
    private fun setInitWXLive() {
        // Registers the live-streaming licence URL and key from KeyValue on the TXLiveBase
        // singleton.
        TXLiveBase.getInstance().setLicence(this, KeyValue.TXlicenceURL, KeyValue.TXlicenceKey)
    }


    /**
     * 初始化Bugly
     */
    private fun initBugly() {
        // Chooses the test app ID only when isDebugMode is set. A debuggable APK with isDebugMode
        // false reaches this method but reports under the production ID. The false argument keeps
        // Bugly's own debug mode off.
        if (KeyValue.isDebugMode) {
            Bugly.init(getApplicationContext(), KeyValue.BUGLY_TEST_APP_ID, false)
        } else {
            Bugly.init(getApplicationContext(), KeyValue.BUGLY_APP_ID, false)
        }
    }

    /**
     * Bugly 升级弹窗与补丁配置
     */
    private fun initBuglyUpdateConfig() {
        // 设置自定义升级对话框UI布局
        Beta.upgradeDialogLayoutId = R.layout.upgrade_layout
        //设置是否自动初始化
        Beta.autoInit = true
        //设置是否自动检查升级
        Beta.autoCheckUpgrade = true
        Beta.upgradeCheckPeriod = 60 * 60 * 1000L
        Beta.upgradeCheckPeriod = 1000L
        // These Beta fields are static SDK settings; later assignments in this method overwrite
        // earlier ones for the same field.
        Beta.smallIconId = R.mipmap.desk_logo_round
        // Delay in milliseconds before the SDK starts its upgrade work.
        Beta.initDelay = 6000
        //设置通知栏大图标
        Beta.largeIconId = R.mipmap.desk_logo_round
        // 设置状态栏小图标
        Beta.smallIconId = R.mipmap.desk_logo_round
        // 设置更新弹窗默认显示的banner
        Beta.defaultBannerId = R.mipmap.desk_logo_round

        // Downloaded upgrade packages go to the shared public Downloads directory.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        Beta.showInterruptedStrategy = false

        // Limits the upgrade dialog to MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity::class.java)

        Beta.upgradeDialogLifecycleListener = object : UILifecycleListener<UpgradeInfo> {
            override fun onCreate(context: Context?, view: View?, upgradeInfo: UpgradeInfo?) {
                // Only the SDK's own BetaActivity gets a translucent status bar styled by
                // ApplictionUtil; the other lifecycle callbacks are left empty.
                if (context is BetaActivity) {
                    val window = context.window
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    ApplictionUtil().setStatusBar(window)
                }
            }

            override fun onStop(context: Context?, view: View?, upgradeInfo: UpgradeInfo?) {
            }

            override fun onStart(context: Context?, view: View?, upgradeInfo: UpgradeInfo?) {
            }

            override fun onResume(context: Context?, view: View?, upgradeInfo: UpgradeInfo?) {

            }

            override fun onPause(context: Context?, view: View?, upgradeInfo: UpgradeInfo?) {

            }


            override fun onDestroy(context: Context?, view: View?, upgradeInfo: UpgradeInfo?) {
            }


        }

// 设置是否显示消息通知
        Beta.enableNotification = false

//设置Wi-Fi下自动下载
        Beta.autoDownloadOnWifi = true

//开启补丁功能
        Beta.enableHotfix = true

        //设置是否显示弹窗中的apk信息
        Beta.canShowApkInfo = false

        // Dialog texts come from string resources, so they follow the device locale.
        Beta.strUpgradeDialogCancelBtn = resources.getString(R.string.strUpgradeDialogCancelBtn)
        Beta.strUpgradeDialogContinueBtn = resources.getString(R.string.strUpgradeDialogContinueBtn)
        Beta.strUpgradeDialogVersionLabel = resources.getString(R.string.strUpgradeDialogVersionLabel)
        Beta.strUpgradeDialogFileSizeLabel = resources.getString(R.string.strUpgradeDialogFileSizeLabel)
    }
    companion object {

        /**
         * Set as the intent action, but onHandleIntent never reads it.
         */
        private val ACTION_INIT_WHEN_APP_CREATE = "com.risenbsy.ixing.service.action.INIT"

        /**
         * Starts this service to run the initialisation work.
         *
         * @see IntentService
         */

        fun start(context: Context) {
            Log.e("InitializeService", "start")
            // Explicit intent targeting this class, so only this service receives it.
            val intent = Intent(context, InitializeService::class.java).apply {
                action = ACTION_INIT_WHEN_APP_CREATE

            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

}
