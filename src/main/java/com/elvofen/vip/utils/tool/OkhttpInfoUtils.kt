package com.elvofen.vip.utils.tool

import com.elvofen.vip.BaseApplication
import com.elvofen.vip.utils.http.HttpMethods
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import java.io.File
import java.util.HashMap

/**
 * 页面直接发的网络请求（okhttputils）：结果交给 ShowResponse / ShowError，i 原样带回
 */
interface OkhttpInfoUtils {

    fun ShowResponse(response: String, item: Int)

    fun ShowError(response: String, item: Int)

    fun getGson(): Gson = Gson()

    /**
     * GET，map 为参数（z：是否带登录令牌）
     */
    fun getJson(url: String, map: Map<String, String>, z: Boolean, i: Int) {
        OkHttpUtils.get()
                .url(url)
                .addHeader(TOKEN, if (z) BaseApplication.USERTOKEN else "")
                .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
                .params(map)
                .build()
                .execute(callback(i))
    }

    /**
     * POST 表单（z：是否带登录令牌）
     */
    fun postJson(url: String, map: HashMap<String, String>, z: Boolean, i: Int) {
        OkHttpUtils.post()
                .url(url)
                .addHeader(TOKEN, if (z) BaseApplication.USERTOKEN else "")
                .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
                .params(map)
                .build()
                .execute(callback(i))
    }

    /**
     * 上传文件，fileMap 的键为表单名
     */
    fun postFile(url: String, fileMap: HashMap<String, File>, i: Int) {
        postFile(url, fileMap, HashMap(), i)
    }

    fun postFile(url: String, fileMap: HashMap<String, File>, map: HashMap<String, String>, i: Int) {
        val builder = OkHttpUtils.post()
                .url(url)
                .addHeader(TOKEN, BaseApplication.USERTOKEN)
                .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
                .params(map)
        for ((name, file) in fileMap) {
            builder.addFile(name, file.name, file)
        }
        builder.build().execute(callback(i))
    }

    /**
     * 下载到 destfile 目录，文件名 typefile；完成后 ShowResponse 收到文件路径
     */
    fun downFile(fileUrl: String, destfile: String, typefile: String, i: Int) {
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
        OkHttpUtils.get()
                .url(fileUrl)
                .build()
                .execute(fileCallBack)
    }

    private fun callback(i: Int): StringCallback = object : StringCallback() {
        override fun onError(call: Call?, e: Exception?, id: Int) {
            ShowError(e?.message ?: "", i)
        }

        override fun onResponse(response: String?, id: Int) {
            ShowResponse(response ?: "", i)
        }
    }

    companion object {
        private const val TOKEN = "token"
    }
}
