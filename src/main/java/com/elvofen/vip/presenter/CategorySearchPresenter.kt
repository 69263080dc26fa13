/*
 * Loads the top-level category list with a progress dialog, choosing mall or vip categories from
 * isStoreAndPush, and hands the reply text to the view. The fixed item Int_ZREO is dropped on the
 * way back, because IReturnView takes only the text.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.HttpPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnView

/**
 * 分类页左侧的一级分类列表；门店和推手走商城接口，会员走 vip 接口。
 */
class CategorySearchPresenter(private var iView: IReturnView?, override val context: Activity) : HttpPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doHttp(activity: Activity) {
        // An empty map is sent, so only the token tells the server who is asking.
        getJsonProgressDialog(activity, HttpMethods.getinstance().httpApi.getDataForMapAddToken(if (ConstansTypeValue.isStoreAndPush) UrlUtil.STR_CATEGORY else UrlUtil.STR_CATEGORY_VIP, HashMap(), BaseApplication.USERTOKEN), this, Int_ZREO)
    }

    override fun onSuccess(result: String?, item: Int) {
        iView?.onMsgResult(result.toString())
    }

    /**
     * A failed load therefore reaches the view through no callback at all.
     */
    override fun onFault(errorMsg: String?, item: Int) {
        // IReturnView 没有失败回调
    }
}
