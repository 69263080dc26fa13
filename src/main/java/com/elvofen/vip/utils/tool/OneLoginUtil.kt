/*
 * Routes a user into login and handles the server's answer. start opens the phone-login screen
 * directly in debug mode. Otherwise it builds a LivePresenter with this object as its listener and
 * asks for READ_PHONE_STATE, opening phone login whether permission is granted or denied. As that
 * listener, onMsgResult sends an unregistered user to the shop-owner binding screen, or stores a
 * registered user's info and opens the main screen. onFail falls back to phone login.
 */
package com.elvofen.vip.utils.tool

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent

import cn.jpush.android.api.JPushInterface

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.google.gson.Gson
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.OneLoginBean
import com.elvofen.vip.model.PhoneLoginBean
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.LivePresenter
import com.elvofen.vip.ui.activity.BindShopOwnerActivity
import com.elvofen.vip.ui.activity.PhoneLoginActivity
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

class OneLoginUtil(activity: Activity) : IReturnHttpListener, ConstantStringValue, ConstantIntValue {
    var activity: Activity = activity
    /**
     * Created in start on the non-debug path, with this object passed as its IReturnHttpListener.
     * It stays null in debug mode.
     */
    var presenter: LivePresenter? = null
    var gson = Gson()
    /**
     * Set only in start's non-debug branch, so it is null until then.
     */
    var userType: UserType? = null

    /**
     * Both item and result are ignored: any failure closes the one-key authorization screen and
     * opens phone login in a new task.
     */
    override fun onFail(item: Int, result: String) {
        OneKeyLoginManager.getInstance().finishAuthActivity()
        val intent = Intent(activity, PhoneLoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    override fun onMsgResult(item: Int, result: String) {
        // The reply is parsed as OneLoginBean.MainData only to branch on code and is_register.
        val data = gson.fromJson(result, OneLoginBean.MainData::class.java)
        if (data.code == Code_New_OK) {
            // is_register 0 passes tbb_code and phone to the binding screen. Values other than 0
            // or 1 reach neither branch, so nothing opens.
            if (0 == data.data.is_register) {
                val intent = Intent(activity, BindShopOwnerActivity::class.java)
                intent.putExtra(STE_TBB_CODE, data.data.tbb_code)
                intent.putExtra(STR_PHONE, data.data.user_phone)
                activity.startActivity(intent)
                OneKeyLoginManager.getInstance().finishAuthActivity()
            } else if (1 == data.data.is_register) {
                // The same JSON is parsed a second time, as PhoneLoginBean.MainData, which is the
                // type UserInfoHelper stores.
                val data1 = gson.fromJson(result, PhoneLoginBean.MainData::class.java)
                val helper = UserInfoHelper.instance()
                helper.setUserInfo(data1)
                val intent = Intent(activity, MainActivity::class.java)
                // Removes activities above an existing MainActivity instead of stacking another
                // copy on top.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                OneKeyLoginManager.getInstance().finishAuthActivity()
            }
        } else {
            // On a non-OK code only the server message is shown, and the authorization screen
            // stays open.
            ToastCommonUtils.showCommonToast(activity, data.message)
        }
    }

    fun start(context: Context, userType: UserType, datamap: HashMap<String, String>) {
        // In debug mode the phone login screen is opened directly
        if (KeyValue.isDebugMode()) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            this.userType = userType
            presenter = LivePresenter(this, activity)
            // Both permission outcomes end on PhoneLoginActivity; only onGranted also closes the
            // one-key authorization screen.
            Acp.getInstance(context).request(AcpOptions.Builder().setPermissions(
                    Manifest.permission.READ_PHONE_STATE).build(), object : AcpListener {
                override fun onGranted() {
                    val intent = Intent(activity, PhoneLoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                }

                override fun onDenied(permissions: MutableList<String>?) {
                    ToastCommonUtils.showCommonToast("拒绝后将无法使用一键登录功能")
                    val intent = Intent(context, PhoneLoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }

            })
        }
    }

    var uiConfig: ShanYanUIConfig? = null

    /**
     * Runs at construction, before start: it sets the application-wide first flag and asks JPush
     * to delete the alias, using sequence number 1.
     */
    init {
        BaseApplication.setIsfistBoolean(true)
        JPushInterface.deleteAlias(activity, 1)

    }
}
