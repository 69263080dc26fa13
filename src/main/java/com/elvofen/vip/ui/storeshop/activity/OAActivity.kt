/*
 * Shows a web page in the embedded WebView and lets the page pick a local picture. initView
 * chooses what to load from the intent's flag. For flags five and six it loads the URL extra
 * unchanged. Otherwise it appends the stored token and user id to that URL. The title-bar back
 * button and the hardware back key step back through WebView history before finishing, except
 * under flag five. onActivityResult hands the chosen picture to the WebView's pending
 * uploadMessageAboveL callback as a content Uri, found through getMediaUriFromPath, and then
 * clears that callback.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.TeWebView
import com.elvofen.vip.utils.view.viewutil.ImageVideoHelper
import kotlinx.android.synthetic.main.activity_aboutus_new.*

@NBSInstrumented
class OAActivity : BaseActivity() {

    // Both values are read from preferences on each access, keyed by STR_SID and STR_UID, and are
    // empty strings when nothing is stored.
    var token: String by mPreferenceDelegates.preference(this@OAActivity, STR_SID, "")
    var uid: String by mPreferenceDelegates.preference(this@OAActivity, STR_UID, "")

    override fun getMContentLayoutResoureId() = R.layout.activity_aboutus_new

    var chooseImage: ImageVideoHelper? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        chooseImage = ImageVideoHelper()

        var url: String
        titleBar_titleId.text = "OA系统"
        // Parameters are joined with "&", so the extra is expected to already hold a query: an
        // extra ending "?a=1" gives "?a=1&token=T&user_id=U".
        url = intent.getStringExtra(STR_URL) + "&token=" + token+ "&user_id=" + uid
        wxWebview.setCustomActivity(this,titleBar_titleId)
        // Both after-sales flags load the extra as given, without the token or user id.
        if (intent.getIntExtra(STR_FLAG, 0) == Int_FIVE) {
            titleBar_titleId.text = "申请售后"
            SensorsDataAutoTrackHelper.loadUrl(wxWebview, intent.getStringExtra(STR_URL))
        } else if (intent.getIntExtra(STR_FLAG, 0) == Int_SIX) {
            titleBar_titleId.text = "申请售后"
            SensorsDataAutoTrackHelper.loadUrl(wxWebview, intent.getStringExtra(STR_URL))
            titleBar_rightImgRelativeId.visibility = View.VISIBLE
            titleBar_rightBtnId.setImageResource(R.mipmap.shop_servic)
            titleBar_rightImgRelativeId.setOnClickListener { }
        } else {
            SensorsDataAutoTrackHelper.loadUrl(wxWebview, url)
        }
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.titleBar_leftImgId) {
            // Under flag five the left button closes the page at once, even when the WebView has
            // history.
            if (intent.getIntExtra(STR_FLAG, 0) == Int_FIVE) {
                finish()
            } else {
                if (wxWebview.canGoBack()) {
                    //webview后退
                    wxWebview.goBack()  //goBack()表示返回webView的上一页面
                } else {
                    //结束当前的Activity
                    this@OAActivity.finish()
                }
            }
        } else if (v.id == R.id.titleBar_closeId) {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key so the activity stays open. When the WebView has no
        // history, or under flag five, super handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && wxWebview.canGoBack() && intent.getIntExtra(STR_FLAG, 0) != Int_FIVE) {//是否是返回键
            wxWebview.goBack() //goBack()表示返回WebView的上一页面
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 188 is handled, and only while the WebView holds a pending
        // file-chooser callback.
        if (requestCode == 188 && wxWebview.uploadMessageAboveL != null) {
            if (resultCode != Activity.RESULT_OK) {
                // A null value reports a cancelled choice. Clearing the field afterwards means a
                // later chooser request installs a fresh callback.
                wxWebview.uploadMessageAboveL!!.onReceiveValue(null)
                wxWebview.uploadMessageAboveL = null
                return
            }
            // Only the first selected item's path is used.
            val images = PictureSelector.obtainMultipleResult(data) as List<LocalMedia>
            val path = images[0].path

            val mUris = getMediaUriFromPath(this@OAActivity, path)
            if (mUris != null) {
                // The callback takes an Array<Uri>. requireNoNulls turns this one-slot Array<Uri?>
                // into that type once the slot is filled.
                val uris = arrayOfNulls<Uri>(1)
                for (u in uris) {
                    uris[0] = mUris
                }

                wxWebview.uploadMessageAboveL!!.onReceiveValue(uris.requireNoNulls())
                wxWebview.uploadMessageAboveL = null
            } else {
                wxWebview.uploadMessageAboveL!!.onReceiveValue(null)
                wxWebview.uploadMessageAboveL = null
            }
        }
    }

    // Finds the MediaStore image row whose DATA column equals the file path and appends its _ID to
    // the images content Uri. It returns null when no row matches.
    fun getMediaUriFromPath(context: Context, path: String): Uri? {
        val mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor = context.contentResolver.query(
                mediaUri,
                null,
                MediaStore.Images.Media.DATA + "= ?",
                arrayOf(path),
                null)

        var uri: Uri? = null
        if (cursor!!.moveToFirst()) {
            // path是图片的本地路径
            uri = ContentUris.withAppendedId(mediaUri, cursor!!.getLong(cursor!!.getColumnIndex(MediaStore.Images.Media._ID)))
        }
        cursor!!.close()
        return uri
    }
}
