/*
 * Shows a web page in an embedded web view and connects it to order payment and the page's image
 * uploads. Launch extras give the URL, an optional title, a share flag and an ad id; these decide
 * what initView loads and whether the title bar and share button appear. A pay request from the
 * page goes through payOrder, which shows a pay popup; confirming it posts an order whose reply
 * comes back to onMsgResult, which starts Alipay or WeChat pay and keeps any follow-up page URL. A
 * later SupplierOrderPayState event opens that URL or closes the screen. Image-picker results come
 * back through onActivityResult and are converted into URIs for the web view's pending upload
 * callback.
 */
package com.elvofen.vip.ui.supplier.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View

import com.jaeger.library.StatusBarUtil
import com.luck.picture.lib.PictureSelector
import com.tencent.smtt.sdk.WebSettings
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BaseCommonEntity
import com.elvofen.vip.model.PayEntity
import com.elvofen.vip.model.TypeBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.CommitOrderInfoPayUtil
import com.elvofen.vip.utils.tool.RomUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.ShareInfoHelper
import com.elvofen.vip.view.IClikOrderView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.ItemClikView

import java.io.File

import kotlinx.android.synthetic.main.activity_custom_web.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class CustomHtmlActivity : BaseActivity(), ItemClikView, IReturnHttpListener, View.OnClickListener {
    lateinit var presenter: APINewInfoPresenter
    /**
     * Read from the STR_ID extra, which only startAdLink puts in; while it is empty, setShare
     * returns at once.
     */
    var ad_id: String? = null   //广告id
    var isShare: Boolean = false //是否可以分享
    /**
     * Set from the order reply in onMsgResult. When the pay-success event arrives, a non-empty
     * value is opened in a new page and an empty one finishes this screen with RESULT_OK.
     */
    private var payhtml_url: String = ""  //支付成功后要打开的页面url
    var webUrl: String = ""
    var title: String? = null
    var shareHelper: ShareInfoHelper? = null //分享
    /**
     * One instance serves both payOrder, which shows its popup, and onMsgResult, which asks it
     * whether Alipay was chosen, so the choice must survive the network round trip on this same
     * object.
     */
    var payUtils = CommitOrderInfoPayUtil()

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        LogHelper.d(TAG + "  网页=" + webUrl + " 标题=" + title)
        initTitle()
        // Paired with the guarded unregister in onDestroy, so event() can receive the pay-success
        // event for as long as the screen exists.
        EventBus.getDefault().register(this)
        // Passing this activity as the listener routes replies to onMsgResult and onFail.
        presenter = APINewInfoPresenter(this, this)
        wxWebview.setCustomActivity(this)
        wxWebview.settings.apply {
            useWideViewPort = true//设置此属性，可任意比例缩放
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS//支持内容重新布局
            loadWithOverviewMode = true
        }
        wxWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        wxWebview.loadUrl(webUrl)
        wxWebview.clikView(this)
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_custom_web
    }

    /**
     * The extras are read before super.onCreate, so the fields are already set if the base class
     * calls initView during its own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ad_id = intent.getStringExtra(STR_ID)
        isShare = intent.getBooleanExtra(STR_IS_SHARE, false)
        webUrl = intent.getStringExtra(STR_LINK)
        title = intent.getStringExtra(STR_TITLE)
        super.onCreate(savedInstanceState)
    }

    /**
     * 提交订单 的回调
     * */
    override fun onMsgResult(item: Int, result: String) {
        // Only the reply tagged Int_ZREO, the tag payOrder posts with, is handled; replies with
        // other tags are ignored.
        when (item) {
        //提交订单
            Int_ZREO -> {
                //支付宝支付
                if (payUtils.getIsalipay()) {
                    val aliEntity = gson!!.fromJson(result, BaseCommonEntity::class.java)
                    if (aliEntity.status!!.succeed == Int_ONE) {
                        payUtils.startAliPay(this, aliEntity)
                        // The Alipay flow is started before html_url is read, and a blank html_url
                        // leaves the previous payhtml_url in place.
                        if (!strUtils.isEmpty(aliEntity.data!!.html_url)) {
                            payhtml_url = aliEntity.data!!.html_url.toString()
                        }
                    }
                }
                //微信支付
                else {
                    val entity = gson!!.fromJson(result, PayEntity.MainData::class.java)
                    // On the WeChat branch, html_url is stored without a blank check before the
                    // prepay data is handed to the pay call.
                    if (entity.status.succeed == Int_ONE) {
                        payhtml_url = entity.data.html_url
                        payUtils.wechatPay(entity.data.prepay)
                    }
                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {
    }

    /**
     * 生成订单 前 需要先显示 支付弹窗
     * */
    @Throws(JSONException::class)
    override fun payOrder(string: Any) {
        // The page data is parsed twice: first into a TypeBean, then its obj as a JSON object.
        // JSONObject throws JSONException if obj is not valid JSON or has no STR_SUPPLIER_BOND
        // key.
        val typeBean = gson.fromJson(string.toString(), TypeBean::class.java)
        val obj = JSONObject(typeBean.obj.toString())
        payUtils.showPayPopView(this, obj.getString(STR_SUPPLIER_BOND), wxWebview)
        /**
         * 点击弹窗的支付 回调后 才支付 调用接口
         * */
        payUtils.clikView(object : IClikOrderView {
            // The raw obj, not the parsed JSONObject, is sent as STR_WEB_INFO. The pay code
            // follows the isalipay flag from the popup, and the Int_ZREO tag sends the reply back
            // into onMsgResult.
            override fun onClik(price: String, isalipay: Boolean) {
                val map = HashMap<String, Any>()
                map[STR_WEB_INFO] = typeBean.obj
                if (isalipay)
                    map[STR_PAY_CODE] = STR_ALIPAY
                else
                    map[STR_PAY_CODE] = STR_WEIXIN
                presenter.doOldPostHttp(this@CustomHtmlActivity, UrlUtil.URL_PAYMENT_WEB_PAY, map, Int_ZREO)
            }
        })
    }

    /**
     * 分享 的标示处理
     * */
    fun setShare() {
        // Pages opened without an ad id get no share action, even if the share icon is visible.
        if (strUtils.isEmpty(ad_id)) return
        shareHelper = ShareInfoHelper(this, titleBar_rightBtnId, ad_id!!, "", true, null, null)
        shareHelper!!.setHFiveUrl(webUrl)
        shareHelper!!.setShareType(Int_FOUR)
        shareHelper!!.setShare()
    }

    /**
     * 处理title
     * */
    private fun initTitle() {
        // An empty or null title hides both the title layout and the app bar; otherwise the title
        // is shown and both are made visible.
        if (TextUtils.isEmpty(title)) {
            layout_title.visibility = View.GONE
            view_appbar.visibility = View.GONE
        } else {
            titleBar_titleId.text = title
            layout_title.visibility = View.VISIBLE
            view_appbar.visibility = View.VISIBLE
        }
        StatusBarUtil.setLightMode(this)
        // The share icon is shown only when the isShare extra was true, which only startAdLink can
        // set.
        if (isShare) {
            titleBar_rightBtnId.setImageResource(R.mipmap.share_hui)
            titleBar_rightImgRelativeId.visibility = View.VISIBLE
        } else {
            titleBar_rightImgRelativeId.visibility = View.GONE
        }
    }

    /**
     * True is returned in both branches; a non-empty title only adds the showStatusBar call.
     */
    override fun isScreenTopTransparent(): Boolean {
        return if (TextUtils.isEmpty(title)) {
            true
        } else {
            showStatusBar()
            true
        }
    }

    override fun onClick(view: View) {
        when (view) {
        //返回
            titleBar_leftId -> {
                // The back button returns RESULT_OK with the launch intent, so a caller using
                // startTitleForResult sees OK even when the user just closes the page.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        //分享
            titleBar_rightImgRelativeId -> {
                setShare()
            }
        }
    }

    /**
     * All four launchers dereference context with !!, so a null context throws
     * NullPointerException. Only startAdLink sets the share flag, and it puts the ad id only when
     * it is not empty.
     */
    companion object : ConstantStringValue {
        fun start(context: Context?, url: String) {
            val intent = Intent(context, CustomHtmlActivity::class.java)
            intent.putExtra(STR_LINK, url)
            context!!.startActivity(intent)
        }

        fun startTitle(context: Context?, url: String, title: String) {
            val intent = Intent(context, CustomHtmlActivity::class.java)
            intent.putExtra(STR_LINK, url)
            intent.putExtra(STR_TITLE, title)
            context!!.startActivity(intent)
        }

        fun startTitleForResult(context: Activity?, url: String, title: String, resutlCode: Int) {
            val intent = Intent(context, CustomHtmlActivity::class.java)
            intent.putExtra(STR_LINK, url)
            intent.putExtra(STR_TITLE, title)
            context!!.startActivityForResult(intent, resutlCode)
        }

        fun startAdLink(context: Context?, url: String, title: String, adId: String, isShare: Boolean) {
            val intent = Intent(context, CustomHtmlActivity::class.java)
            intent.putExtra(STR_LINK, url)
            intent.putExtra(STR_TITLE, title)
            intent.putExtra(STR_IS_SHARE, isShare)
            if (!TextUtils.isEmpty(adId)) {
                intent.putExtra(STR_ID, adId)
            }
            context!!.startActivity(intent)
        }
    }

    /**
     * For this request code, once an upload callback is pending, every path answers it exactly
     * once, with either null or a URI array, and then clears it. This lets the page's next file
     * chooser start fresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 188) {
            if (wxWebview.uploadMessageAboveL == null) {
                return
            }
            if (resultCode != Activity.RESULT_OK) {
                wxWebview.uploadMessageAboveL!!.onReceiveValue(null)
                wxWebview.uploadMessageAboveL = null
                return
            }
            if (data == null) {
                wxWebview.uploadMessageAboveL!!.onReceiveValue(null)
                wxWebview.uploadMessageAboveL = null
                return
            }
            data?.let {
                val mList = PictureSelector.obtainMultipleResult(it)
                if (mList != null && mList.size > 0) {
                    val resultUris = ArrayList<Uri>()
                    try {
                        //vivo 手机直接使用压缩图路径
                        if (RomUtil.isVivo()) {
                            for (i in mList.indices) {
                                // A null compressPath becomes "" and is then skipped by the empty
                                // check, so a picked item without a compressed file is dropped.
                                val targetPath = mList[i].compressPath?:""
                                val localTarget = File(targetPath)
                                if (!strUtils.isEmpty(targetPath) && localTarget.exists()) {
                                    // Uri.parse on a plain path gives a URI with no scheme, not a
                                    // content URI.
                                    resultUris.add(Uri.parse(targetPath))
                                }
                            }
                        } else {
                            for (i in mList.indices) {
                                val targetPath = mList[i].compressPath?:""

                                val localTarget = File(targetPath)
                                if (!strUtils.isEmpty(targetPath) && localTarget.exists()) {
                                    // On other devices, each existing file is resolved through
                                    // MediaStore; files for which no URI can be found or created
                                    // are dropped.
                                    val uri = getImageContentUri(this, localTarget)
                                    if (uri != null) {
                                        resultUris.add(uri)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // If no image could be converted, the page gets null instead of an empty
                    // array, and a toast is shown.
                    if (resultUris.size == 0) {
                        ToastCommonUtils.showCommonToast("请尝试选择图片时拍照或其他图片")
                        wxWebview.uploadMessageAboveL!!.onReceiveValue(null)
                        wxWebview.uploadMessageAboveL = null
                        return
                    }
                    var results: Array<Uri>? = null
                    if (resultUris.size > Int_ZREO) {
                        results = resultUris.toTypedArray()
                    }
                    if (results != null) {
                        wxWebview.uploadMessageAboveL!!.onReceiveValue(results)
                        wxWebview.uploadMessageAboveL = null
                    } else {
                        wxWebview.uploadMessageAboveL!!.onReceiveValue(null)
                        wxWebview.uploadMessageAboveL = null
                    }
                } else {
                    ToastCommonUtils.showCommonToast("图片加载失败，请检查图片是否还存在")
                    wxWebview.uploadMessageAboveL!!.onReceiveValue(null)
                    wxWebview.uploadMessageAboveL = null
                }
            }
        }
    }

    /**
     * Images are matched only by file name: for "/sdcard/DCIM/a.jpg" the query looks for
     * DISPLAY_NAME "a.jpg", and the first matching row's _ID is appended to EXTERNAL_CONTENT_URI.
     */
    fun getMediaUriFromPath(context: Context, path: String): Uri? {
        val mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor = context.contentResolver.query(mediaUri, null, MediaStore.Images.Media.DISPLAY_NAME + "= ?", arrayOf(path.substring(path.lastIndexOf("/") + 1)), null)
        var uri: Uri? = null
        if (cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            uri = ContentUris.withAppendedId(mediaUri, id)
        }
        cursor.close()
        return uri
    }

    private fun getImageContentUri(context: Context, imageFile: File): Uri? {
        var imagePath = imageFile.absolutePath
        val cr = context.contentResolver
        val cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID), MediaStore.Images.Media.DATA + "=? ", arrayOf(imagePath), null)
        try {
            var url: Uri? = null
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                val baseUri = Uri.parse("content://media/external/images/media")
                return Uri.withAppendedPath(baseUri, "" + id)
            } else {
                if (imageFile.exists()) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DATA, imagePath)
                    url = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                }
            }
            return url
        } catch (e: Exception) {
            ToastCommonUtils.showCommonToast(e.toString())
            return null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Delivered on the main thread, so the handler below can touch views and start activities
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum) {
        when (ue) {
        //订单支付成功后
            UserEnum.SupplierOrderPayState -> {
                if (!strUtils.isEmpty(payhtml_url)) {
                    // After a 500 ms delay the follow-up page opens with FLAG_ACTIVITY_CLEAR_TOP,
                    // and the isDestroyed check skips this if the screen closed in the meantime.
                    // No title is passed, so the new page's title bar stays hidden.
                    Handler().postDelayed({
                        if (!isDestroyed) {
                            val intent = Intent(this@CustomHtmlActivity, CustomHtmlActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.putExtra(STR_LINK, payhtml_url)
                            startActivity(intent)
                        }
                    }, 500)
                } else {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            else -> {}
        }
    }

    /**
     * The web view is destroyed and the subscription removed before super.onDestroy, and the
     * isRegistered check keeps the unregister matched to the register in initView.
     */
    override fun onDestroy() {
        if (wxWebview != null) {
            wxWebview.destroy()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first walks the web view's own history; the activity closes only when there is no
        // earlier page.
        if (wxWebview.canGoBack()) {
            wxWebview.goBack()
        } else {
            super.onBackPressed()
        }
    }


}
