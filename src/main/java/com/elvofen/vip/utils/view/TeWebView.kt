/*
 * Hosts in-app web pages in an X5 WebView and connects them to native screens, sharing, payment
 * apps and the status bar. A page calls one of three registered JavaScript objects. Each object is
 * a JsObject tagged with an AddJSInterFaceEnum value, and it forwards to setAfterSale or
 * doWebAction, which open activities, post EventBus events or call back into the page.
 * setCustomActivity must run before any page bridge call that uses activity or presenter, because
 * it applies the settings, registers the bridges and creates the presenter. A share request goes
 * through the presenter, comes back in onMsgResult, which fills shareBean and shows the popup, and
 * a tap on the popup ends in onClick and setShare.
 */
package com.elvofen.vip.utils.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.TextView
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebChromeX5Client
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.DataBean
import com.elvofen.vip.model.ShareShopBean
import com.elvofen.vip.model.TypeBean
import com.elvofen.vip.model.TypeIDBean
import com.elvofen.vip.model.TypeRoomBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.model.event.AddJSInterFaceEnum
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.ui.liveplay.activity.AnchorInfoActivity
import com.elvofen.vip.ui.liveplay.activity.LookNoticeActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.main.activity.BrandActivity
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.SupplyGoodsFor618Activity
import com.elvofen.vip.ui.storeshop.activity.ShopMessageActivity
import com.elvofen.vip.ui.supplier.activity.SupplierOrderInfoActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.BaseShareHelper
import com.elvofen.vip.utils.view.viewutil.ImageVideoHelper
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.WXHelper
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.ItemClikView
import com.ycbjie.webviewlib.BridgeWebView
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * The view is its own click listener for the share popup and its own IReturnHttpListener for the
 * presenter's HTTP results.
 */
@NBSInstrumented
class TeWebView : BridgeWebView, ConstantStringValue, View.OnClickListener, IReturnHttpListener, ConstantIntValue {


    /**
     * Each of the two share buttons closes the popup and then shares with a different target
     * constant, while the cancel image only closes the popup; other view ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.shareShop_popupFriend -> {
                if (this::shareHelper.isInitialized) {
                    shareHelper.dissSharePopview()

                }
                setShare(Int_ONE)
            }


            R.id.shareShop_wx_group -> {
                if (this::shareHelper.isInitialized) {
                    shareHelper.dissSharePopview()

                }
                setShare(Int_TWO)
            }


            R.id.popupGoodDetailShare_cancelImg -> {
                if (this::shareHelper.isInitialized) {
                    shareHelper.dissSharePopview()

                }
            }

        }

    }

    /**
     * Needs shareHelper, which onMsgResult creates only after the share request succeeds; before
     * that it shows a toast and returns. Both targets pass the same fields and differ only in the
     * item argument handed to WXHelper.
     */
    fun setShare(item: Int) {
        if (!this::shareHelper.isInitialized) {
            ToastCommonUtils.showCommonToast(activity!!, "暂不能分享")
            return
        }

        // Nothing is shared when the response carried no data object.
        if (shareBean.data != null) {
            if (item == Int_ONE) {
                wxHelper.ShareWechat(activity!!, shareBean.data.logo_ion, shareBean.data.redirect_url, shareBean.data.invite_title, shareBean.data.invite_desc, item)
            } else if (item == Int_TWO) {
                wxHelper.ShareWechat(activity!!, shareBean.data.logo_ion, shareBean.data.redirect_url, shareBean.data.invite_title, shareBean.data.invite_desc, item)
            }
        }
    }

    /**
     * Set through clikView; only the payment-callback bridge type uses it, and it is checked with
     * isInitialized first.
     */
    lateinit var itemClik: ItemClikView
    /**
     * 设置获取图片的字段信息
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * Registers the page owner's handler for the payment callback that arrives from JavaScript.
     */
    fun clikView(itemClik: ItemClikView) {
        this.itemClik = itemClik
    }

    /**
     * Holder activity: a target for startActivity and finish, the host for the image picker and
     * the status-bar colour, and the context for the presenter. Most code dereferences it with !!,
     * so it must be set before the page calls in.
     */
    var activity: Activity? = null
    var tvTitle: TextView? = null
    // 宿主是 Fragment 时选图结果回到它的 onActivityResult，再经 onGetFile 交回
    var fragment: android.support.v4.app.Fragment? = null

    /**
     * 选图(188)返回：选中的图片交给页面的 uploadMessageAboveL，取消或无数据时交 null
     */
    fun onGetFile(result: java.io.Serializable?, resultCode: Int) {
        // Non-LocalMedia items are dropped, and the compressed path is used when the picker
        // compressed the file, otherwise the original path.
        val uris = (result as? List<*>)?.filterIsInstance<com.luck.picture.lib.entity.LocalMedia>()
                ?.map { Uri.fromFile(java.io.File(if (it.isCompressed) it.compressPath else it.path)) }
        // The chooser callback gets the URIs only when resultCode is RESULT_OK and the result was
        // a list; in every other case it gets null, so the page's file input is released.
        uploadMessageAboveL?.onReceiveValue(if (resultCode == Activity.RESULT_OK && uris != null) uris.toTypedArray() else null)
        // Clearing the field makes each chooser callback answered at most once; a second result
        // before the next chooser opens does nothing.
        uploadMessageAboveL = null
    }


    /**
     * A null tvTitle keeps any title view set earlier, so onReceivedTitle keeps writing to it.
     */
    fun setCustomActivity(activity: Activity, tvTitle: TextView?) {
        this.activity = activity
        if (tvTitle != null)
            this.tvTitle = tvTitle
        setInite()
    }

    /**
     * Same as the two-argument form, but leaves tvTitle unchanged.
     */
    fun setCustomActivity(activity: Activity) {
        this.activity = activity
        setInite()
    }

    /**
     * Global names that page scripts use to reach the JsObject instances; changing one breaks
     * every page that calls it.
     */
    private val appFunctionCopy = "appFunctionCopy"
    private val appFounctionRefresh = "appFunctionRefresh"
    private val TBBAPPJSBridge = "TBBAPPJSBridge"

    /**
     * 设置获取图片的相关类
     */
    var strUtils = StringUtils()
    var chooseImage = ImageVideoHelper()
    /**
     * URLs that contain either host are reloaded inside the view with that host as the Referer
     * header.
     */
    var payLocalHost = "https://int-m.shop-pay.example"
    var payOfficeHost = "https://hz.shop-pay.example"
    /**
     * Filled from the share response in onMsgResult and read by setShare.
     */
    lateinit var shareBean: ShareShopBean.MainData
    var TAG = this.javaClass.simpleName
    /**
     * Created only when a share response arrives, which is why every use is guarded by
     * isInitialized.
     */
    lateinit var shareHelper: BaseShareHelper

    /**
     * Handles presenter results by request code. Only Int_ZREO, the share-QR request sent from
     * setAfterSale, does any work.
     */
    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            Int_ZREO -> {

                // The response JSON is parsed into the share data, and then a fresh popup is built
                // and shown with this view as its click listener.
                shareBean = gson.fromJson<ShareShopBean.MainData>(result, ShareShopBean.MainData::class.java!!)
                if (shareBean == null) return
                shareHelper = BaseShareHelper()
                shareHelper.showSharePoPuwindow(activity!!, this, "0", this)
                // Only the friend, group and cancel controls that onClick handles stay visible in
                // this popup.
                val popShareView = shareHelper.sharePopupwindow!!
                popShareView.wechatMini!!.visibility = View.GONE
                popShareView.saveImage!!.visibility = View.GONE
                popShareView.saveErweima!!.visibility = View.GONE
                popShareView.laout_info!!.visibility = View.GONE
                popShareView.titleName!!.visibility=View.GONE
            }

            Int_ONE -> {

            }
            Int_SIX -> {

            }
        }

    }

    /**
     * Failed requests are ignored, so a failed share request shows nothing.
     */
    override fun onFail(item: Int, result: String) {
    }

    /**
     * 用于自定义的加载
     */
    var wxHelper = WXHelper()
    /**
     * Shown by the attribute constructor, dismissed when a page finishes loading or when the view
     * is detached.
     */
    var progressDialog: CustomProgressDialog? = null

    /**
     * Built in setInite. Its share requests report back to onMsgResult, and it is released in
     * onDetachedFromWindow.
     */
    var presenter: APINewInfoPresenter? = null

    /**
     * The code-only constructor sets just a background colour. It attaches neither client and
     * shows no progress dialog.
     */
    constructor(context: Context) : super(context) {
        this.setBackgroundColor(0x14E75)

    }

    /**
     * The layout-inflation constructor attaches both clients, shows the progress dialog and hides
     * the view until the first onPageFinished.
     */
    @SuppressLint("SetJavaScriptEnabled")
    constructor(context: Context, a: AttributeSet) : super(context, a) {
        setWebViewClient(client)
        setWebChromeClient(wevchromeClient)

        view.isClickable = true

        // The dialog is created with the view's context, which is normally the inflating activity.
        progressDialog = CustomProgressDialog(context)
        // 加载中的控制菊花
        progressDialog!!.show()
        //设置正在加载隐藏
        visibility = View.INVISIBLE
    }

    /**
     * Chrome client that routes page titles, file choosers and load progress to this view.
     */
    val wevchromeClient: WebChromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(webView: WebView?, title: String?) {
            super.onReceivedTitle(webView, title)
            // Does nothing when no title view was given to setCustomActivity.
            tvTitle?.setText(title)
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissionsCallback) {
        }

        // The page's callback is stored, and the picker is opened from the fragment when one is
        // set, so its result returns to that fragment; otherwise it opens from the activity. The
        // answer comes back later through onGetFile.
        override fun onShowFileChooser(webView: WebView?, filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            uploadMessageAboveL = filePathCallback
            if (fragment != null) chooseImage.setImageHtml(fragment!!) else chooseImage.setImageHtml(activity!!)

            // Returning true tells the WebView the app owns the callback, so the page's input
            // waits until onGetFile calls onReceiveValue.
            return true
        }

        override fun onProgressChanged(webview: WebView, progress: Int) {
            super.onProgressChanged(webview, progress)
            // Passes every progress step to the network-monitoring library's JS hook.
            NBSWebChromeX5Client.initJSMonitorX5(webview, progress)
        }
    }

    /**
     * 页面加载回调
     */
    private val client: WebViewClient = object : WebViewClient() {

        // Logs the view's current url, which may still be the previous page rather than the url
        // argument.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            LogHelper.d(TAG + " onPageStarted " + this@TeWebView.url)
            super.onPageStarted(view, url, favicon)
        }

        // Each finished load, including every redirect target, sets the view visible and dismisses
        // the dialog.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            visibility = View.VISIBLE
            progressDialog!!.dismiss()

        }

        // Checks run in order and the first match wins. For example, a URL containing
        // "mobile/brand" opens BrandActivity with the value StringUtils.getValueByName gives for
        // "id", even when it is also a pay-host URL.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            if (url != null && url.contains("mobile/brand")) {
                val intent = Intent(context, BrandActivity::class.java)
                intent.putExtra(STR_BRAND_ID, strUtils.getValueByName(url.toString(), "id"))
                context.startActivity(intent)

                return true
            } else if (url!!.startsWith("weixin://wap/pay?") || url.startsWith("weixin://dl/business")) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                if (activity != null) {
                    activity!!.startActivity(intent)
                }
                return true
            } else if (url.contains(payLocalHost)) {
                val extraHeaders = HashMap<String, String>()
                extraHeaders.put("Referer", payLocalHost)
                view.loadUrl(url, extraHeaders)
                return true
            } else if (url.contains(payOfficeHost)) {
                val extraHeaders = HashMap<String, String>()
                extraHeaders.put("Referer", payOfficeHost)
                view.loadUrl(url, extraHeaders)
                return true
            } else if (url.startsWith("alipays:") || url
                            .startsWith("alipay")) {
                // When no app handles the alipay scheme, startActivity throws and a toast asks the
                // user to install the client.
                try {
                    if (activity != null) {
                        activity!!.startActivity(
                                Intent("android.intent.action.VIEW", Uri
                                        .parse(url)))
                    }
                } catch (e: Exception) {

                    ToastCommonUtils.showCommonToast("未检测到支付宝客户端，请安装后重试")
                }

                return true
            }
            // Any other URL is loaded normally by the WebView.
            return false
        }

    }


    var gson = Gson()

    /**
     * 给JS添加行为JAVASCRIPT
     */
    private fun setJavascriptInterface() {
        // The three names share one JsObject class and differ only in the enum value, which is how
        // setAfterSale knows which bridge called.
        addJavascriptInterface(JsObject(AddJSInterFaceEnum.FunctionCopy), appFunctionCopy)
        addJavascriptInterface(JsObject(AddJSInterFaceEnum.FounctionRefresh), appFounctionRefresh)
        addJavascriptInterface(JsObject(AddJSInterFaceEnum.TBBAPPJSBridge), TBBAPPJSBridge)

    }

    /**
     * type is compared with the string form of the constants. One constant calls the page function
     * named by action with id, and the other treats action as a colour string for the status bar.
     * Other types are only logged.
     */
    fun doWebAction(id: String, type: String, action: String) {
        LogHelper.d("doWebAction $id  $type  $action")
        if (type == INT_HTTP_ELEVEN.toString()) {
            // 在主线程回调页面中的JS方法
            val quotedId = JSONObject.quote(id)
            // JSONObject.quote produces a JavaScript string literal, so an id of a"b becomes
            // "a\"b" and cannot break out of the call.
            activity!!.runOnUiThread { loadUrl("javascript:$action($quotedId)") }
        } else if (type == INT_HTTP_TWELVE.toString()) {
            setStatubarColor(action)
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on the UI thread for an unknown colour
     * string.
     */
    private fun setStatubarColor(action: String) {
        //设置状态栏颜色
        activity!!.runOnUiThread { StatusBarUtil.setColor(activity, Color.parseColor(action)) }
    }


    /**
     * Room id of the most recent live-room bridge call.
     */
    var streamId = ""

    /**
     * 设置响应完成事件
     */
    @Throws(JSONException::class)
    fun setAfterSale(item: AddJSInterFaceEnum, message: String) {

        // The message is JSON from the page. Only TBBAPPJSBridge reads a type field and branches
        // on it, comparing it with constant values turned into strings.
        when (item) {

            AddJSInterFaceEnum.TBBAPPJSBridge -> {
                val bean = gson.fromJson<TypeBean>(message, TypeBean::class.java!!)
                val type = bean.type
                if (type == Int_ONE.toString()) {//分享
                    val map = HashMap<String, String>()
                    map.put(STR_ACT, STR_INVITE_VIP)
                    if (presenter != null) {
                        // The reply comes back asynchronously in onMsgResult under request code
                        // Int_ZREO, which opens the share popup.
                        presenter!!.doOldHttp(activity!!, UrlUtil.STR_SHARE_QRCODE, map, Int_ZREO)
                    }


                } else if (type == Int_TWO.toString()) {//关闭

                    activity!!.finish()

                } else if (type == Int_THREE.toString()) {//支付回调

                    // The raw message is passed on unparsed, so the payment handler reads its own
                    // fields.
                    if (this::itemClik.isInitialized) {
                        itemClik.payOrder(message)
                    }


                } else if (type == Int_FOUR.toString()) {
                    // Listeners refresh supplier-shop data before this page closes.
                    EventBus.getDefault().post(UserEnum.SupplierShopUpdata)
                    activity!!.finish()

                } else if (type == Int_FIVE.toString()) {
                    val dataBean = gson.fromJson<TypeIDBean>(message, TypeIDBean::class.java)
                    val map = HashMap<String, String>()
                    map.put(STR_ACT, STR_INVITE)
                    // The goods id is added only when present, so a message without one still
                    // requests the share QR.
                    if (!strUtils.isEmpty(dataBean.id)) {
                        map.put(STR_GOODS_ID, dataBean.id)
                    }
                    if (presenter != null) {
                        presenter!!.doOldHttp(activity!!, UrlUtil.STR_SHARE_QRCODE, map, Int_ZREO)
                    }

                } else if (type == Int_SIX.toString()) {

                } else if (type == Int_SEVEN.toString()) {
                    // Rapid repeat taps are dropped before any parsing or navigation.
                    if (NoQuikClick.isQuikClick()) {
                        return
                    }

                    val bean = gson.fromJson<TypeRoomBean>(message, TypeRoomBean::class.java!!)
                    streamId = bean.obj.roomId
                    if (UserInfoHelper.instance().isLogin()) {

                        // A status of 0 or 1 opens the player, 2 opens the notice page, and any
                        // other number does nothing. A non-numeric status throws
                        // NumberFormatException.
                        when (Integer.parseInt(bean.obj.liveVideoStatus)) {
                            0 -> {
                                //跳转回看
                                PlayerNewActivity.start(activity!!, streamId, "")
                            }

                            1 -> {
                                //跳转直播
                                PlayerNewActivity.start(activity!!, streamId, "")
                            }

                            2 -> {
                                //跳转预告
                                LookNoticeActivity.start(activity!!, streamId)

                            }
                        }
                    } else {
                        // Logged-out users go to the one-click login flow instead of the room.
                        OneLoginUtil(activity!!)
                                .start(BaseApplication.context, UserType.LOGIN, HashMap<String, String>())
                    }

                } else if (type == Int_EIGHT.toString()) {//跳转登录
                    // The page is closed first, and the login flow then starts with the same
                    // activity reference.
                    activity!!.finish()
                    OneLoginUtil(activity!!)
                            .start(BaseApplication.context, UserType.LOGIN, HashMap<String, String>())
                } else if (type == Int_NINE.toString()) {//跳转商品详情页
                    // All id-based branches parse the same TypeIDBean shape and use only its id.
                    val shopId = gson.fromJson<TypeIDBean>(message, TypeIDBean::class.java)

                    val intent = Intent(context, GoodsDetailInfoActivity::class.java)
                    intent.putExtra(STR_GOODS_ID, shopId.id)
                    context.startActivity(intent)

                } else if (type == Int_TEN.toString()) {//跳转到订单详情
                    val dataBean = gson.fromJson<TypeIDBean>(message, TypeIDBean::class.java)
                    val intent = Intent(activity!!, SupplierOrderInfoActivity::class.java)
                    intent.putExtra(STR_ORDER_ID, dataBean.id)
                    context.startActivity(intent)

                } else if (type == INT_TWELVE.toString()) {//跳转到商品档期页面

                    val intent = Intent(context, SupplyGoodsFor618Activity::class.java)
                    context.startActivity(intent)
                } else if (type == INT_THIRTY.toString()) {
                    val dataBean = gson.fromJson<TypeIDBean>(message, TypeIDBean::class.java)
                    // The id is passed both as the anchor id and as the owner id.
                    AnchorInfoActivity.start(activity!!, dataBean.id, UserIntoLiveBean.Owner("", dataBean.id, ""))


                } else if (type == INT_HTTP_FOURTY.toString()) {//跳转店铺
                    val dataBean = gson.fromJson<TypeIDBean>(message, TypeIDBean::class.java)
                    val intent = Intent(activity, ShopMessageActivity::class.java)
                    intent.putExtra(STR_SHOP_ID, dataBean.id)
                    context.startActivity(intent)

                }
            }

            // Copies the text field of the message to the clipboard and confirms with a toast.
            AddJSInterFaceEnum.FunctionCopy -> {
                val mapData = gson.fromJson<DataBean>(message, DataBean::class.java)
                strUtils.setCopy(context, mapData.text)
                ToastCommonUtils.showCommonToast(context, "复制成功!")
            }

            AddJSInterFaceEnum.FounctionRefresh -> {
                // The message is ignored; listeners are only told to refresh orders.
                EventBus.getDefault().post(UserEnum.UpdataOrder)
            }

        }
    }

    /**
     * 给JS代码的内部类
     */
    inner class JsObject(var item: AddJSInterFaceEnum) {

        /**
         * Every bridge method is reached from page JavaScript. The code that touches the view or
         * window, doWebAction and setStatubarColor, switches to the UI thread with runOnUiThread.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun postMessage(message: String) {
            setAfterSale(item, message)
        }

        /**
         * The no-argument form passes an empty message, which only FounctionRefresh handles
         * without parsing.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun postMessage() {
            setAfterSale(item, "")
        }

        @JavascriptInterface
        fun postActionInfo(id: String, type: String, action: String) {
            doWebAction(id, type, action)
        }

        /**
         * Requires the holder activity to be a BaseActivity, or the cast throws
         * ClassCastException.
         */
        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            return (activity as BaseActivity).statubarHeight
        }
    }

    /**
     * Called from setInite, so the settings apply only after setCustomActivity.
     */
    private fun initWebViewSettings() {
        val setData = this.settings
        setData.javaScriptEnabled = true
        setData.javaScriptCanOpenWindowsAutomatically = true
        setData.allowFileAccess = true
        // Local file access stays on, but file URLs may not read other files or other origins.
        setData.setAllowFileAccessFromFileURLs(false)
        setData.setAllowUniversalAccessFromFileURLs(false)
        setData.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        setData.setSupportZoom(false)
        setData.builtInZoomControls = true
        setData.useWideViewPort = true
        setData.setSupportMultipleWindows(false)
        setData.setAppCacheEnabled(true)
        setData.domStorageEnabled = true
        setData.setGeolocationEnabled(true)
        // The app cache limit is set to the largest long value.
        setData.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        setData.pluginState = WebSettings.PluginState.ON_DEMAND
        // 不使用缓存
        setData.cacheMode = 2

        if (Build.VERSION.SDK_INT >= 21) {
            // 允许加载混合内容
            setData.setMixedContentMode(0)
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        } else {

        }
        // Pages may set cookies. CookieSyncManager in onResume and onPause controls when they are
        // synced.
        val cookieManager = CookieManager.getInstance()

        cookieManager.setAcceptCookie(true)


    }

    /**
     * The sync manager is created and started on every resume, before the WebView itself resumes.
     */
    override fun onResume() {
        CookieSyncManager.createInstance(context)
        CookieSyncManager.getInstance().startSync()
        super.onResume()
    }

    /**
     * Sync stops before the WebView pauses, matching the start in onResume.
     */
    override fun onPause() {
        CookieSyncManager.getInstance().stopSync()
        super.onPause()
    }


    /**
     * Order matters: the bridges are added after the settings, and the presenter needs activity to
     * be non-null.
     */
    private fun setInite() {
        initWebViewSettings()
        setJavascriptInterface()
        presenter = APINewInfoPresenter(this, activity!!)

    }

    /**
     * Dismisses the dialog and releases the WeChat helper and the presenter when the view leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressDialog?.dismiss()

        if (wxHelper != null)
            wxHelper.onDestory()
        if (presenter != null) {
            presenter!!.onDestory()
        }


    }

}
