/*
 * Mixin for screens that make their own HTTP calls. Each request carries the user token and app
 * version headers, and its string result or error message goes to ShowResponse or ShowError along
 * with the caller's tag i. POST and upload use OkHttpUtils builders. GET and downloads build a
 * Request directly and run it on a copy of the OkHttpUtils client, posting the results to the main
 * looper. Implementers supply only the two Show methods.
 */
package com.elvofen.vip.utils.tool

import android.os.Handler
import android.os.Looper
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.utils.http.AppServerInterceptor
import com.elvofen.vip.utils.http.HttpMethods
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.callback.FileCallBack
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.File
import java.util.HashMap

/**
 * 页面直接发的网络请求（okhttputils）：结果交给 ShowResponse / ShowError，i 原样带回
 */
interface OkhttpInfoUtils {

    fun ShowResponse(response: String, item: Int)

    fun ShowError(response: String, item: Int)

    /**
     * A new Gson instance is created on each call.
     */
    fun getGson(): Gson = Gson()

    /**
     * GET，map 为参数（z 这里不用）
     */
    fun getJson(url: String, map: Map<String, String>, z: Boolean, i: Int) {
        // HttpUrl.get throws on a malformed url. The builder percent-encodes the added query
        // values.
        val httpUrl = HttpUrl.get(url).newBuilder()
        for ((key, value) in map) {
            httpUrl.addQueryParameter(key, value)
        }
        val headers = HashMap<String, String>()
        // The token and version are read at call time, so a later login changes the headers of
        // later requests.
        headers[TOKEN] = BaseApplication.USERTOKEN
        headers[HttpMethods.versionStr] = HttpMethods.appVersion
        getRequest(httpUrl.build().toString(), headers, callback(i))
    }

    /**
     * POST 表单（z 这里不用）
     */
    fun postJson(url: String, map: HashMap<String, String>, z: Boolean, i: Int) {
        OkHttpUtils.post()
                .url(url)
                .addHeader(TOKEN, BaseApplication.USERTOKEN)
                .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
                .params(map)
                .build()
                .execute(callback(i))
    }

    /**
     * 上传文件，fileMap 的键为表单名
     */
    fun postFile(url: String, fileMap: HashMap<String, File>, i: Int) {
        // Delegates with an empty map of text parameters.
        postFile(url, fileMap, HashMap(), i)
    }

    fun postFile(url: String, fileMap: HashMap<String, File>, map: HashMap<String, String>, i: Int) {
        val builder = OkHttpUtils.post()
                .url(url)
                .addHeader(TOKEN, BaseApplication.USERTOKEN)
                .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
                .params(map)
        for ((name, file) in fileMap) {
            // The form part name comes from the map key, and the uploaded filename comes from the
            // file's own name.
            builder.addFile(name, file.name, file)
        }
        builder.build().execute(callback(i))
    }

    /**
     * 下载到 destfile 目录，文件名 typefile；完成后 ShowResponse 收到文件路径
     */
    fun downFile(fileUrl: String, destfile: String, typefile: String, i: Int) {
        // On success ShowResponse receives the saved file's path, or an empty string if the file
        // is null. On failure only the exception message is passed on.
        downFile(fileUrl, object : FileCallBack(destfile, typefile) {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                ShowError(e?.message ?: "", i)
            }

            override fun onResponse(response: File?, id: Int) {
                ShowResponse(response?.path ?: "", i)
            }
        })
    }

    fun downFile(fileUrl: String, fileCallBack: FileCallBack) {
        // Downloads add no headers of their own.
        getRequest(fileUrl, HashMap(), fileCallBack)
    }

    /**
     * GET on okhttputils' client (app.server honoured); the callback runs on the main thread
     */
    private fun <T> getRequest(url: String, headers: Map<String, String>, callback: Callback<T>) {
        val request = Request.Builder().url(url)
        for ((key, value) in headers) {
            request.addHeader(key, value)
        }
        // newBuilder copies the OkHttpUtils client's settings and adds AppServerInterceptor. A new
        // client is built for every request.
        val client = OkHttpUtils.getInstance().okHttpClient.newBuilder()
                .addInterceptor(AppServerInterceptor())
                .build()
        // Callbacks are posted to the main looper so that ShowResponse and ShowError may touch
        // views.
        val handler = Handler(Looper.getMainLooper())
        client.newCall(request.build()).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post { callback.onError(call, e, 0) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A non-2xx response, such as a 404, becomes an IOException carrying the code
                    // and is routed to onError.
                    if (!response.isSuccessful) {
                        throw IOException("request failed, response's code is : " + response.code())
                    }
                    // Parsing runs on OkHttp's worker thread, where reading the body is allowed;
                    // only the delivery is posted. For a FileCallBack, this is where the file gets
                    // written.
                    val result = callback.parseNetworkResponse(response, 0)
                    handler.post { callback.onResponse(result, 0) }
                } catch (e: Exception) {
                    // Parse failures also go to onError. The id passed is always 0.
                    handler.post { callback.onError(call, e, 0) }
                } finally {
                    // The response is closed on every path after parsing, so the parsed result
                    // must not need the body afterwards.
                    response.close()
                }
            }
        })
    }

    /**
     * Adapter that captures the tag i. A null message or null response becomes an empty string.
     */
    private fun callback(i: Int): StringCallback = object : StringCallback() {
        override fun onError(call: Call?, e: Exception?, id: Int) {
            ShowError(e?.message ?: "", i)
        }

        override fun onResponse(response: String?, id: Int) {
            ShowResponse(response ?: "", i)
        }
    }

    companion object {
        /**
         * Header name used for the user token.
         */
        private const val TOKEN = "token"
    }
}
