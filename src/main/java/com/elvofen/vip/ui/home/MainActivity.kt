/*
 * Hosts the app's bottom-tab screen: four tab fragments share one container, each is created on
 * first selection, and switching hides every created fragment before showing or adding the chosen
 * one while setClikView repaints the tab bar. Creation and initView start the side work: a
 * receiver for the home and recent-apps keys, beauty resource loading, a server time request, an
 * IM login whose reply sets up Tencent IM, a JPush alias sent through mHandler with retry, and
 * permission requests. Every presenter reply returns through onMsgResult or onFail and is routed
 * by the integer request id given to doHttp or doOldHttp. The companion's instance lets other code
 * finish this activity, and onDestroy clears it along with the IM listener and the receiver.
 */
package com.elvofen.vip.ui.home

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.PersistableBundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback

import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.IMKITBean
import com.elvofen.vip.model.NewTimeBean
import com.elvofen.vip.model.ReturnNewBean
import com.elvofen.vip.model.ShopingCarBean
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogOpenOneFragment
import com.elvofen.vip.utils.FixManager
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.helper.update.UpdateHelper
import com.elvofen.vip.utils.tool.DoubleClickExitAppUtil
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ApplictionUtil
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.IMLoginUtil
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IClikView
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

import study.com.effect_beauty.demo.ResourceHelper
import study.com.effect_beauty.demo.utils.LoadResourcesTask

/**
 * Implements IReturnHttpListener so presenter replies land here, TIMMessageListener for incoming
 * IM messages, and LoadResourcesTask.ILoadResourcesCallback, whose start and end hooks are left
 * empty.
 */
@NBSInstrumented
class MainActivity : BaseActivity(), ConstantIntValue,
        IReturnHttpListener, TIMMessageListener, LoadResourcesTask.ILoadResourcesCallback {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Set by setclikFragment to the fragment it just showed; onKeyDown reads it so a WebFragment
     * can handle Back first. Selecting Int_TWO leaves it unchanged.
     */
    private var currentFragment: BaseLazyFragment? = null
    /**
     * Length in milliseconds of the double-Back window in onKeyDown: 2000 means the second press
     * must come within 2 seconds.
     */
    private val TIME = 2000L
    /**
     * Assigned in the init block from TXIMUtil.instance, so it exists before onCreate runs.
     */
    var imUtil: TXIMUtil

    var imLogin: IMLoginUtil
    var updateHepler: UpdateHelper

    //双击退出程序
    private var mCanExit: Boolean = false
    /**
     * Set true when a second Back press moves the task to the background; cleared by the first
     * Back press, by any other key and by HomeKeyReceiver. Nothing in this class reads it.
     */
    private var mClickBack: Boolean = false
    /**
     * Becomes true once the JPush alias callback reports code 0, after which Jpush stops queueing
     * alias messages.
     */
    var isSetAlias: Boolean = false
    /**
     * Each tab fragment stays unset until setclikFragment first selects its tab; every other use
     * checks ::name.isInitialized first, because reading an unset lateinit field throws.
     */
    lateinit var homeFragment: HomeBuyFragment
    lateinit var webFragment: WebFragment
    lateinit var liveFragmet: LiveHomeListFragment
    lateinit var mineFragment: MineNewFragment

    /**
     * Created in initView; nothing else in this class uses it.
     */
    var doubleClickExitAppUtil: DoubleClickExitAppUtil? = null

    /**
     * Written only by getLiveInfo just before it sends its request.
     */
    lateinit var steamId: String
    var isSupplierBean: Boolean = false
    /**
     * Assigned in onFail when the relogin dialog is built.
     */
    lateinit var dialogRelogin: CustomBaseDialog

    /**
     * Static reference to the live MainActivity. It is cleared by dissMainActivity and in
     * onDestroy.
     */
    companion object {
        var instance: Activity? = null
        /**
         * 销毁MainActivity
         */
        fun dissMainActivity() {
            // Finishing and then clearing the reference means a second call does nothing.
            if (instance != null) {
                instance!!.finish()
                instance = null
            }
        }
    }

    /**
     * Writing null under the support library's fragment-state key after super has saved it means
     * the fragments are not brought back on restore. The lateinit fields start unset in a new
     * instance, so restored copies would sit in realtabcontent next to the new ones that
     * setclikFragment adds.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //不保存fragment状态
        outState.putParcelable("android:support:fragments", null)
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        // This variant may get a null bundle, so the null write is guarded.
        if (null != outState) {
            //不保存fragment状态
            outState.putParcelable("android:support:fragments", null)
        }
    }

    /**
     * Init blocks and property initializers run in the order they are declared, so these three
     * helpers are built at construction, before isDialogOne and presenter, and UpdateHelper gets
     * this activity.
     */
    init {
        this.imUtil = TXIMUtil.instance
        this.imLogin = IMLoginUtil()
        this.updateHepler = UpdateHelper(this)
    }

    /**
     * Each read or write of these properties goes through mPreferenceDelegates under the given key
     * and default. isDialogOne starts true, so the first-open dialog in initView keeps showing
     * until its confirm sets it false.
     */
    var isDialogOne: Boolean by mPreferenceDelegates.preference(this, STR_DIALOG_ONE, true)
    /**
     * Built with this activity as both context and reply listener; replies arrive in onMsgResult
     * or onFail.
     */
    var presenter: APINewPresenter = APINewPresenter(this, this)
    var imUserId: String by mPreferenceDelegates.preference(this, STR_IMUSERID, "")
    var uid: String by mPreferenceDelegates.preference(this, STR_UID, "")

    /**
     * Hands callers the application context rather than the activity.
     */
    override fun getContext(): Context {
        return applicationContext
    }

    /**
     * Registered in onCreate for ACTION_CLOSE_SYSTEM_DIALOGS and unregistered in onDestroy. As an
     * inner class it can write mClickBack directly.
     */
    inner class HomeKeyReceiver : BroadcastReceiver() {
        private val SYSTEM_DIALOG_REASON_KEY = "reason"
        private val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
        private val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                // android.intent.action.CLOSE_SYSTEM_DIALOGS
                val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
                // Only the home-key and recent-apps reasons reset mClickBack; a missing extra or
                // any other reason leaves it as it is.
                if (reason != null) {
                    when (reason) {
                        SYSTEM_DIALOG_REASON_HOME_KEY -> mClickBack = false
                        SYSTEM_DIALOG_REASON_RECENT_APPS -> mClickBack = false
                    }
                }
            }
        }
    }

    private var homeKeyReceiver: HomeKeyReceiver? = null

    /**
     * Tracing starts before super.onCreate so the instrumentation span covers the whole creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.getName())
        super.onCreate(savedInstanceState)
        //home键
        homeKeyReceiver = HomeKeyReceiver()
        registerReceiver(homeKeyReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        BaseApplication.getContext().getWxapil()
        BaseApplication.getContext().OneLogin()
        // Starts the beauty resource copy only when needed; see loadResource.
        loadResource()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // When categoryType matches the id of an entry in liveFragmet.categoryDatas, that
            // entry's index is selected and the loop returns at the first match. For example, "7"
            // with category ids [3, 7] selects index 1. The bottom tab itself is not switched.
            val categoryType = intent.getStringExtra("categoryType")
            if (!this.strUtils.isEmpty(categoryType)) {
                if (liveFragmet != null && !liveFragmet.categoryDatas.isNullOrEmpty()) {
                    liveFragmet.categoryDatas!!.forEachIndexed { index, it ->
                        if (it.id.toString() == categoryType) {
                            if (liveFragmet != null) {
                                liveFragmet.selectTab(index)
                            }
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * The cart count is requested again each time the activity comes back to the foreground.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.getName())
        super.onResume()
        setShopingCar()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Sends no request when logged out. The reply comes back under INT_HTTP_THREE and updates the
     * badges on the live and home fragments.
     */
    fun setShopingCar() {
        if (UserInfoHelper.instance().isLogin()) {
            presenter.doHttp(
                this,
                UrlUtil.TBB_INDEX_CART_NUMBER, null, this.INT_HTTP_THREE
            )
        }
    }

    /**
     * Only request id Int_ONE is inspected. The WECHAT_LOGIN_ERROE code opens the relogin dialog,
     * whose confirm button retries the IM login with force.
     */
    override fun onFail(item: Int, result: String) {
        if (item == this.Int_ONE) {
            val bean =
                this.gson.fromJson(result, ReturnNewBean::class.java)
            if (bean.code == this.WECHAT_LOGIN_ERROE) {
                dialogRelogin = imLogin.setResetLogin(this, bean.message, object : IClikView {
                    override fun onClik() {
                        getImLogin(true)
                    }
                })
            }
        }
    }

    /**
     * Fetches IM login data, with force sent as the text of Int_ONE or Int_ZREO. When logged out,
     * an ad whose is_belong equals Int_TEN starts one-tap login instead.
     */
    fun getImLogin(isforce: Boolean) {
        // Logged-in users fetch IM credentials. The reply is handled under INT_HTTP_ONE in
        // onMsgResult, which then calls initTxIm.
        if (UserInfoHelper.instance().isLogin()) {
            val map = HashMap<String, String>()
            if (isforce) {
                map[STR_FORCE] = this.Int_ONE.toString() + ""
            } else {
                map[STR_FORCE] = this.Int_ZREO.toString() + ""
            }
            presenter.doHttp(
                this,
                UrlUtil.URL_LV_USER_TIM_LOGIN_INFO,
                map, this.INT_HTTP_ONE
            )
        } else {
            // Nothing happens unless a stored ad bean exists and its is_belong matches Int_TEN.
            if (KeyValue.getAdBean() != null) {
                val adBean = KeyValue.getAdBean()!!
                if (adBean.is_belong() == this.Int_TEN) {
                    OneLoginUtil(this).start(
                        BaseApplication.getContext(),
                        UserType.LOGIN, HashMap<String, String>()
                    )
                }
            }
        }
    }


    /**
     * Routes each reply by its request id: Int_ZREO is the server time from setTime, INT_HTTP_ONE
     * the IM login from getImLogin, INT_HTTP_THREE the cart count from setShopingCar, and
     * INT_HTTP_FIVE the live room URL from getLiveInfo. The INT_HTTP_FIVE branch does nothing.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == this.Int_ZREO) {
            val bean =
                this.gson.fromJson(result, NewTimeBean::class.java)
            // A reply without data leaves the stored time difference as it was.
            if (bean.data == null) {
                return
            }
            // The stored value is local seconds minus server seconds. A local clock at 1000100 and
            // a server time of 1000000 store 100.
            BaseApplication.setTimeDifference(System.currentTimeMillis() / 1000 - bean.data.time)
        } else if (item == this.INT_HTTP_ONE) {
            val data =
                gson.fromJson(result, IMKITBean.MainData::class.java)
            val helper = UserInfoHelper.instance()
            // The IM data is stored on UserInfoHelper before login, so later code can read it from
            // there.
            helper.setSaseIM(data)
            initTxIm(data!!.data.userSig)
        } else if (item == this.INT_HTTP_THREE) {
            val data =
                gson.fromJson(result, ShopingCarBean.MainData::class.java)
            // Only a Code_New_OK reply updates the badges, and only on fragments already created.
            // Any other code shows the server's message as a toast.
            if (data.code == this.Code_New_OK) {
                if (::liveFragmet.isInitialized) {
                    liveFragmet.setShoppingCart(data.data.cart_number)
                }
                if (::homeFragment.isInitialized) {
                    homeFragment.setShopingCar(data.data.cart_number)
                }
            } else {
                ToastCommonUtils.showCommonToast(this, data.message)
            }
        } else if (item == this.INT_HTTP_FIVE) {
        }
    }


    /**
     * 初始化腾讯聊天界面
     *
     */
    private fun initTxIm(usesig: String) {
        LogHelper.e("initTxIm")
        // When IM is enabled it marks IM as initialised, builds the IM UI, logs in with the user
        // signature, sets offline push and adds this activity as a message listener, which
        // onDestroy removes. Otherwise both IM flags are cleared.
        if (UserInfoHelper.instance().isOpenTxim) {
            KeyValue.setTxImInit(true)
            imUtil.initTxImUI()
            imUtil.loginTxImUI(usesig, this, true, "")
            imUtil.setOfflinePushSettings()
            // 收到单聊消息时由 onNewMessages 显示提示条
            TIMManager.getInstance().addMessageListener(this)
            // Because the first tab opened is the live tab, homeFragment may not exist yet here;
            // dealWelComeAdClick then keeps the ad stored.
            dealWelComeAdClick()

        } else {
            KeyValue.setTxImInit(false)
            KeyValue.setTxImLive(false)
        }
    }


    /**
     * Both resource-task callbacks are empty, so nothing waits for loadResource to finish.
     */
    override fun onEndTask(result: Boolean) {
    }

    override fun onStartTask() {
    }


    /**
     * Sets instance so dissMainActivity can close this activity from elsewhere, then opens the
     * Int_FOUR tab as the first screen.
     */
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        val utils = ApplictionUtil()
        utils.setStatusBar(window)
        setWH()
        // Set before the first tab is built so dissMainActivity can finish this activity from then
        // on.
        instance = this
        // The live tab (Int_FOUR) is the first screen; clikItem adds its fragment and highlights
        // its tab.
        clikItem(Int_FOUR)
        val fixManager = FixManager()
        fixManager.queryAndLoadNewPatch(this)
        doubleClickExitAppUtil = DoubleClickExitAppUtil(this)
        Jpush()//设置JPush
        setTime()
        // force is false on this first login; only the relogin dialog's confirm in onFail sends
        // true.
        getImLogin(false)
        if (UserInfoHelper.instance().isLogin()) {
            SensorsDataAPI.sharedInstance()
                .login(UserInfoHelper.instance().uid)
        }
        //请求权限
        if (!isDialogOne) {
            // Storage and location permissions are asked for only after the first-open dialog was
            // confirmed on an earlier launch. Both results are ignored, and any exception from the
            // request is swallowed.
            try {
                Acp.getInstance(this).request(
                    AcpOptions.Builder()
                        .setPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ).build(),
                    object : AcpListener {
                        override fun onGranted() {
                        }

                        override fun onDenied(permissions: List<String>?) {
                        }
                    })
            } catch (e: Exception) {
            }
        }
        // Confirming the dialog saves false, so the next launch takes the permission branch above
        // instead.
        if (isDialogOne) {
            DialogOpenOneFragment.showDialog(this).setDialogSureListener(object :
                com.elvofen.vip.ui.dialog.DialogOpenOneFragment.DialogSureListener {
                override fun isSure() {
                    isDialogOne = false
                }
            })
        }
        //策科数据收集
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and up, installation tracking waits for the phone-state request, and
            // onRequestPermissionsResult then tracks whatever the result. If the permission is
            // already granted, or on older APIs, it tracks at once.
            val permission = Manifest.permission.READ_PHONE_STATE
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(permission), this.LIVE_OK_CODE)
            } else {
                ShenCeUtil.instance.trackInstallation()
            }
        } else {
            ShenCeUtil.instance.trackInstallation()
        }

    }

    /**
     * Passes the stored welcome ad to the home fragment and clears it, so each ad is used at most
     * once. It does nothing until homeFragment exists.
     */
    private fun dealWelComeAdClick() {
        if (KeyValue.getAdBean() != null && ::homeFragment.isInitialized) {
            val adBean = KeyValue.getAdBean()!!

            this.homeFragment.setChooseClass(adBean)
            KeyValue.setAdBean(null)
        }
    }

    /**
     * Sends act=STR_GET_TIME through the older request path under id Int_ZREO; onMsgResult turns
     * the reply into the clock offset.
     */
    fun setTime() {
        val map = HashMap<String, String>()
        map[this.STR_ACT] = this.STR_GET_TIME
        presenter.doOldHttp(
            this,
            UrlUtil.STR_OtherHOMEVIPINDEX,
            map, this.Int_ZREO
        )
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Maps tab views to tab ids: selection to Int_ZREO (goods), live to Int_FOUR, square to
        // Int_FIVE (web) and mine to Int_THREE. Clicks on any other view are still passed to the
        // click tracker.
        when (v!!.getId()) {
            R.id.relayout_selection -> clikItem(this.Int_ZREO)
            R.id.relayout_live -> clikItem(this.Int_FOUR)
            R.id.relayout_square -> clikItem(this.Int_FIVE)
            R.id.relayout_mine -> clikItem(this.Int_THREE)
            else -> {
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * 点击Item
     *
     * @param item
     */
    fun clikItem(item: Int) {
        // The fragment is switched first, then the tab bar is repainted for the same id.
        setclikFragment(item)
        setClikView(item)
    }

    /**
     * 设置点击的Fragment
     *
     */
    fun setclikFragment(item: Int) {
        LogHelper.d(this.TAG + " setclikFragment " + item)
        // All changes go into one transaction: every created fragment is hidden, then the chosen
        // one is shown, or added if this is its first use. Int_TWO only hides, which leaves the
        // container empty.
        val ft = supportFragmentManager.beginTransaction()
        hintFragment(ft)
        if (item == this.Int_ZREO) {
            if (::homeFragment.isInitialized == false) {
                homeFragment = HomeBuyFragment()
                ft.add(R.id.realtabcontent, homeFragment)
            } else {
                ft.show(homeFragment)
            }
            this.currentFragment = homeFragment
            ShenCeUtil.instance
                .handBuyingPoint(
                    "bottomTabClick",
                    Pair("page", "首页"),
                    Pair("tabn_id","3"),
                    Pair("tabn_name", "商品"))
        } else if (item == this.Int_TWO) {
        } else if (item == this.Int_THREE) {
            // Each tab sends a bottomTabClick event with its own tabn_id: goods 3, mine 4, live 1
            // and web 2.
            if (::mineFragment.isInitialized == false) {
                mineFragment = MineNewFragment()
                ft.add(R.id.realtabcontent, mineFragment)
            } else {
                ft.show(mineFragment)
            }
            this.currentFragment = mineFragment
            ShenCeUtil.instance
                .handBuyingPoint(
                    "bottomTabClick",
                    Pair("page", "首页"),
                    Pair("tabn_id","4"),
                    Pair("tabn_name", "我的"))
        } else if (item == this.Int_FOUR) {
            if (::liveFragmet.isInitialized == false) {
                liveFragmet = LiveHomeListFragment()
                ft.add(R.id.realtabcontent, liveFragmet)
            } else {
                ft.show(liveFragmet)
            }
            this.currentFragment = liveFragmet
            ShenCeUtil.instance
                .handBuyingPoint(
                    "bottomTabClick",
                    Pair("page", "首页"),
                    Pair("tabn_id","1"),
                    Pair("tabn_name", "直播"))
        } else if (item == this.Int_FIVE) {
            if (::webFragment.isInitialized == false) {
                // The web fragment's URL is built once, from the square base URL plus a fixed path
                // ending in an empty token value; later tab switches reuse the same fragment.
                webFragment = WebFragment.newInstance(KeyValue.getURL_SAQUARE() + "index.html#/?token=")
                ft.add(R.id.realtabcontent, webFragment)
            } else {
                ft.show(webFragment)
            }
            this.currentFragment = webFragment
            ShenCeUtil.instance
                .handBuyingPoint(
                    "bottomTabClick",
                    Pair("page", "首页"),
                    Pair("tabn_id","2"),
                    Pair("tabn_name", "团吧"))
        }

        // Committing while allowing state loss keeps a tab switch after onSaveInstanceState from
        // throwing.
        ft.commitAllowingStateLoss()
    }

    /**
     * 隐藏fragment
     *
     * @param transaction
     */
    fun hintFragment(transaction: FragmentTransaction) {
        // Fragments not yet created are skipped, since reading an unset lateinit field throws.
        if (::homeFragment.isInitialized == false) {
        } else {
            transaction.hide(homeFragment)
        }
        if (::mineFragment.isInitialized == false) {
        } else {
            transaction.hide(mineFragment)
        }
        if (::liveFragmet.isInitialized == false) {
        } else {
            transaction.hide(liveFragmet)
        }
        if (::webFragment.isInitialized == false) {
        } else {
            transaction.hide(webFragment)
        }
    }

    /**
     * Rewrites global UrlUtil paths that every later request reads. true selects the plain paths
     * and false the Vip variants, such as "home/index" versus "homeVip/index".
     */
    private fun setUrl(isbool: Boolean) {
        if (isbool) {
            UrlUtil.STR_USERINFO_VIP = "user/info"
            UrlUtil.STR_GETORDER = "order/list/getOrder"
            UrlUtil.STR_ORDERVIP_DETAIL = "order/detail"
            UrlUtil.STR_GOODS_LIST_VIP = "goods_list"
            UrlUtil.STR_HOMEVIPINDEX = "home/index"
            UrlUtil.STR_HOMEVIP_BRAND = "home/brand"
            UrlUtil.STR_HOMEVIP_BUY_GOODS = "home/buy_goods"
            UrlUtil.STR_SEARCH_VIP = "search"
        } else {
            UrlUtil.STR_USERINFO_VIP = "user/info_vip"
            UrlUtil.STR_GETORDER = "orderVip/list/getOrder"
            UrlUtil.STR_ORDERVIP_DETAIL = "orderVip/detail"
            UrlUtil.STR_GOODS_LIST_VIP = "goods_list_vip"
            UrlUtil.STR_HOMEVIPINDEX = "homeVip/index"
            UrlUtil.STR_HOMEVIP_BRAND = "homeVip/brand"
            UrlUtil.STR_HOMEVIP_BUY_GOODS = "homeVip/buy_goods"
            UrlUtil.STR_SEARCH_VIP = "search_vip"
        }
    }

    /**
     * 更改View
     *
     */
    fun setClikView(item: Int) {
        // Every slot is first reset to its default icon and normal text color, then only the
        // chosen one is highlighted. An id with no branch leaves all slots unselected.
        val iv_icon_zero = findViewById<ImageView>(R.id.iv_icon_zero)
        iv_icon_zero.setImageResource(R.mipmap.ic_home_shop_default)
        val tab_title_zero = findViewById<TextView>(R.id.tab_title_zero)
        tab_title_zero.setTextColor(ContextCompat.getColor(this, R.color.textcolor_nor))

        val iv_icon_one = findViewById<ImageView>(R.id.iv_icon_one)
        iv_icon_one.setImageResource(R.mipmap.faxian_default)
        val tab_title_one = findViewById<TextView>(R.id.tab_title_one)
        tab_title_one.setTextColor(ContextCompat.getColor(this, R.color.textcolor_nor))


        val iv_icon_two = findViewById<ImageView>(R.id.iv_icon_two)
        iv_icon_two.setImageResource(R.mipmap.ic_home_square_default)
        val tab_title_two = findViewById<TextView>(R.id.tab_title_two)
        tab_title_two.setTextColor(ContextCompat.getColor(this, R.color.textcolor_nor))

        val iv_icon_three = findViewById<ImageView>(R.id.iv_icon_three)
        iv_icon_three.setImageResource(R.mipmap.ic_home_my_default)
        val tab_title_three = findViewById<TextView>(R.id.tab_title_three)
        tab_title_three.setTextColor(ContextCompat.getColor(this, R.color.textcolor_nor))


        val iv_icon_live = findViewById<ImageView>(R.id.iv_icon_live)
        iv_icon_live.setImageResource(R.mipmap.ic_home_live_default)
        val tab_title_live = findViewById<TextView>(R.id.tab_title_live)
        tab_title_live.setTextColor(ContextCompat.getColor(this, R.color.textcolor_nor))
        // The live tab uses its own slot; the goods tab is slot zero and the mine tab is slot
        // three.
        if (item == this.Int_ZREO) {
            iv_icon_zero.setImageResource(R.mipmap.ic_home_shop_selected)
            tab_title_zero.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
        } else if (item == this.Int_ONE) {
            iv_icon_one.setImageResource(R.mipmap.faxian_selected)
            tab_title_one.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
        } else if (item == this.Int_TWO) {
            iv_icon_two.setImageResource(R.mipmap.ic_home_store_selected)
            tab_title_two.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
        } else if (item == this.Int_THREE) {
            iv_icon_three.setImageResource(R.mipmap.ic_home_my_selected)
            tab_title_three.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
        } else if (item == this.Int_FOUR) {
            iv_icon_live.setImageResource(R.mipmap.ic_home_live_selected)
            tab_title_live.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
        } else if (item == this.Int_FIVE) {
            // Int_FIVE and Int_TWO share the "two" slot and differ only in the selected icon.
            iv_icon_two.setImageResource(R.mipmap.ic_home_square_selected)
            tab_title_two.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
        }
    }

    /**
     * 设置别名
     *
     */
    fun Jpush() {
        // Queues the alias only when a uid is stored and no alias has been set yet. The message
        // carries the uid, and mHandler makes the JPush call.
        if (!this.strUtils.isEmpty(uid)) {
            //自定义的handler  这里用来发送消息
            if (!isSetAlias) {
            mHandler.sendMessage(mHandler.obtainMessage(Int_TEN, uid))
            }
        }


    }


    /**
     * Code 0 marks the alias as set, and code 6002 queues the same message again after 60000 ms.
     * Any other code is dropped with no retry. On a retry, uid is read at the moment it is queued.
     */
    private val mAliasCallback = object : TagAliasCallback {
        override fun gotResult(code: Int, alias: String?, tags: Set<String>?) {
            when (code) {
                0 ->{
                    isSetAlias = true
                }
                6002 -> {
                    //60s 后重新设置
                    mHandler.sendMessageDelayed(
                        mHandler.obtainMessage(Int_TEN, uid),
                        1000 * 60
                    )
                }
            }
        }
    }
    /**
     * Assigned in the init block below; mAliasCallback only reads it inside its callback, after
     * construction.
     */
    private var  mHandler:Handler

    init{
        // A Handler built with no Looper binds to the constructing thread, here the main thread.
        // Only messages whose what is Int_TEN are handled: their obj becomes the alias, with null
        // tags, and the result goes to mAliasCallback.
        mHandler=object :Handler(){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if(msg.what==Int_TEN){
                    //调用JPush API设置Alias
                    JPushInterface.setAliasAndTags(
                        applicationContext,
                        msg.obj.toString(),
                        null,
                        mAliasCallback
                    )
                }
            }
        }
    }

    /**
     * Keeps the stream id and requests the live room URL under INT_HTTP_FIVE, whose branch in
     * onMsgResult is empty.
     */
    fun getLiveInfo(steamId: String) {
        this.steamId = steamId
        var map: MutableMap<String, String>? = HashMap()
        map?.put(STR_STREAMID, this.steamId)
        presenter.doHttp(this, UrlUtil.URL_LV_ROOM_GETLIVEROOMURL, map, this.INT_HTTP_FIVE)
    }

    /**
     * A successful result for request Int_TEN returns the user to the home tab.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.Int_TEN) {
                clikItem(this.Int_ZREO)
            }
        }
    }


    /**
     * 腾讯接收消息
     *
     * @param list 消息链表
     */
    override fun onNewMessages(list: List<TIMMessage>?): Boolean {
        if (list != null && list.size > 0) {
            for (message in list) {
                val conversation = message.conversation
                // Only one-to-one (C2C) messages create an in-app tip; group and other
                // conversation types are skipped.
                if (conversation.type == TIMConversationType.C2C) {
                    imUtil.createMsgTip(this, message)
                }

            }
        }
        // Returning false does not stop the message from reaching later listeners.
        return false
    }

    /**
     * Releases the presenter, removes the IM listener added in initTxIm, and unregisters the
     * receiver registered in onCreate.
     */
    override fun onDestroy() {
        if (presenter != null) {
            presenter.onDestory()
        }
        TIMManager.getInstance().removeMessageListener(this)
        // Clears instance only if it still points here, so a newer MainActivity keeps its
        // reference.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
        unregisterReceiver(homeKeyReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        // Back goes first to a WebFragment that can navigate back. Otherwise the first press shows
        // a toast and sets mCanExit for TIME ms, and a second press inside that window moves the
        // task to the background instead of finishing. Presses at 0 and 1500 ms go to the
        // background; presses at 0 and 2500 ms show the toast again.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (currentFragment is WebFragment) {
                val webFragment = currentFragment as WebFragment
                if (webFragment.isCanBack()) {
                    webFragment.goBack()
                    return true
                }
            }
            if (!mCanExit) {
                Toast.makeText(this, "再按一次退出 app", Toast.LENGTH_SHORT).show()
                mCanExit = true
                // This posted reset is what closes the double-press window after TIME ms.
                Handler().postDelayed({ mCanExit = false }, TIME)
                mClickBack = false
            } else {
                mClickBack = true
                moveTaskToBack(true)
                // 让应用程序停留在后台，而不是退出程序
            }
            // Back is always consumed here, so super.onKeyDown never gets it.
            return true
        }
        // Any other key clears mClickBack and gets the default handling.
        mClickBack = false
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    //--------------------------------------------------美颜SDK------------------------------------------------
    /**
     * 美颜资源目录
     */
    private val DST_FOLDER = "resource"


    /**
     * 加载资源
     */
    private fun loadResource() {
        // The copy runs only when the resources are not ready and the update flag is set. The task
        // receives the asset folder name held in DST_FOLDER.
        if (!ResourceHelper.isResourceReady(applicationContext) && KeyValue.isBeautyResourceUpdate()) {
            val loadResourcesTask = LoadResourcesTask(this)
            loadResourcesTask.execute(DST_FOLDER)
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Installation is tracked once the phone-state request returns, whether or not it was
        // granted.
        if (requestCode ==  LIVE_OK_CODE) {
            ShenCeUtil.instance.trackInstallation()
        }
    }

    /**
     * Supplies activity_main as this screen's content layout.
     */
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_main
    }

    /**
     * The instrumentation monitor is told about the start before super runs, and the end hook runs
     * after it.
     */
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * The stop is reported to the monitor before super.onStop.
     */
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

}
