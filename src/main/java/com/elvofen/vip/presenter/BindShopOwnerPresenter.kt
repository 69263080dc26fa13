/*
 * Binds the user to a shop owner by signing in with a phone number and an invitation code, and
 * sends the SMS code for it. Each method fixes its own item, so the view tells the replies apart
 * only by Int_ZREO for sign-in and Int_ONE for the code.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.ILoginPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnItemView

/**
 * 绑定店主：用手机号和邀请码（tbb_code）登录（Int_ZREO），发送验证码（Int_ONE）。
 */
class BindShopOwnerPresenter(private var iReturnItemView: IReturnItemView?, override val context: Activity) : ILoginPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doLogin(activity: Activity, phone: String, msgCode: String) {
        val map = HashMap<String, String>()
        map[STR_PHONE] = phone
        // The msgCode parameter is stored under STE_TBB_CODE, not STR_CODE as in LoginPresenter,
        // so the shared sign-in endpoint receives it as the invitation code.
        map[STE_TBB_CODE] = msgCode
        // Sign-in uses the progress dialog variant on the activity; sendCode below uses plain
        // getJson.
        getJsonProgressDialog(activity, HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_USER_SIGNIN_NEW, map, BaseApplication.USERTOKEN), this, Int_ZREO)
    }

    override fun sendCode(activity: Activity, phone: String) {
        val map = HashMap<String, String>()
        map[STR_PHONE] = phone
        // Only the phone is sent, with no purpose field, to the same SMS endpoint the other flows
        // use.
        getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_SMS_NEW, map, BaseApplication.USERTOKEN), this, Int_ONE)
    }

    override fun onSuccess(result: String?, item: Int) {
        iReturnItemView?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iReturnItemView?.onFail(item, errorMsg.toString())
    }
}
