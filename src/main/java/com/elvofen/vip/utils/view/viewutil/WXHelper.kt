/*
 * Wraps one WeChat OpenSDK api object, registered with the app id when the helper is built. Each
 * public call first checks that WeChat is installed. The share calls then build a media message,
 * load the thumbnail or picture with Glide bound to the activity, and call send from the load
 * callback, so the request leaves asynchronously. send turns the scene number into the SDK's chat
 * or moments scene, and onDestory detaches the api object.
 */
package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录与分享, through the WeChat OpenSDK. scene: 1 (Int_ONE) a chat, 2 (Int_TWO) the moments.
 * Without WeChat on the device every call only says so.
 */
class WXHelper {

    /**
     * The application context is used, so the api object holds no activity; true asks the SDK to
     * check the app signature.
     */
    private val api: IWXAPI = WXAPIFactory.createWXAPI(BaseApplication.context, KeyValue.WX_APPID, true)

    init {
        api.registerApp(KeyValue.WX_APPID)
    }

    private fun installed(): Boolean {
        // The toast is shown here, so callers only return when this is false.
        if (!api.isWXAppInstalled) {
            ToastCommonUtils.showCommonToast("未安装微信")
            return false
        }
        return true
    }

    /** 微信登录: the answer comes to WXEntryActivity. */
    fun loginWeixin() {
        if (!installed()) return
        val req = SendAuth.Req()
        // The state string comes back unchanged in the login response, so the receiver can match
        // it to this request.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        api.sendReq(req)
    }

    /** 分享网页 */
    fun ShareWechat(activity: Activity, imgUrl: String?, url: String?, title: String?, description: String?, scene: Int) {
        if (!installed()) return
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        // A failed thumbnail load still sends the page, only without a picture.
        loadBitmap(activity, imgUrl) { bitmap ->
            if (bitmap != null) msg.setThumbImage(thumb(bitmap))
            send("webpage", msg, scene)
        }
    }

    /** 分享图片 */
    fun ShareImage(activity: Activity, imgUrl: String?, scene: Int) {
        if (!installed()) return
        // Here the picture is the content itself, so a failed load stops the share with a toast.
        loadBitmap(activity, imgUrl) { bitmap ->
            if (bitmap == null) {
                ToastCommonUtils.showCommonToast("暂不能分享")
                return@loadBitmap
            }
            val msg = WXMediaMessage(WXImageObject(bitmap))
            // The full bitmap goes in the image object, and a 150 by 150 copy serves as the
            // thumbnail.
            msg.setThumbImage(thumb(bitmap))
            send("img", msg, scene)
        }
    }

    /** 分享小程序 (to a chat) */
    fun ShareMini(activity: Activity, thumbUrl: String?, webUrl: String?, title: String?, path: String?, miniId: String?) {
        if (!installed()) return
        val mini = WXMiniProgramObject()
        mini.webpageUrl = webUrl
        mini.userName = miniId
        mini.path = path
        val msg = WXMediaMessage(mini)
        msg.title = title
        loadBitmap(activity, thumbUrl) { bitmap ->
            if (bitmap != null) msg.setThumbImage(thumb(bitmap))
            // Always sent with scene 1, which send maps to a chat.
            send("miniProgram", msg, 1)
        }
    }

    fun onDestory() {
        api.detach()
    }

    private fun send(type: String, msg: WXMediaMessage, scene: Int) {
        val req = SendMessageToWX.Req()
        // The type prefix plus the current millisecond count gives each request its own
        // transaction id, such as img followed by the time.
        req.transaction = type + System.currentTimeMillis()
        req.message = msg
        // Only 2 selects moments; every other value, including 1, goes to a chat session.
        req.scene = if (scene == 2) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * Scales to a square, so a picture that is not square is stretched rather than cropped.
     */
    private fun thumb(bitmap: Bitmap): Bitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)

    private fun loadBitmap(activity: Activity, url: String?, done: (Bitmap?) -> Unit) {
        // The result reaches done on the main thread: the loaded bitmap, or null when the load
        // fails, including for a null url.
        Glide.with(activity).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                done(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                done(null)
            }
        })
    }

    companion object {
        private const val THUMB_SIZE = 150
    }
}
