/*
 * Sends item-numbered requests through HttpMethods and passes each response or error back to an
 * IReturnHttpListener, tagged with the same item number. doHttp picks the endpoint by item and
 * hands this presenter to getJson or getNewJson, and onSuccess and onFault forward to the listener
 * until onDestory clears it.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

class XuanPinPresenter(private var activity: Activity, private var iReturnListener: IReturnHttpListener?) : HttpItemPresenter, HttpBaseRequestUtil {
    override val context: Activity
        get() = activity

    /**
     * Only Int_ONE and Int_TWO send a request; any other item does nothing.
     */
    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {
        if (item == Int_ONE) {
            // When this flag is set, the same page request also carries the user token.
            if (ConstansTypeValue.isStoreAndPush) {
                //优品推送和优品仓库
                getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_HOMEVIPINDEX, map, BaseApplication.uSERTOKEN), this, item)
            } else {
                getJson(HttpMethods.getinstance().httpApi.getDataForMap(UrlUtil.STR_HOMEVIPINDEX, map), this, item)
            }
        } else if (item == Int_TWO) {
            // Cart count is only requested for a logged-in user
            if (!StringUtils.isEmpty(BaseApplication.uSERTOKEN)) {
                // This map is built fresh and does not use map, so the caller's parameters are
                // ignored for this request.
                val param2 = HashMap<String, String>()
                param2[STR_ACT] = CART_NUMBER
                getNewJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_GOODS, param2, BaseApplication.uSERTOKEN), this, item)
            }
        }
    }


    override fun onDestory() {
        // Once the listener is null, the safe calls below drop any later responses.
        iReturnListener = null
    }

    override fun onSuccess(result: String?, item: Int) {
        // All three items forward the same way, and other item numbers are dropped. A null result
        // arrives as the text "null" because of toString().
        if (item == Int_ZREO) {
            iReturnListener?.onMsgResult(item, result.toString())
        } else if (item == Int_ONE) {
            iReturnListener?.onMsgResult(item, result.toString())
        } else if (item == Int_TWO) {
            iReturnListener?.onMsgResult(item, result.toString())

        }

    }

    override fun onFault(errorMsg: String?, item: Int) {
        iReturnListener?.onFail(item, errorMsg.toString())
    }

}
