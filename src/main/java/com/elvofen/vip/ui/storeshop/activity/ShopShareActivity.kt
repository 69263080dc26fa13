/*
 * Shows a share screen: it fetches share data, displays a background page in a WebView, and shares
 * an invite link to WeChat. initView shows a progress dialog, configures the WebView and sends a
 * request through SafePresenter. The JSON answer arrives in onMsgResult, which parses it into
 * shareBean and loads its background_img URL. Tapping share_rel opens a BaseShareHelper popup, and
 * its two WeChat buttons call setShare, which passes shareBean's fields to WXHelper. The lifecycle
 * overrides wrap each super call with NBS tracing calls.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.ShareShopBean
import com.elvofen.vip.presenter.SafePresenter
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseShareHelper
import com.elvofen.vip.utils.view.viewutil.WXHelper
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_share.*

import java.util.HashMap

@NBSInstrumented
class ShopShareActivity : BaseActivity(), IReturnHttpListener {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Built in initView with this activity as both arguments, and this activity implements
     * IReturnHttpListener, whose onMsgResult and onFail are overridden below.
     */
    var presenter: SafePresenter? = null
    /**
     * Stays null until onMsgResult parses a response, so setShare has to check it before sharing.
     */
    var shareBean: ShareShopBean.MainData? = null
    var stringUtils = StringUtils()
    /**
     * Set to the display width in initView.
     */
    var screen: Int = 0
    /**
     * The default comes from Int_ZREO and is replaced in initView by the intent extra.
     */
    var flag: Int = Int_ZREO
    /**
     * Replaced by a new instance on every share_rel tap. The cancel, moments and group branches
     * dereference it with !!, so they require the popup to have been opened first.
     */
    var shareHelper: BaseShareHelper? = null
    var wxHelper = WXHelper()


    /**
     * The layout supplies the synthetic views used below, such as webview, titleBar_titleId and
     * tv_share.
     */
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_share
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace starts before super.onCreate and ends after it, so it covers the base
        // activity's setup.
        NBSTraceEngine.startTracing(ShopShareActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun initView() {
        // The dialog stays up until onPageFinished, onMsgResult with no background image, onFail,
        // or onDestroy dismisses it.
        progressDialog!!.show()
        // The WebView clients and settings must be in place before onMsgResult calls loadUrl, or
        // the onPageFinished dismissal would not be installed.
        setinte()
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        screen = display.width
        presenter = SafePresenter(this, this)
        // Only Int_ONE and Int_TWO set the titles and the act parameter. Any other flag
        // sends the request with an empty map, and setShare then shares nothing.
        flag = intent.getIntExtra(STR_FLAG, Int_ZREO)
        val map = HashMap<String, String>()

        if (flag == Int_ONE) {
            titleBar_titleId.text = "分享大礼包"
            tv_share.text = "分享大礼包"
            map[STR_ACT] = STR_INVITE
        } else if (flag == Int_TWO) {
            titleBar_titleId.text = "邀请专属粉丝"
            tv_share.text = "邀请VIP"
            map[STR_ACT] = STR_INVITE_VIP
        }
        // Int_OK is the request tag that the presenter passes back as item in onMsgResult and
        // onFail.
        presenter!!.doHttp(this, map, Int_OK)
    }

    //初始化弹框
    fun initPopuwindow() {
        // This must run after showSharePoPuwindow, because every sharePopupwindow view is
        // dereferenced with !! and exists only once the popup has been built.
        shareHelper!!.sharePopupwindow!!.wechatMini!!.visibility = View.GONE
        shareHelper!!.sharePopupwindow!!.saveImage!!.visibility = View.GONE
        shareHelper!!.sharePopupwindow!!.saveErweima!!.visibility = View.GONE
        shareHelper!!.sharePopupwindow!!.laout_info!!.visibility = View.GONE
        shareHelper!!.sharePopupwindow!!.titleName!!.visibility = View.GONE

    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {

            R.id.titleBar_backImgId -> {   //返回
                this.finish()
            }
            R.id.titleBar_backTextId -> {
                // The text button first steps back through WebView history and closes the screen
                // only when there is no earlier page.
                if(webview.canGoBack()){
                    webview.goBack()
                }else{
                    this.finish()

                }

            }

            R.id.share_rel -> {         // 显示分享弹框
                shareHelper = BaseShareHelper()
                shareHelper!!.showSharePoPuwindow(this, v, "0", this)
                initPopuwindow()
            }

            R.id.popupGoodDetailShare_cancelImg -> {            //隐藏弹框
                shareHelper!!.dissSharePopview()
            }
            R.id.shareShop_popupFriend -> {            //微信朋友圈
                shareHelper!!.dissSharePopview()
                setShare(Int_ONE)

            }
            R.id.shareShop_wx_group -> {          //微信群
                shareHelper!!.dissSharePopview()
                setShare(Int_TWO)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * item is passed straight to ShareWechat: Int_ONE from the moments button and
     * Int_TWO from the group button.
     */
    fun setShare(item: Int) {

        // A failed or unfinished request leaves shareBean null, and a response without data leaves
        // data null. Both cases show the same toast and share nothing.
        if (shareBean == null) {
            ToastCommonUtils.showCommonToast(this, "暂不能分享")
            return
        }
        if (shareBean!!.data == null) {
            ToastCommonUtils.showCommonToast(this, "暂不能分享")
            return
        }

        if (flag == Int_ONE) {
            wxHelper.ShareWechat(
                    this, shareBean!!.data.logo_ion,
                    shareBean!!.data.redirect_url,
                    shareBean!!.data.invite_title,
                    shareBean!!.data.invite_desc,
                    item
            )
        } else if (flag == Int_TWO) {
            wxHelper.ShareWechat(
                    this, shareBean!!.data.logo_ion,
                    shareBean!!.data.redirect_url,
                    shareBean!!.data.invite_title,
                    shareBean!!.data.invite_desc,
                    item
            )
        }


    }


    /**
     * 配置webview
     */
    fun setinte() {
        val mSettings = webview.settings
        mSettings.javaScriptEnabled = true
        mSettings.javaScriptCanOpenWindowsAutomatically = true
        //设置WebView属性，能够执行Javascript脚本
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)//提高渲染的优先级
        mSettings.builtInZoomControls = false
        mSettings.domStorageEnabled = true
        mSettings.blockNetworkImage = true//把图片加载放在最后来加载渲染
        mSettings.blockNetworkImage = false
        //不支持多窗口
        mSettings.setSupportMultipleWindows(false)
        mSettings.blockNetworkImage = false // 是否阻止网络图像
        mSettings.setNeedInitialFocus(false)


        // 设置webviewClient
        NBSWebLoadInstrument.setWebViewClient(webview, object : NBSWebViewClient() {

            //页面加载完成时回调
            override fun onPageFinished(view: WebView?, url: String?) {


                // Dismissing the dialog and then showing the WebView here means the page appears
                // only after it has loaded fully.
                super.onPageFinished(view, url)
                //加载结束的时候，dismissDialog

                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
                webview.visibility = View.VISIBLE
            }


        })
        webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The page title replaces the bar title only if it is non-empty and not contained
                // in the current URL. For example, a reported title that is part of the URL's text
                // blanks the bar.
                if (!stringUtils.isEmpty(title) && !view!!.url.contains(title!!)) {
                    titleBar_titleId.text = view.title
                } else {
                    titleBar_titleId.text = ""
                }
            }
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        // The result string is the raw JSON body. gson comes from BaseActivity, and parsing
        // replaces any earlier shareBean.
        shareBean = NBSGsonInstrumentation.fromJson(gson!!, result, ShareShopBean.MainData::class.java)
        // The safe calls let a null bean or null data reach this check without throwing.
        if (!stringUtils.isEmpty(shareBean?.data?.background_img)) {

            // When the page is loaded, the dialog stays up until onPageFinished dismisses it. The
            // else branch dismisses it straight away because no page will finish.
            SensorsDataAutoTrackHelper.loadUrl(webview, shareBean!!.data.background_img)
        } else {
            progressDialog!!.dismiss()
        }


    }

    /**
     * A failed request only hides the dialog. shareBean stays as it was, so share taps after a
     * first failure show the cannot-share toast.
     */
    override fun onFail(item: Int, result: String) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ShopShareActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a finishing
        // window.
        progressDialog.dismiss()
        super.onDestroy()
        // WXHelper is released after the activity's own teardown.
        wxHelper.onDestory()
    }

    override fun onResume() {
        // The begin and end calls bracket super.onResume so the measurement covers only the base
        // class's resume work.
        NBSAppInstrumentation.activityResumeBeginIns(ShopShareActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ShopShareActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        // The state monitor is told before super.onStart, and the end marker comes after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(ShopShareActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // The monitor records the stop before the base class runs its own onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(ShopShareActivity::class.java.name)
        super.onStop()
    }
}
