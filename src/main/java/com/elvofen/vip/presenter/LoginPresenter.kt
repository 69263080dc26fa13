/*
 * Signs in by phone. sendCode asks for an SMS code, and doLogin sends the phone and that code.
 * Unlike the other presenters, it parses the sign-in reply itself into PhoneLoginBean.MainData
 * with Gson and hands the view a typed bean, while the code reply is reduced to true.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.google.gson.Gson
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.PhoneLoginBean
import com.elvofen.vip.presenter.doPresenter.ILoginPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.ILoginView

/**
 * 手机号登录：发送验证码（Int_ZREO）和验证码登录（Int_ONE）。
 */
class LoginPresenter(private var iLoginView: ILoginView?, override val context: Activity) : ILoginPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doLogin(activity: Activity, phone: String, msgCode: String) {
        val map = HashMap<String, String>()
        map[STR_PHONE] = phone
        map[STR_CODE] = msgCode
        // No progress dialog is used here, unlike BindShopOwnerPresenter, which posts to the same
        // sign-in endpoint.
        getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_USER_SIGNIN_NEW, map, BaseApplication.USERTOKEN), this, Int_ONE)
    }

    override fun sendCode(activity: Activity, phone: String) {
        val map = HashMap<String, String>()
        map[STR_PHONE] = phone
        getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_SMS_NEW, map, BaseApplication.USERTOKEN), this, Int_ZREO)
    }

    override fun onSuccess(result: String?, item: Int) {
        // Only Int_ZREO and Int_ONE are produced by this class. A reply with any other item would
        // fall through both branches and be dropped.
        if (item == Int_ZREO) {
            // 验证码已发出，页面开始倒计时
            iLoginView?.onMsgResult(true)
        } else if (item == Int_ONE) {
            // Gson throws when the reply text is not valid JSON, so a malformed reply fails inside
            // onSuccess instead of reaching onFail.
            val bean = Gson().fromJson(result, PhoneLoginBean.MainData::class.java)
            iLoginView?.onLoginResult(bean)
        }
    }

    override fun onFault(errorMsg: String?, item: Int) {
        // Failures of both steps go to onFail, told apart by item: Int_ZREO for sending the code,
        // Int_ONE for signing in.
        iLoginView?.onFail(item, errorMsg.toString())
    }
}
