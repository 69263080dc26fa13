package com.elvofen.vip.constans

import com.elvofen.vip.model.BannerAd
import com.qiyukf.unicorn.api.YSFOptions

/**
 * 服务器地址、第三方 SDK 的 id 和 key，以及几处全局共用的开关和值。
 *
 * When the Java system property `app.server` is set (e.g. http://127.0.0.1:8080), every host
 * handed out here is that server; the path of each address is kept.
 */
object KeyValue {

    /**
     * Swaps scheme, host and port of [url] for the `app.server` property when it is set.
     */
    private fun server(url: String): String {
        val server = System.getProperty("app.server")
        if (server.isNullOrEmpty()) {
            return url
        }
        val hostStart = url.indexOf("://")
        val pathStart = if (hostStart < 0) -1 else url.indexOf('/', hostStart + 3)
        val path = if (pathStart < 0) "" else url.substring(pathStart)
        return server.trimEnd('/') + path
    }

    // 调试模式：测试服切换、测试验证码、日志
    @JvmStatic
    var isDebugMode = false

    @JvmName("isDebugModeValue")
    fun isDebugMode(): Boolean = isDebugMode

    /**
     * The fixed test code may be typed only in debug builds.
     */
    fun isCodeAllow9512(): Boolean = isDebugMode

    fun isOpenLog(): Boolean = isDebugMode

    /**
     * Whether the beauty filter resources are fetched when they are not on the device yet.
     */
    fun isBeautyResourceUpdate(): Boolean = false

    // 正式服
    @JvmStatic
    val BASE_URL: String = server("http://v5.backend.example/apps/")
    @JvmStatic
    val BASE_LIVE_URL: String = server("http://live.backend.example/index.php?")
    @JvmStatic
    val BASE_JAVA_BASE_URL: String = server("http://java.backend.example/")

    // 预发布服（登录页的调试设置可改）
    @JvmStatic
    var BASE_BETA_URL: String = server("http://beta.backend.example/apps/")
    @JvmStatic
    var BASE_BETA_LIVE_URL: String = server("http://beta-live.backend.example/index.php?")
    @JvmStatic
    val BASE_BETA_JAVA_BASE_URL: String = server("http://beta-java.backend.example/")

    // 测试服
    @JvmStatic
    val BASE_TEST_URL: String = server("http://test.backend.example/apps/")
    @JvmStatic
    val BASE_TEST_LIVE_URL: String = server("http://test-live.backend.example/index.php?")

    // 协议、帮助页
    @JvmStatic
    val BASE_AGREEMENT_URL: String = server("http://h5.backend.example")

    // 广场 H5
    private val URL_SAQUARE: String = server("http://square.backend.example/")
    @JvmStatic
    val URL_TEST_SAQUARE: String = server("http://square-test.backend.example/")

    fun getURL_SAQUARE(): String = if (isDebugMode) URL_TEST_SAQUARE else URL_SAQUARE

    // 第三方 SDK
    const val WX_APPID = "YOUR_WX_APPID"
    const val WX_SECRET = "YOUR_WX_SECRET"
    const val OneLoginAPP_ID = "YOUR_ONELOGIN_APP_ID"
    const val OneLoginAPP_KEY = "YOUR_ONELOGIN_APP_KEY"
    const val QI_YU_APP_KEY = "YOUR_QIYU_APP_KEY"
    const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
    const val BUGLY_TEST_APP_ID = "YOUR_BUGLY_TEST_APP_ID"
    const val TX_SDK_APP_ID = 0
    const val TX_SDK_APP_ID_TEST = 0
    const val TXlicenceURL = "YOUR_TX_LICENCE_URL"
    const val TXlicenceKey = "YOUR_TX_LICENCE_KEY"

    // 优惠券最多张数
    const val MAX_COUPON_NUM = 10000

    // 启动页广告，点击后由首页处理
    @JvmStatic
    var adBean: BannerAd? = null

    @JvmName("getAdBeanValue")
    fun getAdBean(): BannerAd? = adBean

    @JvmName("setAdBeanValue")
    fun setAdBean(bean: BannerAd?) {
        adBean = bean
    }

    // 当前购物所在直播间
    @JvmStatic
    var liveBuyROOMID: String = ""

    @JvmStatic
    @get:JvmName("getLiveBuyROOMIDField")
    @set:JvmName("setLiveBuyROOMIDField")
    var LiveBuyROOMID: String
        get() = liveBuyROOMID
        set(value) {
            liveBuyROOMID = value
        }

    @JvmName("getLiveBuyROOMIDValue")
    fun getLiveBuyROOMID(): String = liveBuyROOMID

    @JvmName("setLiveBuyROOMIDValue")
    fun setLiveBuyROOMID(roomId: String?) {
        liveBuyROOMID = roomId ?: ""
    }

    // 腾讯 IM 是否已初始化 / 是否已进直播群
    @JvmStatic
    var txImInit = false

    @JvmName("isTxImInitValue")
    fun isTxImInit(): Boolean = txImInit

    @JvmName("setTxImInitValue")
    fun setTxImInit(init: Boolean) {
        txImInit = init
    }

    @JvmStatic
    var txImLive = false

    @JvmName("isTxImLiveValue")
    fun isTxImLive(): Boolean = txImLive

    @JvmName("setTxImLiveValue")
    fun setTxImLive(live: Boolean) {
        txImLive = live
    }

    // 开播画质
    @JvmStatic
    var imageQuality: Int = ConstansTypeValue.TBB_VIDEO_ENCODING_MIDDLE

    @JvmName("setImageQualityValue")
    fun setImageQuality(quality: Int) {
        imageQuality = quality
    }

    // 七鱼客服配置
    @JvmStatic
    var ysfOptions: YSFOptions? = null
}
