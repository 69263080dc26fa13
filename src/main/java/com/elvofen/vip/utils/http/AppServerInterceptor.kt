package com.elvofen.vip.utils.http

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * When the Java system property `app.server` is set (e.g. http://127.0.0.1:8080), sends every
 * request to that server instead: scheme, host and port are swapped, path and query are kept.
 */
class AppServerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = System.getProperty("app.server")
        if (server.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        val target = HttpUrl.get(server)
        val url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
