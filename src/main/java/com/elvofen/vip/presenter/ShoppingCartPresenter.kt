/*
 * Handles every shopping cart action for an IReturnHttpListener. The tag selects the endpoint, and
 * for the list request the endpoint also depends on the global ConstansTypeValue.isStoreAndPush
 * flag. The caller's map carries the cart row id and, for updates, the new quantity. Replies come
 * back through onSuccess or onFault under the same tag. onDestory detaches the listener.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 购物车：Int_ZREO 列表（门店和推手走商城购物车，会员走 vip 购物车），Int_ONE / Int_THREE 改数量（rec_id, new_number），Int_TWO 删除（rec_id）。
 */
class ShoppingCartPresenter(private var iView: IReturnHttpListener?, override val context: Activity) : HttpItemPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {
        val url = when (item) {
            // The flag is read on each call: with isStoreAndPush true, Int_ZREO fetches
            // STR_CART_LIST, and otherwise it fetches STR_CART_VIP_LIST.
            Int_ZREO -> if (ConstansTypeValue.isStoreAndPush) UrlUtil.STR_CART_LIST else UrlUtil.STR_CART_VIP_LIST
            // Int_ONE and Int_THREE both select STR_CART_UPDATE. Only the tag separates their
            // replies, so the listener can handle two kinds of quantity change differently.
            Int_ONE -> UrlUtil.STR_CART_UPDATE
            // Any tag other than these four returns before sending, so no callback follows.
            Int_TWO -> UrlUtil.STR_CART_DELETE
            Int_THREE -> UrlUtil.STR_CART_UPDATE
            else -> return
        }
        val observable = HttpMethods.getinstance().httpApi.getDataForMapAddToken(url, map ?: HashMap(), BaseApplication.USERTOKEN)
        getJson(observable, this, item)
    }

    override fun onDestory() {
        // 之后到达的结果不再交给页面
        iView = null
    }

    override fun onSuccess(result: String?, item: Int) {
        // The tag is forwarded so the listener can tell list, update and delete replies apart.
        iView?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iView?.onFail(item, errorMsg.toString())
    }
}
