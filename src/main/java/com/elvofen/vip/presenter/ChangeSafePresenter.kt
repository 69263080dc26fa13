/*
 * Handles password change and phone binding. It implements no presenter interface, so its doHttp
 * can take a map with nullable values. Int_ZREO and Int_FIVE have their own endpoints; every other
 * item falls to the account safety endpoint.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnItemView

/**
 * 修改密码 / 绑定手机：Int_ZREO 发送验证码，Int_FIVE 微信绑定手机号，其余（校验验证码、改密码、check_code_wx）走账户安全接口。
 * 页面的 map 可带 null 值（缺少的 intent 参数），按空串发送。
 */
class ChangeSafePresenter(private var iView: IReturnItemView?, override val context: Activity) : HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    fun doHttp(activity: Activity, map: Map<String, String?>?, item: Int) {
        // Any unlisted item, for example Int_TWO, goes to the account safety endpoint, so checking
        // the code, changing the password and check_code_wx all depend on the act in the map.
        val url = when (item) {
            Int_ZREO -> UrlUtil.STR_SMS_NEW
            Int_FIVE -> UrlUtil.STR_USER_WEIXIN_SIGNIN
            else -> UrlUtil.STR_USER_SAFE_VIP
        }
        // Null values become empty strings before sending: {phone=null, code="1234"} goes out as
        // {phone="", code="1234"}. A null map goes out empty.
        val observable = HttpMethods.getinstance().httpApi.getDataForMapAddToken(url, map?.mapValues { it.value ?: "" } ?: HashMap(), BaseApplication.USERTOKEN)
        getJson(observable, this, item)
    }

    fun onDestory() {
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
