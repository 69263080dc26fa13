/*
 * Maps a request code to one backend call, passes the response stream to getJson with itself as
 * the callback, and relays the success or failure text with the same code to its listener. Results
 * are dropped once onDestory has cleared the listener.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseListRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener
import io.reactivex.Observable
import okhttp3.ResponseBody

class CouponFragmentPresenter(
        private var iReturnItemListener: IReturnHttpListener?,
        override val basecontext: Activity
) : HttpItemPresenter, HttpBaseListRequestUtil {

    /**
     * Read and cleared only in the default branch of doHttp; it is public, so a caller can set it
     * back to true.
     */
    var isShow = true

    override fun onSuccess(result: String?, item: Int) {
        // A null result still reaches the listener, as the text "null".
        iReturnItemListener?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iReturnItemListener?.onFail(item, errorMsg.toString())
    }


    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {

        when (item) {
            // Same endpoint as the default branch, but always passes false to getJson, whatever
            // isShow holds.
            Int_THREE -> {
                val personal_information: Observable<ResponseBody> = HttpMethods.getinstance().getHttpApi().getDataForMapAddToken(UrlUtil.STR_AUTOEDT, map, BaseApplication.USERTOKEN)
                getJson(personal_information, this, item, false)
            }
            Int_FOUR -> {
                // The only branch that posts rather than gets.
                val personal_information = HttpMethods.getinstance().getHttpApi().postDataForMap(UrlUtil.STR_USER_INFO_VIP, map, BaseApplication.USERTOKEN)
                getJson(personal_information, this, item, false)
            }
            else -> {
                // Only the first default request shows the loading dialog
                val personal_information: Observable<ResponseBody> = HttpMethods.getinstance().getHttpApi().getDataForMapAddToken(UrlUtil.STR_AUTOEDT, map, BaseApplication.USERTOKEN)
                getJson(personal_information, this, item, isShow)
                isShow = false
            }
        }

    }

    override fun onDestory() {
        // Both callbacks use a safe call, so any response arriving after this is ignored.
        iReturnItemListener = null
    }

}
