/*
 * Holds the signed-in user's profile, role flags and IM and third-party SDK ids in one shared
 * instance, with most fields read and written through a keyed preference delegate that has a
 * default per key. setAppId stores the SDK ids from the app-id response and then starts WeChat and
 * one-tap login, and setUserInfo stores the login response. setSaseIM then fills the Tencent IM
 * identity that setUserInfo clears. init copies the stored session into the globals in
 * BaseApplication and ConstansTypeValue, and cleanUserInfo resets them on logout.
 */
package com.elvofen.vip.utils.view.viewutil

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.networkbench.agent.impl.NBSAppAgent
import com.qiyukf.unicorn.api.Unicorn
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.AppIDBean
import com.elvofen.vip.model.IMKITBean
import com.elvofen.vip.model.PhoneLoginBean
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.Base64Utils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.mPreferenceDelegates

/**
 * 用户信息
 */
class UserInfoHelper : ConstantStringValue {

    companion object {

        /**
         * Must be assigned through initContext before instance() is first called, because the
         * holder builds the instance on first access and every delegate below reads this lateinit
         * field, which throws if it is still unset.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        @JvmStatic
        fun instance(): UserInfoHelper {
            return SingletonHolder.holder
        }
        /**
         * Stores the context first and only then touches SingletonHolder, so the single instance
         * is built with a valid context.
         */
        fun initContext(context: Context): UserInfoHelper {
            Companion.context = context
            return SingletonHolder.holder
        }
    }

    private object SingletonHolder {
        /**
         * Created when SingletonHolder is first accessed, which is the first call to instance() or
         * initContext, and then reused for every later call.
         */
        var holder = UserInfoHelper()
    }

    var isOA: Boolean = false

    //服务器返回# 是否是供应商
    var is_supplier: Boolean by mPreferenceDelegates.preference(context, STR_IS_SUPPLIER, false)

    //服务器返回# sid
    var sid: String by mPreferenceDelegates.preference(context, STR_SID, "")

    //服务器返回# uid
    var uid: String by mPreferenceDelegates.preference(context, STR_UID, "")

    //服务器返回# 电话号码
    var phone: String by mPreferenceDelegates.preference(context, STR_PHONE, "")

    //服务器返回账号的类型
    var usertpe: Boolean  by mPreferenceDelegates.preference(context, USERTYPE, false)

    //服务器返回账号的类型
    var userType: String  by mPreferenceDelegates.preference(context, USER_TYPE, "vip")


    //服务器返回# 头像
    var headImage: String by mPreferenceDelegates.preference(context, STR_HEADIMG, "")

    //服务器返回# 用户名
    var username: String by mPreferenceDelegates.preference(context, STR_NAME, "")

    //服务器返回# IM
    var imUserId: String by mPreferenceDelegates.preference(context, STR_IMUSERID, "")

    var imPassword: String by mPreferenceDelegates.preference(context, STR_IMPASSWORD, "")

    var isGuide: Boolean by mPreferenceDelegates.preference(context, STR_ISGUIDE, false)
    /**
     * This is a plain field, not delegated, so it starts at "0" in every new instance, and
     * cleanUserInfo sets it back to "0".
     */
    var company_type: String = "0"
    //腾讯IM账号
    var TXIMUserid: String by mPreferenceDelegates.preference(context, STR_TXUSERID, "")
    /**
     * setUserInfo blanks this field and the one above, and setSaseIM refills them both, so they
     * only stay filled when the IM step runs after login.
     */
    var TXIMUsersig: String by mPreferenceDelegates.preference(context, STR_TXUSERSIG, "")

    //http请求正式地址还是测试地址
    var httpRouter: Int by mPreferenceDelegates.preference(context, STR_HTTP_ROUTER, -1)

    //是否开启腾讯IM
    var isOpenTxim: Boolean by mPreferenceDelegates.preference(context, STR_OPEN_TXIM, true)

    //是否可以直播间能看到电话号码
    var canLiveLookPhone: Boolean by mPreferenceDelegates.preference(context, STR_LIVE_LOOK_PHONE, false)
    
    //奖励金(分成）比例
    var split_money_scale :String by mPreferenceDelegates.preference(context, STR_SPLIT_MONEY_SCALEE, "")
    
    //奖励分成金额
    var new_split_money :String by mPreferenceDelegates.preference(context, STR_SPLIT_NEW_MONEY, "")
    //店铺ID
    var supplier_id :String by mPreferenceDelegates.preference(context, STR_SUPPLIERS_ID, "")
    //店名
    var shop_name :String by mPreferenceDelegates.preference(context, STR_SHOP_NAME, "")
    /**
     * 是否是新版本的登录
     */
    var isNewLogin: Boolean by mPreferenceDelegates.preference(context, STR_ISNEWLOGIN, false)

    /**
     * 空字符串处理
     */
    var stringUtils: StringUtils = StringUtils()

    //腾讯IM
    var TX_IM_SDK_APP_ID: Int by mPreferenceDelegates.preference(context, STR_TX_SDK_APP_ID, KeyValue.TX_SDK_APP_ID)
    /*测试APP ID */
    var TX_IM_SDK_APP_ID_TEST: Int by mPreferenceDelegates.preference(context, STR_TX_SDK_APP_ID_TEST, KeyValue.TX_SDK_APP_ID_TEST)
    //微信登录 APPID
    var WX_APP_ID: String by mPreferenceDelegates.preference(context, STR_WX_APP_ID, KeyValue.WX_APPID)
    //微信登录 SECRET
    var WX_APP_SECRET: String by mPreferenceDelegates.preference(context, STR_WX_APP_SECRET, KeyValue.WX_SECRET)

    //闪验登录 APPID
    var SY_APP_ID: String by mPreferenceDelegates.preference(context, STR_SY_APP_ID, KeyValue.OneLoginAPP_ID)
    //闪验登录 APPKEY
    var SY_APP_KEY: String by mPreferenceDelegates.preference(context, STR_SY_APP_KEY, KeyValue.OneLoginAPP_KEY)

    /**
     * Base64-decodes each Tencent IM app id, passes it through Base64Utils.subKey, and parses the
     * result with toInt. If the result is not numeric, toInt throws NumberFormatException and
     * nothing after that call is stored.
     */
    fun setAppId(data: AppIDBean.Data) {

        val TX_SDK_APP_ID: String = String(Base64Utils.decode(data.AZ_TXIMAPPID))
        val TX_SDK_APP_ID_UP = Base64Utils.subKey(TX_SDK_APP_ID)
        TX_IM_SDK_APP_ID = TX_SDK_APP_ID_UP.toInt()

        val TXIMAPPID_TEST: String = String(Base64Utils.decode(data.AZ_TXIMAPPIDDEBUG))
        val TXIMAPPID_TEST_UP = Base64Utils.subKey(TXIMAPPID_TEST)
        TX_IM_SDK_APP_ID_TEST = TXIMAPPID_TEST_UP.toInt()

        // These four fields are set back to the same KeyValue constants they use as defaults, so
        // they never take a value from the response.
        WX_APP_ID = KeyValue.WX_APPID
        WX_APP_SECRET = KeyValue.WX_SECRET

        SY_APP_ID = KeyValue.OneLoginAPP_ID
        SY_APP_KEY = KeyValue.OneLoginAPP_KEY

        // An empty value from the server is stored as "", so these fields never hold what
        // stringUtils treats as empty.
        split_money_scale = if (stringUtils.isEmpty(data.split_money_scale)) "" else data.split_money_scale
        new_split_money = if (stringUtils.isEmpty(data.new_split_money)) "" else data.new_split_money
        // These calls run after every store above, so any read of these properties from inside
        // them sees the new values.
        BaseApplication.context.getWxapil()
        BaseApplication.context.OneLogin()
        LogHelper.d("TXIM setAppId " + TX_IM_SDK_APP_ID + "  " + TX_IM_SDK_APP_ID_TEST)
        Log.e("微信初始化", "APPID:" + WX_APP_ID)
    }

    /**
     * Most fields are only overwritten when the response holds a non-empty value, so an empty
     * field keeps the value stored earlier. is_supplier and usertpe are the exceptions and fall
     * back to false.
     */
    fun setUserInfo(result: PhoneLoginBean.MainData) {
        // The IM pair is cleared at this point so that a new login never keeps the previous user's
        // Tencent IM identity.
        isNewLogin = true
        //清空TXIM
        TXIMUserid = ""
        TXIMUsersig = ""
        // Only a stored router value of 1 switches the API helper to test mode, and the default of
        // -1 leaves it as it is.
        if (httpRouter == 1) {
            BaseApplication.apiHelpter!!.setIsTestAPI(context)
        }

        // is_supplier is true only for the exact string "1", so "0", "2" or an empty value all
        // give false.
        is_supplier = if (!stringUtils.isEmpty(result.data.is_supplier))
            result.data.is_supplier == "1" else false
        if (!stringUtils.isEmpty(result.data.sid)) {
            sid = result.data.sid
        }
        if (!stringUtils.isEmpty(result.data.uid)) {
            uid = result.data.uid
        }
        if (!stringUtils.isEmpty(result.data.phone)) {
            phone = result.data.phone
        }
        if (!stringUtils.isEmpty(result.data.identity)) {
            usertpe = result.data.identity == ConstansTypeValue.TYPE_STORE_KEEPER
        } else {
            usertpe = false
        }

        if (!stringUtils.isEmpty(result.data.identity)) {
            userType = result.data.identity
        }

        // The display name comes from the first non-empty field in this order: name, nick_name,
        // user_name, wx_nick_name. For example, name "" and nick_name "Ann" give "Ann". If all
        // four are empty, the old username stays.
        if (!stringUtils.isEmpty(result.data.name)) {
            username = result.data.name
        } else {
            if (!stringUtils.isEmpty(result.data.nick_name)) {
                username = result.data.nick_name
            } else {
                if (!stringUtils.isEmpty(result.data.user_name)) {
                    username = result.data.user_name
                } else {
                    if (!stringUtils.isEmpty(result.data.wx_nick_name)) {
                        username = result.data.wx_nick_name
                    }
                }
            }
        }
        if (!stringUtils.isEmpty(result.data.imUserId)) {
            imUserId = result.data.imUserId
        }
        if (!stringUtils.isEmpty(result.data.imPassword)) {
            imPassword = result.data.imPassword
        }
        // The head image follows the same rule in the order wxmp, headimg, wx_headimgurl.
        if (!stringUtils.isEmpty(result.data.wxmp)) {
            headImage = result.data.wxmp
        } else {
            if (!stringUtils.isEmpty(result.data.headimg)) {
                headImage = result.data.headimg
            } else {
                if (!stringUtils.isEmpty(result.data.wx_headimgurl)) {
                    headImage = result.data.wx_headimgurl
                }
            }
        }

        // Uses uid after the update above, so a response with an empty uid reports the previously
        // stored one to both SDKs.
        NBSAppAgent.setUserIdentifier(uid)
        //神策统计
        SensorsDataAPI.sharedInstance().login(uid)
        ConstansTypeValue.userType = userType
        BaseApplication.USERTOKEN = sid

        ConstansTypeValue.isStoreKeeper = userType == ConstansTypeValue.TYPE_STORE_KEEPER
        // isStoreAndPush is true for both push-hands and store-keeper users, while isStoreKeeper
        // is true only for store keepers.
        ConstansTypeValue.isStoreAndPush = userType == ConstansTypeValue.TYPE_PUSH_HANDS || userType == ConstansTypeValue.TYPE_STORE_KEEPER
    }

    /**
     * Clears the session, profile and IM fields and sets the role back to "vip" both here and in
     * ConstansTypeValue, then logs out of Unicorn and Tencent IM. Fields such as is_supplier,
     * isNewLogin and the shop fields keep their stored values.
     */
    fun cleanUserInfo() {
        sid = ""
        uid = ""
        phone = ""
        usertpe = false
        username = ""
        imUserId = ""
        imPassword = ""
        headImage = ""
        TXIMUsersig = ""
        TXIMUserid = ""
        ConstansTypeValue.isStoreKeeper = false
        ConstansTypeValue.isStoreAndPush = false
        ConstansTypeValue.userType = "vip"
        userType = "vip"

        company_type = "0"
        usertpe = false
        BaseApplication.USERTOKEN = ""
        //退出七鱼
        Unicorn.logout()
        TIMManager.getInstance().logout(object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
            }

            override fun onSuccess() {
                LogHelper.e("清除用户登录消息")
            }
        })
    }

    //设置IM用户信息
    fun setSaseIM(bean: IMKITBean.MainData) {
        // The Tencent IM id and sig are overwritten even when they are empty, while username and
        // headImage change only when a non-empty value arrives.
        val data = bean.data
        TXIMUserid = data.userID
        TXIMUsersig = data.userSig
        if (!stringUtils.isEmpty(data.userName)) {
            username = data.userName
        }

        if (!stringUtils.isEmpty(data.userAvatar)) {
            headImage = data.userAvatar
        }
        //是否可以直播间能看到电话号码
        canLiveLookPhone = !stringUtils.isEmpty(bean.data.view_mobile) && "1" == bean.data.view_mobile
    }

    /**
     * 是否已登录
     */
    fun isLogin(): Boolean {
        // The user counts as logged in whenever a sid is stored, and an empty sid means logged
        // out.
        return sid.isNotEmpty()
    }

    /**
     * 把数据赋值成全局变量
     */
    fun init() {
        // USERTOKEN is always copied, so it becomes "" when logged out. The role globals are only
        // refreshed when a sid exists, and otherwise they keep their current values.
        BaseApplication.USERTOKEN = sid
        if (sid.isNotEmpty()) {
            ConstansTypeValue.userType = userType
            ConstansTypeValue.isStoreKeeper = userType == ConstansTypeValue.TYPE_STORE_KEEPER
            ConstansTypeValue.isStoreAndPush = userType == ConstansTypeValue.TYPE_PUSH_HANDS || userType == ConstansTypeValue.TYPE_STORE_KEEPER
        }
    }
}
