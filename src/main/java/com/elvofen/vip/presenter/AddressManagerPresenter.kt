/*
 * Either fetches the address list or assigns an address to the current order, both with the user
 * token. The two items differ in map content, endpoint and whether a progress dialog is used. Any
 * other item falls through both branches and sends nothing.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.HttpItemContPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnItemView

/**
 * 地址管理：Int_ZREO 查询地址列表（info 不用），Int_ONE 把订单改成地址 info（address_id）。
 */
class AddressManagerPresenter(private var iView: IReturnItemView?, override val context: Activity) : HttpItemContPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doHttp(activity: Activity, info: String?, item: Int) {
        val map = HashMap<String, String>()
        // Int_ZREO ignores info and sends only act set to the address list value, to the address
        // edit endpoint, without a dialog.
        if (item == Int_ZREO) {
            map[STR_ACT] = STR_ADDRESS_LIST
            getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_AUTOEDT, map, BaseApplication.USERTOKEN), this, item)
        } else if (item == Int_ONE) {
            map[STR_ADDRESS_ID] = info ?: ""
            getJsonProgressDialog(activity, HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_ORDER_ADDRESS, map, BaseApplication.USERTOKEN), this, item)
        }
    }

    override fun onDestroy() {
        iView = null
    }

    override fun onSuccess(result: String?, item: Int) {
        iView?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        // Errors from the list query and from the order change both arrive here, told apart only
        // by item.
        iView?.onFail(item, errorMsg.toString())
    }
}
