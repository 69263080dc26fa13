/*
 * Serves the add and edit address page through two request paths. The map-only doHttp maps four
 * items to endpoints through httpApi. The multipart overload builds its own OkHttp request to the
 * address image endpoint and wraps the call in an Observable, so its reply flows through the same
 * getJson and callbacks. iView is only set in the constructor, so it stays attached for the
 * presenter's lifetime.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.HttpItemAdressPresenter
import com.elvofen.vip.utils.http.AppServerInterceptor
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnItemView
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * 新增 / 编辑收货地址：Int_ZREO 识别粘贴的地址（act=cloud_address_resolve），Int_TWO 省市区数据，
 * Int_FOUR 取要编辑的地址（act=alter_address），Int_FIVE 删除地址（act=delete_address）。
 */
class AppenAddressPresenter(private var iView: IReturnItemView?, override val context: Activity) : HttpItemAdressPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {
        // Int_FOUR and Int_FIVE share the address edit endpoint, so the act value in the map
        // decides between fetching and deleting. Items not listed, such as Int_ONE or Int_THREE,
        // return without a request.
        val url = when (item) {
            Int_ZREO -> UrlUtil.STR_AUTOADRESSIMAGE
            Int_TWO -> UrlUtil.STR_REGION
            Int_FOUR, Int_FIVE -> UrlUtil.STR_AUTOEDT
            else -> return
        }
        getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(url, map ?: HashMap(), BaseApplication.USERTOKEN), this, item)
    }

    /**
     * 参数和多张图片一起用 multipart 发给地址接口。
     */
    override fun doHttp(activity: Activity, map: Map<String, String>?, filemap: Map<String, RequestBody>?, item: Int) {
        // The FORM type makes the body multipart/form-data, so text fields and files travel in one
        // request.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        map?.forEach { builder.addFormDataPart(it.key, it.value) }
        // Each file part uses its map key both as the field name and as the file name. For
        // example, the key img1 goes out as name="img1" and filename="img1".
        filemap?.forEach { builder.addFormDataPart(it.key, it.key, it.value) }
        // This request bypasses httpApi, so the token and version headers are set here by hand.
        val request = Request.Builder()
                .url(UrlUtil.UrlHandInfo + UrlUtil.STR_AUTOADRESSIMAGE)
                .header(STR_TOKEN, BaseApplication.USERTOKEN)
                .header(HttpMethods.versionStr, HttpMethods.appVersion)
                .post(builder.build())
                .build()
        // fromCallable defers the call until the Observable is subscribed. A new client carrying
        // AppServerInterceptor is built on each call.
        val observable = Observable.fromCallable<ResponseBody> {
            OkHttpClient.Builder().addInterceptor(AppServerInterceptor()).build()
                    .newCall(request).execute().body()
        }
        getJson(observable, this, item)
    }

    override fun onSuccess(result: String?, item: Int) {
        iView?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iView?.onFail(item, errorMsg.toString())
    }
}
