/*
 * Hosts app web pages in a Tencent X5 WebView and connects them to native screens, sharing and
 * file picking. The two-argument constructor installs the page and chrome clients, shows a
 * progress dialog and hides the view until a page finishes loading. setCustomActivity must then be
 * called so that settings, the three JavaScript bridge objects and the presenter exist. Scripts
 * call postMessage on a bridge, which routes into setAfterSale; share requests go through the
 * presenter, whose reply reaches onMsgResult and opens a popup whose clicks come back through
 * onClick and setShare. File-chooser requests park a callback that the host completes later
 * through onGetFile.
 */
package com.elvofen.vip.utils.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.app.Fragment
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.DataBean
import com.elvofen.vip.model.ShareShopBean
import com.elvofen.vip.model.TypeBean
import com.elvofen.vip.model.TypeIDBean
import com.elvofen.vip.model.TypeRoomBean
import com.elvofen.vip.model.event.AddJSInterFaceEnum
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.ui.liveplay.activity.LookNoticeActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.main.activity.BrandActivity
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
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

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * Implements OnClickListener for the share popup and IReturnHttpListener for presenter replies;
 * the two constant interfaces supply the Int_ and STR_ names used below.
 */
class X5WebView : WebView, ConstantStringValue, View.OnClickListener, IReturnHttpListener, ConstantIntValue {

    /**
     * These three strings are the global object names under which JsObject instances are
     * registered, so page scripts reach them by these exact names.
     */
    val appFunctionCopy = "appFunctionCopy"
    val appFounctionRefresh = "appFunctionRefresh"
    val TBBAPPJSBridge = "TBBAPPJSBridge"
    var strUtils = StringUtils()

    /**
     * Pending chooser callbacks, one per chooser API; onGetFile completes whichever is set and
     * then clears it.
     */
    var mUploadMessage: ValueCallback<Uri>? = null
    var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    var chooseImage: ImageVideoHelper = ImageVideoHelper()
    /**
     * Must be set through setCustomActivity before any bridge message, share or file chooser,
     * since those paths dereference it with !!.
     */
    var activity: Activity? = null
    var fragment : Fragment? = null
    var TAG = javaClass.simpleName
    /**
     * presenter is created in setInite; shareBean only exists after a successful share reply, and
     * an initialized shareHelper is the sign that shareBean is usable.
     */
    lateinit var presenter: APINewInfoPresenter
    lateinit var shareBean: ShareShopBean.MainData
    /**
     * Holds the room id from the most recent live-room bridge message.
     */
    var streamId = ""
    lateinit var shareHelper: BaseShareHelper
    var tvTitle: TextView? = null
    var wxHelper: WXHelper = WXHelper()
    lateinit var itemClik: ItemClikView
    val wevchromeClient : WebChromeClient = object : WebChromeClient() {

        // Older chooser entry point: stores the callback, replacing any earlier pending one, and
        // opens the picker from the activity.
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
            this@X5WebView.mUploadMessage = uploadMsg
            chooseImage.setImageHtml(activity!!)
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            // While a newer-API request is still pending, a second request is refused and its
            // callback is not stored.
            if (this@X5WebView.mUploadCallbackAboveL != null) {
                return false
            }
            this@X5WebView.mUploadCallbackAboveL = filePathCallback
            // The fragment is preferred as picker host when set; otherwise activity must be
            // non-null.
            if (fragment != null){
                chooseImage.setImageHtml(fragment!!)
            }else {
                chooseImage.setImageHtml(activity!!)
            }
            return true
        }

        // Mirrors the page title into the optional title view given to setCustomActivity.
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (tvTitle != null){
                tvTitle!!.setText(title)
            }
        }
    }
    private val client = object : WebViewClient() {

        // Goods and brand links are not loaded; the value named id is read from the URL with
        // getValueByName and a native screen is started, and returning true keeps the WebView on
        // the current page. The url is dereferenced with !!.
        override fun shouldOverrideUrlLoading(view: WebView, s: String?): Boolean {
            LogHelper.d("$TAG  shouldOverrideUrlLoading $s")
            // Checked before the brand test, so a URL containing both substrings opens the goods
            // screen.
            if (s!!.contains("mobile/goods")) {
                val intent = Intent(context, GoodsDetailInfoActivity::class.java)
                intent.putExtra(STR_GOODS_ID, strUtils.getValueByName(s.toString(), "id"))
                context.startActivity(intent)
                return true
            }
            if (s.contains("mobile/brand")) {
                val intent = Intent(context, BrandActivity::class.java)
                intent.putExtra(STR_BRAND_ID, strUtils.getValueByName(s.toString(), "id"))
                context.startActivity(intent)
                return true
            }
            return false
        }

        // Same routing for the request-based callback; a null request or URL returns false. Below
        // Lollipop the routing is skipped and every URL loads in the page.
        override fun shouldOverrideUrlLoading(view: WebView, webResourceRequest: WebResourceRequest?): Boolean {
            val url = webResourceRequest?.url?.toString() ?: return false
            LogHelper.d("$TAG  shouldOverrideUrlLoading $url")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (url.contains("mobile/goods")) {
                    val intent = Intent(context, GoodsDetailInfoActivity::class.java)
                    intent.putExtra(STR_GOODS_ID, strUtils.getValueByName(url.toString(), "id"))
                    context.startActivity(intent)
                    return true
                }
                if (url.contains("mobile/brand")) {
                    val intent = Intent(context, BrandActivity::class.java)
                    intent.putExtra(STR_BRAND_ID, strUtils.getValueByName(url.toString(), "id"))
                    context.startActivity(intent)
                    return true
                }
            }

            return false
        }

        // Reveals the view hidden by the two-argument constructor and dismisses its dialog;
        // progressDialog must be non-null here.
        override fun onPageFinished(webView: WebView?, s: String?) {
            LogHelper.d("$TAG  onPageFinished $s")
            super.onPageFinished(webView, s)
            visibility = View.VISIBLE
            progressDialog!!.dismiss()
        }
    }
    lateinit var gson: Gson
    var progressDialog : CustomProgressDialog? = null

    /**
     * Only creates Gson and sets a background; no clients, dialog or hiding are set up on this
     * path.
     */
    constructor(context: Context) : super(context) {
        gson = Gson()
        setBackgroundColor(85621)

    }

    @SuppressLint("SetJavaScriptEnabled")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        gson = Gson()
        setWebViewClient(client)
        setWebChromeClient(wevchromeClient)
        // The X5 view object is made clickable so it receives touches.
        val view = this.view
        view.isClickable = true
        progressDialog = CustomProgressDialog(context)
        progressDialog!!.show()
        visibility = View.INVISIBLE
    }

    /**
     * Stores the activity and runs setInite; a null tvTitle keeps any title view set earlier.
     */
    fun setCustomActivity(activity: Activity, tvTitle: TextView?) {
        this.activity = activity
        if (tvTitle != null) {
            this.tvTitle = tvTitle
        }
        setInite()
    }

    fun setCustomActivity(activity: Activity) {
        this.activity = activity
        setInite()
    }

    /**
     * Registers the receiver for pay-order bridge messages; until this is called those messages
     * are dropped.
     */
    fun clikView(itemClik: ItemClikView) {
        this.itemClik = itemClik
    }

    /**
     * item is the request code passed to doOldHttp; Int_ZREO marks the share QR code request,
     * whose JSON becomes shareBean before the popup opens with this view as click listener.
     */
    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            Int_ZREO -> {
                shareBean = gson.fromJson(result, ShareShopBean.MainData::class.java)
                shareHelper = BaseShareHelper()
                shareHelper.showSharePoPuwindow(activity!!, this, "0", this)
                // 隐藏多余的几个控件
                shareHelper.sharePopupwindow!!.wechatMini!!.visibility = View.GONE
                shareHelper.sharePopupwindow!!.saveImage!!.visibility = View.GONE
                shareHelper.sharePopupwindow!!.saveErweima!!.visibility = View.GONE
                shareHelper.sharePopupwindow!!.laout_info!!.visibility = View.GONE
                shareHelper.sharePopupwindow!!.titleName!!.visibility = View.GONE

            }
            Int_ONE -> {


            }
        }

    }

    /**
     * Each share button closes the popup before sharing; the lateinit checks cover clicks arriving
     * before any popup was built.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.shareShop_wx_group -> {
                if (::shareHelper.isInitialized) shareHelper.dissSharePopview()
                setShare(Int_TWO)
            }
            R.id.shareShop_popupFriend -> {
                if (::shareHelper.isInitialized) shareHelper.dissSharePopview()
                setShare(Int_ONE)
            }
            R.id.popupGoodDetailShare_cancelImg -> if (::shareHelper.isInitialized)  shareHelper.dissSharePopview()
        }
    }

    /**
     * Without a share reply there is no shareBean, so a toast is shown instead. Int_ONE and
     * Int_TWO pass identical fields and differ only in the item forwarded to ShareWechat; other
     * values do nothing.
     */
    fun setShare(item: Int) {
        if (!::shareHelper.isInitialized) {
            ToastCommonUtils.showCommonToast(activity!!, "暂不能分享")
            return
        }
        if (item == Int_ONE) {
            wxHelper.ShareWechat(activity!!, shareBean.data.logo_ion, shareBean.data.redirect_url, shareBean.data.invite_title, shareBean.data.invite_desc, item)

        } else if (item == Int_TWO) {
            wxHelper.ShareWechat(activity!!, shareBean.data.logo_ion, shareBean.data.redirect_url, shareBean.data.invite_title, shareBean.data.invite_desc, item)

        }

    }

    /**
     * Called from setInite, so bridges exist only after setCustomActivity.
     */
    fun setJavascriptInterface() {
        addJavascriptInterface(JsObject(AddJSInterFaceEnum.FunctionCopy), appFunctionCopy)
        addJavascriptInterface(JsObject(AddJSInterFaceEnum.FounctionRefresh), appFounctionRefresh)
        addJavascriptInterface(JsObject(AddJSInterFaceEnum.TBBAPPJSBridge), TBBAPPJSBridge)
    }

    /**
     * One instance per bridge name; item tells setAfterSale which bridge the page called.
     */
    inner class JsObject(var item: AddJSInterFaceEnum) {



        @JavascriptInterface
        fun postMessage() {
            // The no-argument form forwards an empty string, which the JSON-parsing branches then
            // parse.
            setAfterSale(item, "")
        }

        @JavascriptInterface
        fun postMessage(message: String) {
            setAfterSale(item, message)
        }


    }

    /**
     * FunctionCopy expects JSON with a text field and copies it to the clipboard; FounctionRefresh
     * posts UserEnum.UpdataOrder on EventBus; TBBAPPJSBridge reads the type field and dispatches
     * on it.
     */
    fun setAfterSale(item: AddJSInterFaceEnum, message: String) {
        when (item) {
            AddJSInterFaceEnum.FunctionCopy -> {
                val dataBean = gson.fromJson(message, DataBean::class.java)
                var view = context
                strUtils.setCopy(view, dataBean.text)
                ToastCommonUtils.showCommonToast(view, "复制成功!")

            }
            AddJSInterFaceEnum.FounctionRefresh -> EventBus.getDefault().post(UserEnum.UpdataOrder)
            AddJSInterFaceEnum.TBBAPPJSBridge -> {
                // type is compared as a string with the constant's text, so a page must send the
                // number as its decimal string to match a branch.
                var typeBeanName = gson.fromJson(message, TypeBean::class.java).type
                if (typeBeanName == Int_ONE.toString()) {
                    var map = HashMap<String, String>()
                    map[STR_ACT] = STR_INVITE_VIP
                    // The reply comes back asynchronously to onMsgResult with code Int_ZREO, which
                    // builds the share popup.
                    presenter.doOldHttp(activity!!, UrlUtil.STR_SHARE_QRCODE, map, Int_ZREO)
                } else if (typeBeanName == Int_TWO.toString()) {
                    activity!!.finish()
                } else if (typeBeanName == Int_THREE.toString()) {
                    // The whole raw message is forwarded, not just its type.
                    if (::itemClik.isInitialized)  itemClik.payOrder(message)
                } else if (typeBeanName == Int_FOUR.toString()) {
                    EventBus.getDefault().post(UserEnum.SupplierShopUpdata)
                    activity!!.finish()
                } else if (typeBeanName == Int_FIVE.toString()) {
                    // Same QR code request as the Int_ONE branch but with act STR_INVITE, and the
                    // goods id is added only when non-empty.
                    var idBean = gson.fromJson(message, TypeIDBean::class.java)
                    var map = HashMap<String, String>()
                    map[STR_ACT] = STR_INVITE
                    if (!strUtils.isEmpty(idBean.id)) {
                        map[STR_GOODS_ID] = idBean.id
                    }

                    presenter.doOldHttp(activity!!, UrlUtil.STR_SHARE_QRCODE, map, Int_ZREO)

                } else if (typeBeanName == Int_SIX.toString()) {

                } else if (typeBeanName == Int_SEVEN.toString()) {
                    // Repeated rapid taps are dropped before any parsing.
                    if (NoQuikClick.isQuikClick()) return
                    //直播详情跳转
                    var idRoomBean = gson.fromJson(message, TypeRoomBean::class.java)
                    streamId = idRoomBean.obj.roomId

                    // A logged-in user goes to the player for status 1 or 3 and to the notice
                    // screen for status 2; any other status does nothing. A logged-out user starts
                    // the login flow instead. toInt throws on a non-numeric status.
                    if (UserInfoHelper.instance().isLogin()) {
                        if (idRoomBean.obj.liveVideoStatus.toInt() == 1) {//直播中
                            PlayerNewActivity.start(activity!!, streamId, "")
                        } else if (idRoomBean.obj.liveVideoStatus.toInt() == 2) {//预告中
                            LookNoticeActivity.start(activity!!, streamId)
                        } else if (idRoomBean.obj.liveVideoStatus.toInt() == 3) { //已结束
                            PlayerNewActivity.start(activity!!, streamId, "")
                        }
                    } else {

                        OneLoginUtil(activity!!).start(BaseApplication.context, UserType.LOGIN, HashMap())

                    }
                } else if (typeBeanName == Int_EIGHT.toString()) {

                    // The activity is finished first and the login flow is still started from the
                    // same activity reference.
                    activity!!.finish()
                    OneLoginUtil(activity!!).start(BaseApplication.context, UserType.LOGIN, HashMap())

                }

            }


        }
    }

    override fun onFail(item: Int, result: String) {

    }

    /**
     * Enables JavaScript for the bridges plus file access, zoom, DOM storage and geolocation,
     * disables multiple windows and always loads without cache; the user agent is replaced
     * outright, not appended to.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        val webSetting = getSettings()
        webSetting.setJavaScriptEnabled(true)
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true)
        webSetting.allowFileAccess = true
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = true
        webSetting.useWideViewPort = true
        webSetting.setSupportMultipleWindows(false)
        webSetting.setAppCacheEnabled(true)
        webSetting.setDomStorageEnabled(true)
        webSetting.setGeolocationEnabled(true)
        webSetting.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        webSetting.pluginState = WebSettings.PluginState.ON_DEMAND
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
        webSetting.userAgentString = "tebaobao"
    }

    /**
     * Runs after activity is set, which the presenter constructor needs through activity!!.
     */
    private fun setInite() {
        initWebViewSettings()
        setJavascriptInterface()
        presenter = APINewInfoPresenter(this, activity!!)

    }

    /**
     * Dismisses the loading dialog and releases the WeChat helper when the view leaves its window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressDialog?.dismiss()
        if (wxHelper != null){
            wxHelper.onDestory()
        }
    }
    /**
     * result is expected to be a list of LocalMedia and only its first item is used. A non-OK
     * result still answers the page, with an empty array or Uri.EMPTY, so its chooser is released;
     * clearing the field lets the next onShowFileChooser request be accepted.
     */
    fun onGetFile(result : Any?,resultCode: Int){
        val picList = result as? ArrayList<LocalMedia>

        if (mUploadCallbackAboveL != null) {
            if (resultCode == Activity.RESULT_OK) {
                mUploadCallbackAboveL!!.onReceiveValue(arrayOf(getImageStreamFromExternal(picList!![0]!!.path)) as Array<Uri>)
            } else {
                mUploadCallbackAboveL!!.onReceiveValue(arrayOf())
            }
            mUploadCallbackAboveL = null
        } else if (mUploadMessage != null) {
            if (resultCode == Activity.RESULT_OK) {
                val imagePath = picList!![0]!!.path
                mUploadMessage!!.onReceiveValue(getImageStreamFromExternal(imagePath))
            } else {
                mUploadMessage!!.onReceiveValue(Uri.EMPTY)
            }
            mUploadMessage = null
        }
    }
    /**
     * Returns a file Uri for the picked path, or null when no file exists there.
     */
    private fun getImageStreamFromExternal(imagePath: String): Uri? {
        val vFile = File(imagePath)
        if (!vFile.exists()) {
            return null
        }
        return Uri.fromFile(vFile)
    }

}
