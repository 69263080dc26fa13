/*
 * Shows a full-screen WebView for the address in the intent's STR_URL extra and turns certain page
 * navigations into native actions. A progress dialog opens in initView and closes when a page
 * finishes loading. For store keepers, a SafePresenter request fetches share data, and onMsgResult
 * parses it into shareBean. The share popup's buttons, handled in onClick, then pass that data to
 * WXHelper. Navigations containing "mobile/share", "mobile/home" or "mobile/back" open the share
 * popup, close the page or step back, and any other URL loads in the same WebView.
 */
package com.elvofen.vip.ui.main.activity

import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.ShareShopBean
import com.elvofen.vip.presenter.SafePresenter
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseShareHelper
import com.elvofen.vip.utils.view.viewutil.WXHelper
import com.elvofen.vip.view.IReturnHttpListener

/**
 *@function:邀请红包
 */
@NBSInstrumented
class RedEnvelopeActivity : BaseActivity(), IReturnHttpListener {

    var shareHelper: BaseShareHelper? = null
    var shareBean: ShareShopBean.MainData? = null
    var wxHelper = WXHelper()
    var presenter: SafePresenter? = null
    override fun initView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setinte()
        // The dialog is shown before the page load and the share request, and is dismissed in
        // onPageFinished and onDestroy.
        progressDialog!!.show()
        // Only store keepers request share data, so for other users shareBean stays null and
        // setShare only shows the "暂不能分享" toast.
        if (ConstansTypeValue.isStoreKeeper) {
            //得到分享链接
            presenter = SafePresenter(this, this)
            var map = HashMap<String, String>()
            map[STR_ACT] = STR_ACTIVE_INVITE
            presenter?.doHttp(this, map, Int_OK)
        }

    }

    /**
     * webview初始化
     */
    fun setinte() {
        val webView = findViewById<View>(R.id.webview) as WebView
        SensorsDataAutoTrackHelper.loadUrl(webView, intent.getStringExtra(STR_URL))
        val mWebSettings = webView.settings
        mWebSettings.javaScriptEnabled = true
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true // 支持通过js打开新窗口
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)//提高渲染优先级
        mWebSettings.setBuiltInZoomControls(false)    //不显示放大缩小按钮
        //启用HTML5中的Web Storage
        mWebSettings.domStorageEnabled = true
        //不阻止网络图像
        mWebSettings.blockNetworkImage = false
        mWebSettings.blockNetworkImage = false
        //不支持多窗体
        mWebSettings.setSupportMultipleWindows(false)
        //不阻止加载网络图片
        mWebSettings.blockNetworkImage = false
        mWebSettings.setNeedInitialFocus(false)
        // LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
        mWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        //自定义 webview 的事件
        findViewById<WebView>(R.id.webview).webViewClient = object : NBSWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The checks run in order, so a URL containing both "mobile/share" and
                // "mobile/back" opens the share popup. A null url throws here.
                if (url!!.contains("mobile/share")) {//分享的方法
                    shareHelper = BaseShareHelper()
                    shareHelper?.showSharePoPuwindow(
                        this@RedEnvelopeActivity,
                        findViewById(R.id.webview), "0", this@RedEnvelopeActivity
                    )
                    // initPopuwindow dereferences the popup's views with !!, so it has to run
                    // after showSharePoPuwindow.
                    initPopuwindow()
                    return true
                }
                if (url.contains("mobile/home")) {//关闭当前页面
                    finish()
                    return true
                }
                // When the WebView has no history, "mobile/back" closes the activity instead.
                if (url.contains("mobile/back")) {//返回到上一级页面
                    if (findViewById<WebView>(R.id.webview).canGoBack()) {
                        findViewById<WebView>(R.id.webview).goBack()
                        return true
                    }
                    finish()
                    return true
                }
                // Every path returns true, so the WebView never loads a URL on its own; all other
                // URLs are loaded through SensorsDataAutoTrackHelper.
                SensorsDataAutoTrackHelper.loadUrl(view!!, url)
                return true
            }


            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressDialog!!.dismiss()
            }


        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_red_envelope
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(R.id.webview).onResume()
    }

    override fun onPause() {
        // The page is reloaded before the WebView is paused, so it is fetched again each time the
        // activity leaves the foreground.
        findViewById<WebView>(R.id.webview).reload()
        super.onPause()
        findViewById<WebView>(R.id.webview).onPause()
    }

    override fun onClick(v: View?) {
        // shareHelper is created only in the "mobile/share" branch, so these clicks assume the
        // popup was opened from the page. The friend option passes Int_ONE to setShare and the
        // group option passes Int_TWO.
        if (v!!.id == R.id.popupGoodDetailShare_cancelImg) {
            shareHelper!!.dissSharePopview()

        } else if (v.id == R.id.shareShop_popupFriend) {

            shareHelper!!.dissSharePopview()
            setShare(Int_ONE)
        } else if (v.id == R.id.shareShop_wx_group) {

            shareHelper!!.dissSharePopview()
            setShare(Int_TWO)
        }
    }

    /**
     * 隐藏分享弹窗中不需要的选项
     */
    fun initPopuwindow() {

        shareHelper!!.sharePopupwindow!!.wechatMini!!.visibility = View.GONE
        shareHelper!!.sharePopupwindow!!.saveImage!!.visibility = View.GONE
        shareHelper!!.sharePopupwindow!!.saveErweima!!.visibility = View.GONE
        shareHelper!!.sharePopupwindow!!.laout_info!!.visibility = View.GONE
        shareHelper!!.sharePopupwindow!!.titleName!!.visibility = View.GONE
    }

    /**
     * 分享的实现
     */
    fun setShare(item: Int) {
        // shareBean is assigned only in onMsgResult. Until a response has been parsed, or while
        // its data is null, sharing shows a toast and returns.
        if (shareBean == null) {
            ToastCommonUtils.showCommonToast(this, "暂不能分享")
            return
        }
        if (shareBean!!.data == null) {
            ToastCommonUtils.showCommonToast(this, "暂不能分享")
            return
        }
        wxHelper.ShareWechat(
            this,
            shareBean!!.data.logo_ion,
            shareBean!!.data.redirect_url,
            shareBean!!.data.invite_title,
            shareBean!!.data.invite_desc,
            item
        )

    }

    override fun onMsgResult(item: Int, result: String) {

        // The raw response is parsed with the shared gson instance; onFail does nothing, so
        // shareBean keeps whatever value it had.
        shareBean = gson!!.fromJson(result, ShareShopBean.MainData::class.java)

    }

    override fun onFail(item: Int, result: String) {

    }

    override fun onDestroy() {
        // The presenter exists only when the store-keeper request was made, so other users skip
        // this release.
        presenter?.let {
            presenter!!.onDestory()
        }
        progressDialog.dismiss()
        super.onDestroy()
    }
}
