/*
 * Drives checkout: it builds the order preview from the cart or from a direct buy, creates the
 * order, then fetches prepay data. The first three steps switch between mall and vip endpoints by
 * isStoreAndPush. Prepay has a single endpoint for both roles. The listener is an
 * IReturnHttpListener and context only a Context, but doHttp is still given an Activity.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import android.content.Context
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
 * 提交订单：Int_ONE 购物车结算，Int_TWO 立即购买，Int_FIVE 生成订单，Int_SIX 取预支付信息；门店和推手走商城流程，会员走 vip 流程。
 */
class CommitOrderNewPresenter(private var iView: IReturnHttpListener?, override val context: Context) : HttpItemPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {
        val url = when (item) {
            // Cart checkout and direct buy are separate items because they use different
            // endpoints; the map carries what each one needs.
            Int_ONE -> if (ConstansTypeValue.isStoreAndPush) UrlUtil.STR_FLOW_CHECKORDER else UrlUtil.STR_FLOW_VIP_CHECKORDER
            Int_TWO -> if (ConstansTypeValue.isStoreAndPush) UrlUtil.STR_FLOW_ONESTEP else UrlUtil.STR_FLOW_VIP_ONSTEP
            Int_FIVE -> if (ConstansTypeValue.isStoreAndPush) UrlUtil.STR_FLOW_DONE else UrlUtil.STR_FLOW_VIP_DONE
            // Int_SIX ignores the role flag, so mall and vip orders both get prepay data from the
            // same place.
            Int_SIX -> UrlUtil.STR_PAYMENT_PREPAY
            else -> return
        }
        val observable = HttpMethods.getinstance().httpApi.getDataForMapAddToken(url, map ?: HashMap(), BaseApplication.USERTOKEN)
        // Items not listed, such as Int_ZREO, Int_THREE or Int_FOUR, have already returned, so
        // only these four ever reach the listener.
        getJson(observable, this, item)
    }

    override fun onDestory() {
        // 之后到达的结果不再交给页面
        iView = null
    }

    override fun onSuccess(result: String?, item: Int) {
        iView?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iView?.onFail(item, errorMsg.toString())
    }
}
