/*
 * Builds and holds the Retrofit HttpApi used for the shop and live calls. The constructor builds
 * it against BASE_URL, and changeBaseUrl can later rebuild it on another base address. getHttpApi
 * and httpApi always hand out the latest one. Every request first passes an interceptor that
 * un-escapes the route in the url query parameter and adds the version header, and then passes
 * AppServerInterceptor.
 */
package com.elvofen.vip.utils.http

import com.elvofen.vip.constans.KeyValue
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 商城 / 直播接口的 Retrofit 客户端（单例）。APITestFormalHelper 选好服务器后调用 changeBaseUrl 重建。
 */
class HttpMethods private constructor() {

    private lateinit var api: HttpApi

    val httpApi: HttpApi
        /**
         * Renamed for the JVM because its default getter would clash with getHttpApi().
         */
        @JvmName("httpApiValue") get() = api

    fun getHttpApi(): HttpApi = api

    init {
        changeBaseUrl(BASE_URL)
    }

    /**
     * Rebuilds the client so that later requests go to [baseUrl].
     */
    fun changeBaseUrl(baseUrl: String) {
        val client = OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    // HttpApi 的 url 参数里 & 和 = 会被转义：路由（如 homeVip/brand&act=brand_view）照原样发出，act 才是单独的参数
                    val url = chain.request().url()
                    // Only the leading url=... segment is touched. For example,
                    // url=homeVip/brand%26act%3Dbrand_view&page=1 becomes
                    // url=homeVip/brand&act=brand_view&page=1, so act reaches the server as its
                    // own parameter. A request without a query keeps none.
                    val query = url.encodedQuery()?.let { q -> Regex("^url=[^&]*").replace(q) { it.value.replace("%26", "&").replace("%3D", "=") } }
                    chain.proceed(chain.request().newBuilder()
                            .url(url.newBuilder().encodedQuery(query).build())
                            .header(versionStr, appVersion)
                            .build())
                }
                .addInterceptor(AppServerInterceptor())
                .build()
        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        // HttpApi references fetched before a rebuild keep the old client and base address.
        api = retrofit.create(HttpApi::class.java)
    }

    companion object {
        private const val DEFAULT_TIMEOUT = 15L

        // 商城接口地址
        @JvmField
        var BASE_URL: String = KeyValue.BASE_URL
        // 直播接口地址
        @JvmField
        var BASE_LIVE_URL: String = KeyValue.BASE_LIVE_URL

        // 请求头：版本号
        const val versionStr = "version"
        @JvmField
        var appVersion = "1.0.0"

        fun getAppVersion(): String = appVersion

        private var instance: HttpMethods? = null

        @JvmStatic
        @Synchronized
        fun getinstance(): HttpMethods {
            if (instance == null) {
                instance = HttpMethods()
            }
            // Lazy creation under the class lock, so only one instance is built even when the
            // first calls come concurrently.
            return instance!!
        }
    }
}
