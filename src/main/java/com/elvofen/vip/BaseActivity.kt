/*
 * Base class for the app's screens. onCreate registers the activity with AppManager, prepares the
 * status bar, inflates the subclass layout, and then calls initHttpRequest and initView in that
 * order. Subclasses supply the layout id and the view setup. Helpers cover a shared progress
 * dialog, screen launching, status bar visibility and routing a tapped BannerAd to a screen chosen
 * by its is_belong code. A clickable flag shared by startActivityForResult and onResume lets only
 * one launch through until the activity resumes again, and Glide requests are paused on pause and
 * on stop.
 */
package com.elvofen.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.liveplay.activity.LookNoticeActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.main.activity.BrandActivity
import com.elvofen.vip.ui.main.activity.CategoryInfoListActivity
import com.elvofen.vip.ui.main.activity.CategorySearchActivity
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.SpecialInfoActivity
import com.elvofen.vip.ui.main.activity.SupplyGoodsFor618Activity
import com.elvofen.vip.ui.mine.activity.CouponListActivity
import com.elvofen.vip.ui.storeshop.activity.SpecialActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.ScreenUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.CustomProgressDialog
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick

import org.greenrobot.eventbus.EventBus

/**
 * 类  名：BaseActivity
 * 描  述：App基类
 */
abstract class BaseActivity : AppCompatActivity(), ConstantIntValue, View.OnClickListener, ConstantStringValue {

    /**
     * Read in onCreate right after setContentView. A subclass must set it true in its own
     * initializer, which runs before onCreate, for statubarColor to be applied with light mode and
     * zero translucency.
     */
    var isStatubarAvailable: Boolean = false //状栏颜色可用于判断状态栏是否设置了能用
    var isStatubarTransparent: Boolean = false //状态栏是否透明
    /**
     * onCreate resets this to the white color resource before reading it, so a value set in a
     * subclass initializer is overwritten before use.
     */
    var statubarColor: Int = 0

    @JvmField var gson = Gson()
    var strUtils = StringUtils()
    /**
     * Fallback height in pixels. It is kept when the tv_status view is missing or the system
     * dimension cannot be found; otherwise setTopBarHeight replaces it with the real status bar
     * height.
     */
    var statubarHeight = 60
    /**
     * Resolved at runtime, so it holds the concrete subclass name, not BaseActivity.
     */
    var TAG = this.javaClass.simpleName

    /**
     * Created in onCreate, and reading it before onCreate throws. The show and dismiss helpers
     * below use myProgressDialog, not this one.
     */
    lateinit var progressDialog: CustomProgressDialog
    /**
     * Created lazily by setShowProgress and reused by every later call.
     */
    var myProgressDialog: CustomProgressDialog? = null
    /**
     * Cleared by each launch that passes startActivityForResult and set again in onResume.
     */
    private var clickable: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getAppManager().addActivity(this)
        statubarColor = ContextCompat.getColor(this@BaseActivity, R.color.white)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            WebView.enableSlowWholeDocumentDraw()
        }
        // A zero id means the subclass supplies no layout, so neither the transparency setup nor
        // setContentView runs.
        if (getMContentLayoutResoureId() != Int_ZREO) {//子版必须是有view
            // Runs before setContentView so the window changes are in place when the layout is
            // attached.
            setStatusBarTransparent()
            setContentView(getMContentLayoutResoureId())
        }
        if (isStatubarAvailable) {
            StatusBarUtil.setColor(this, statubarColor)
            StatusBarUtil.setLightMode(this)
            StatusBarUtil.setTranslucent(this, 0)
        }
        progressDialog = CustomProgressDialog(this)
        // Stops before any request or view setup if the activity is already finishing or
        // destroyed; progressDialog has still been created at this point.
        if (isDestroy(this)) return
        initHttpRequest()
        LogHelper.d("当前页面：" + this.javaClass.simpleName)
        // findViewById returns null when the layout has no tv_status view, and setTopBarHeight
        // then only returns the stored height.
        setTopBarHeight(findViewById(R.id.tv_status))
        initView()
    }

    open fun isDestroy(mActivity: Activity?): Boolean {
        // isDestroyed exists only from API 17, so the && short-circuits to skip it on older
        // systems. A null activity counts as destroyed.
        return null == mActivity || mActivity.isFinishing || Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed
    }

    /**
     * Hook called once from onCreate, after the layout is set and before initView. The default
     * does nothing.
     */
    open fun initHttpRequest() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addActivity in onCreate, so the activity is handed to AppManager at both ends
        // of its lifetime.
        AppManager.getAppManager().finishActivity(this)
    }

    fun setStatubarTransparen(isTransparen: Boolean) {
        this.isStatubarTransparent = isTransparen
    }

    fun setTopBarHeight(viewAppBar: TextView?): Int {
        if (viewAppBar == null) {
            return statubarHeight
        }
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is not found, and statubarHeight then keeps its previous value. Example: a
        // device reporting 72 px makes the tv_status view 72 px tall, and the method returns 72.
        var resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statubarHeight = resources.getDimensionPixelSize(resourceId)
        }
        val layoutParams = viewAppBar.layoutParams
        layoutParams.height = statubarHeight
        viewAppBar.layoutParams = layoutParams
        return statubarHeight
    }

    /**
     * 设置状态栏透明
     */
    private fun setStatusBarTransparent() {
        // Subclasses opt in by overriding isScreenTopTransparent. The default of false leaves the
        // top of the screen unchanged.
        if (isScreenTopTransparent()) {
            ScreenUtil.setScreenTopTransparent(window)
        }
        // On API 24 and later, reflection writes Color.TRANSPARENT into the hidden
        // mSemiTransparentStatusBarColor field of the window's DecorView. Any lookup or access
        // failure is caught and ignored, which leaves the system color in place.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                val decorViewClazz = Class.forName("com.android.internal.policy.DecorView")
                val field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor")
                field.isAccessible = true
                field.setInt(window.decorView, Color.TRANSPARENT)  //改为透明
            } catch (e: Exception) {
            }
        }
    }

    open protected fun isScreenTopTransparent(): Boolean {
        return false
    }

    /**
     * Shows the shared dialog unless the activity is destroyed. A dialog that is already showing
     * is left alone, so repeated calls do not stack dialogs.
     */
    fun setShowProgress() {
        if (this.isDestroyed) return
        if (myProgressDialog == null) {
            myProgressDialog = CustomProgressDialog(this)
            myProgressDialog!!.show()
        } else {
            if (!myProgressDialog!!.isShowing) {
                myProgressDialog!!.show()
            }
        }
    }

    /**
     * The cancelable setting is applied only when the dialog is about to be shown. If it is
     * already showing, the argument has no effect.
     */
    fun setShowProgress(cancleAble: Boolean) {
        if (this.isDestroyed) return
        if (myProgressDialog == null) {
            myProgressDialog = CustomProgressDialog(this)
            myProgressDialog!!.setCancelAble(cancleAble)
            myProgressDialog!!.show()
        } else {
            if (!myProgressDialog!!.isShowing) {
                myProgressDialog!!.setCancelAble(cancleAble)
                myProgressDialog!!.show()
            }
        }
    }

    /**
     * Stores the display width and the status bar height in static BaseApplication fields.
     * status_bar_height is left unchanged when the dimension is not found.
     */
    fun setWH() {
        val wm = this.windowManager
        val dm = wm.defaultDisplay
        BaseApplication.screenWidth = dm.width
        var resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            BaseApplication.status_bar_height = resources.getDimensionPixelSize(resourceId)
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing. A null or hidden dialog makes this a
     * no-op.
     */
    fun setDissProgress() {
        if (isDestroy(this)) {
            return
        }
        if (myProgressDialog != null) {
            if (myProgressDialog!!.isShowing) {
                myProgressDialog!!.dismiss()
            }
        }
    }

    fun setKeepScreenOn() {
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    /**
     * Plain launch. Like every startActivity call, it passes through the startActivityForResult
     * gate below.
     */
    fun setIntentClass(cla: Class<*>) {
        val intent = Intent()
        intent.setClass(this, cla)
        startActivity(intent)
    }

    fun setIntentClassTop(cla: Class<*>) {
        val intent = Intent()
        intent.setClass(this, cla)
        // With CLEAR_TOP, if an instance of cla is already in the task, the activities above it
        // are finished and it is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }


    override fun onStop() {
        super.onStop()
        Glide.with(this).pauseAllRequests()
    }

    /**
     * 点击事件跳转
     * @param bannerAd
     */
    fun setChooseClass(bannerAd: BannerAd?) {
        // Returns without action for a null ad or an empty ad_link, even for types such as search
        // or 618 that never read ad_link. Example: is_belong 2 with ad_link "15" opens
        // BrandActivity with STR_BRAND_ID set to "15". An is_belong value that matches no branch
        // does nothing.
        if (bannerAd == null) {
            return
        }
        if (strUtils.isEmpty(bannerAd.ad_link)) {
            return
        }
        val type = bannerAd.is_belong
        if (type == INT_LOSS_ONE) {//不跳转
            return
        }
        if (type == Int_ZREO) {//首页
            // Inside MainActivity nothing happens. On any other screen the event is posted and
            // this screen finishes.
            if (this !is MainActivity) {
                EventBus.getDefault().post(UserEnum.MainClikItem)
                finish()
            }
        } else if (type == Int_ONE) {//单品
            val intent = Intent(this, GoodsDetailInfoActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra(STR_GOODS_ID, bannerAd.ad_link)
            startActivity(intent)
        } else if (type == Int_TWO) {//品牌
            val intent = Intent(this, BrandActivity::class.java)
            intent.putExtra(STR_BRAND_ID, bannerAd.ad_link)
            startActivity(intent)
        } else if (type == Int_THREE) {//网页
            LogHelper.d("广告 " + bannerAd.is_share + "  " + bannerAd.ad_name)
            // is_share arrives as a string, and only the exact value "1" enables sharing.
            CustomHtmlActivity.startAdLink(this, bannerAd.ad_link, bannerAd.ad_name, bannerAd.ad_id, bannerAd.is_share == "1")
        } else if (type == Int_FIVE) {//专题
            val intent = Intent(this, SpecialInfoActivity::class.java)
            intent.putExtra(STR_ID, bannerAd.ad_link)
            startActivity(intent)
        } else if (type == Int_SIX) {//优惠卷
            val intent = Intent(this, CouponListActivity::class.java)
            intent.putExtra(STR_BONUS_ID, bannerAd.ad_link)
            startActivity(intent)
        } else if (type == Int_SEVEN) {//搜索
            startActivity(Intent(this, CategorySearchActivity::class.java))
        } else if (type == Int_EIGHT) {//分类列表
            val intent = Intent(this, CategoryInfoListActivity::class.java)
            intent.putExtra(STR_TITLE, "分类详情")
            intent.putExtra(STR_CAT_ID, bannerAd.ad_link)
            startActivity(intent)
        } else if (type == Int_NINE) {//优店详情
            val intent = Intent(this, SpecialActivity::class.java)
            intent.putExtra(STR_CATE_ID, bannerAd.ad_link)
            startActivity(intent)
        } else if (type == Int_TEN) {//直播
            // Drops a repeated tap that comes too soon after the previous one.
            if (NoQuikClick.isQuikClick()) {
                return
            }
            if (UserInfoHelper.instance().isLogin()) {
                val ad_link = bannerAd.ad_link
                // The cover falls back to ad_code, or else to an empty string, so the player is
                // not handed a null or empty-checked cover from here.
                if (TextUtils.isEmpty(bannerAd.cover)) {// 封面为空
                    if (!TextUtils.isEmpty(bannerAd.ad_code)) {
                        bannerAd.cover = bannerAd.ad_code
                    } else {
                        bannerAd.cover = ""
                    }
                }
                // lv_status 1 and 3 open the player, 2 opens the notice page, and any other value
                // opens nothing.
                when (bannerAd.lv_status) {
                    1 -> PlayerNewActivity.start(this, ad_link, bannerAd.cover)
                    2 -> LookNoticeActivity.start(this, ad_link)
                    3 -> PlayerNewActivity.start(this, ad_link, bannerAd.cover)
                }
            } else {
                // A user who is not logged in gets the one-login flow, with an empty parameter
                // map, instead of the live page.
                OneLoginUtil(this).start(
                        BaseApplication.context,
                        UserType.LOGIN, HashMap()
                )
            }
        } else if (type == INT_TWELVE) {//供货商618
            startActivity(Intent(this, SupplyGoodsFor618Activity::class.java))
        }
    }

    abstract fun getMContentLayoutResoureId(): Int

    abstract fun initView()

    override fun onPause() {
        super.onPause()
        // Pauses this activity's Glide requests and those of its child fragments. onStop later
        // pauses all requests of the manager.
        Glide.with(this).pauseRequestsRecursive()
    }

    override fun onResume() {
        super.onResume()
        // Reopens the launch gate each time the activity returns to the foreground.
        this.clickable = true
    }

    protected fun isClickable(): Boolean {
        return clickable
    }

    protected fun lockClick() {
        this.clickable = false
    }

    /**
     * Activity.startActivity routes through this method. After one launch, every further launch
     * from this activity, including those from setChooseClass, is silently dropped until onResume
     * runs.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (isClickable()) {
            lockClick()
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden, the whole Glide memory cache is cleared. Every level is then also
        // passed on to Glide's trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    fun hideStatusBar() {
        var attrs = this.window.getAttributes()
        // OR-ing in FLAG_FULLSCREEN hides the status bar, and LAYOUT_NO_LIMITS lets the window
        // extend over that area.
        attrs.flags = (attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN)
        getWindow().setAttributes(attrs)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    fun showStatusBar() {
        var attrs = this.window.getAttributes()
        // AND with the inverted mask clears only FLAG_FULLSCREEN and leaves the other flags as
        // they are. showStatusBar undoes both changes made by hideStatusBar.
        attrs.flags = (attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
        getWindow().setAttributes(attrs)
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
}
