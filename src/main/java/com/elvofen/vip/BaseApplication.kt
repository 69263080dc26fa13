/*
 * Sets up process-wide state when the app starts: the application context, the file directory, the
 * screen width, the API route and a foreground/background listener. Third-party SDK setup is then
 * handed to a background service. The companion object holds that state along with the login token
 * and screen flags, and Kotlin properties and Java-named getters and setters reach it from
 * anywhere. The WeChat API is created on first request and cached for the life of the process.
 */
package com.elvofen.vip

import android.app.Application
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.utils.floating.AppFrontBackHelper
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 真正的 Application（SophixStubApplication 的 @SophixEntry 指向这里）。全局共用的状态放在 companion 里。
 */
class BaseApplication : Application() {

    private var wxApi: IWXAPI? = null

    override fun onCreate() {
        super.onCreate()
        // context is lateinit, so reading it through the companion before this line throws.
        context = this
        UserInfoHelper.initContext(this)
        // Falls back to internal storage when getExternalFilesDir returns null, such as when
        // external storage is unavailable.
        fileType = (getExternalFilesDir(null) ?: filesDir).path + "/"
        screenWidth = resources.displayMetrics.widthPixels

        // 接口路由：调试版用保存的路由，正式版固定走正式服
        apiHelpter = APITestFormalHelper()
        apiHelpter!!.setChangeAPI(if (KeyValue.isDebugMode) UserInfoHelper.instance().httpRouter else 1)

        AppFrontBackHelper().register(this, FrontBackListener())

        // 第三方 SDK 在后台服务里初始化
        InitializeService.start(this)
    }

    val wxapil: IWXAPI
        /**
         * JvmName gives this getter its own JVM name, so it does not clash with getWxapil().
         */
        @JvmName("wxapilValue") get() = getWxapil()

    /**
     * 微信 SDK：创建并注册到微信
     */
    fun getWxapil(): IWXAPI {
        // Created and registered with WeChat once; later calls return the cached instance.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, KeyValue.WX_APPID, true)
            wxApi!!.registerApp(KeyValue.WX_APPID)
        }
        return wxApi!!
    }

    /**
     * 一键登录 SDK 初始化
     */
    fun OneLogin() {
        OneKeyLoginManager.getInstance().init(this, KeyValue.OneLoginAPP_ID, OneLoginInitListener())
    }

    companion object {
        lateinit var context: BaseApplication

        @JvmName("getContextValue")
        fun getContext(): BaseApplication = context

        // 登录令牌
        var USERTOKEN: String = ""

        var uSERTOKEN: String
            /**
             * Renamed getter and setter avoid a JVM clash with USERTOKEN's accessors; both names
             * read and write the same token.
             */
            @JvmName("getUSERTOKENValue") get() = USERTOKEN
            @JvmName("setUSERTOKENValue") set(value) {
                USERTOKEN = value
            }

        // 接口路由切换
        var apiHelpter: APITestFormalHelper? = null

        @JvmName("getApiHelpterValue")
        fun getApiHelpter(): APITestFormalHelper? = apiHelpter

        var phoneModel: String = ""
        var appvison: String = ""
        var status_bar_height: Int = 0

        var screenWidth: Int = 0

        @JvmName("getScreenWidthValue")
        fun getScreenWidth(): Int = screenWidth

        // 下载、保存文件的目录（以 / 结尾）
        var fileType: String = ""

        @JvmName("getFileTypeValue")
        fun getFileType(): String = fileType

        // 首次进入首页
        var isfistBoolean: Boolean = false

        @JvmName("setIsfistBooleanValue")
        fun setIsfistBoolean(first: Boolean) {
            isfistBoolean = first
        }

        // 新用户（绑定店长后）
        var isNewUser: Boolean = false

        @JvmName("setNewUserValue")
        fun setNewUser(newUser: Boolean) {
            isNewUser = newUser
        }

        // 是否在绑定微信
        var wechatBing: Boolean = false

        fun isWechatBing(): Boolean = wechatBing

        @JvmName("setWechatBingValue")
        fun setWechatBing(bing: Boolean) {
            wechatBing = bing
        }

        // 本机时间与服务器时间之差（秒）
        var timeDifference: Long = 0

        @JvmName("setTimeDifferenceValue")
        fun setTimeDifference(difference: Long) {
            timeDifference = difference
        }
    }
}
