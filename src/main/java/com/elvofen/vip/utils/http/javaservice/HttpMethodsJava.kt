/*
 * Same structure as HttpMethods, but for the Java service. There is one lazily built instance
 * whose HttpJavaApi is made in the constructor from BASE_URL and replaced by changeBaseUrl. Unlike
 * HttpMethods, it leaves the query as it is and only adds the version header. The header is taken
 * from HttpMethods, so both clients send the same value.
 */
package com.elvofen.vip.utils.http.javaservice

import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.utils.http.AppServerInterceptor
import com.elvofen.vip.utils.http.HttpMethods
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Java 服务接口的 Retrofit 客户端（单例），与 HttpMethods 相同，只是服务器不同。
 */
class HttpMethodsJava private constructor() {

    private lateinit var httpApi: HttpJavaApi

    init {
        changeBaseUrl(BASE_URL)
    }

    fun getHttpApi(): HttpJavaApi = httpApi

    /**
     * Rebuilds the client so that later requests go to [baseUrl].
     */
    fun changeBaseUrl(baseUrl: String) {
        val client = OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder()
                            .header(HttpMethods.versionStr, HttpMethods.appVersion)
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
        // Only getHttpApi calls made after this assignment see the new base URL.
        httpApi = retrofit.create(HttpJavaApi::class.java)
    }

    companion object {
        private const val DEFAULT_TIMEOUT = 15L

        @JvmField
        var BASE_URL: String = KeyValue.BASE_JAVA_BASE_URL

        private var instance: HttpMethodsJava? = null

        @JvmStatic
        @Synchronized
        fun getinstance(): HttpMethodsJava {
            if (instance == null) {
                instance = HttpMethodsJava()
            }
            return instance!!
        }
    }
}
