/*
 * Receives WeChat SDK callbacks for login and share results, turning a granted login into a token
 * request and then a server sign-in or account-binding call. onCreate and onNewIntent pass the
 * intent to the shared API object, which calls onResp; a login code goes through the handler to
 * getJson, whose reply reaches ShowResponse under tag Int_ZREO. That reply's access_token, openid
 * and unionid feed a postJson to the bind endpoint (tag Int_TWO) or the sign-in endpoint (tag
 * Int_ONE), and ShowResponse routes each tagged reply to navigation, phone binding or a toast.
 * wxLoginBean carries the token reply from the first step to the later binding step.
 */
package com.elvofen.vip.wxapi

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.app.AppCompatActivity

import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.PhoneLoginBean
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.model.WXLoginBean
import com.elvofen.vip.model.event.IntimacyEvent
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.ui.activity.BindShopOwnerActivity
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.tool.OkhttpInfoUtils
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper

import org.greenrobot.eventbus.EventBus

@NBSInstrumented
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler, ConstantStringValue, ConstantIntValue, OkhttpInfoUtils {

    /**
     * Compared with resp.type in onResp; a successful response of any other type triggers nothing
     * but still finishes the activity.
     */
    private val RETURN_MSG_TYPE_LOGIN = 1 //登录
    private val RETURN_MSG_TYPE_SHARE = 2 //分享
    /**
     * Set only when the token reply parses, then read again in the Int_TWO status branch of the
     * sign-in reply to pass openid and unionid to phone binding.
     */
    var wxLoginBean: WXLoginBean ?= null

    var strUtils: StringUtils = StringUtils()
    @JvmField var gson: Gson = Gson()

    // Exchanges the authorization code for an access token
    var hander: Handler = object : Handler() {
        // Built with the no-argument Handler constructor, so it runs on the looper of the thread
        // that created the activity; only what == Int_ZREO is handled, with msg.obj holding the
        // code from onResp.
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            when (msg!!.what) {
                Int_ZREO -> {

                    var httpUrl: String = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+ UserInfoHelper.instance().WX_APP_ID+"&secret="+UserInfoHelper.instance().WX_APP_SECRET+"&code="+msg.obj.toString()+"&grant_type=authorization_code"
                    // Sent with an empty parameter map; the reply comes back to ShowResponse with
                    // okitem Int_ZREO.
                    getJson(httpUrl,  HashMap<String,String>(),true,Int_ZREO)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent parses the SDK's result intent and calls onReq or onResp on this activity.
        BaseApplication.context.wxapil!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls see it when this activity instance is
        // reused.
        this.setIntent(intent)
        BaseApplication.context!!.wxapil!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Every branch, and any error code not listed, falls through to finish() below.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED //拒绝授权
            -> {
                ToastCommonUtils.showCommonToast(this,"取消授权")
            }
            BaseResp.ErrCode.ERR_USER_CANCEL //取消
            -> {
                ToastCommonUtils.showCommonToast(this,"已取消")
            }
            BaseResp.ErrCode.ERR_COMM //错误
            -> {
                ToastCommonUtils.showCommonToast(this,"失败")
            }
            BaseResp.ErrCode.ERR_OK //成功
            -> {
                if (resp.type == RETURN_MSG_TYPE_LOGIN) {
                    val message = Message()
                    // The cast holds because login results arrive as SendAuth.Resp.
                    message.obj = (resp as SendAuth.Resp).code
                    message.what = Int_ZREO
                    hander.sendMessage(message)
                } else if (resp.type == RETURN_MSG_TYPE_SHARE) {
                    var intimacyEvent = IntimacyEvent()
                    intimacyEvent.optTag = 30
                    EventBusManager.post(intimacyEvent)
                }
            }
        }
        // The login message is already queued, so the token request still goes out after finish().
        finish()
    }

    /**
     * Request failures are ignored: no toast and no retry.
     */
    override fun ShowError(response: String, erritem: Int) {
    }
    override fun ShowResponse(response: String, okitem: Int) {
        if (okitem == Int_ZREO) {
            wxLoginBean = gson.fromJson(response, WXLoginBean::class.java)
            if(wxLoginBean != null){

                var loginbody: HashMap<String, String> = HashMap()
                loginbody.put(STR_ACCESS_TOKEN,wxLoginBean!!.access_token)
                loginbody.put(STR_OPENID,wxLoginBean!!.openid)
                loginbody.put(STR_UNIONID,wxLoginBean!!.unionid)
                // Always sends the Int_ONE value as a string for STR_IS_NEW.
                loginbody.put(STR_IS_NEW,Int_ONE.toString())
                // When isWechatBing() is true the token links WeChat to the current account
                // instead of signing in, and the reply is tagged Int_TWO.
                if(BaseApplication.isWechatBing()){
                        loginbody.put(STR_ACT, STR_RELEVANCE_WX)

                    //门店推手
                    if (ConstansTypeValue.isStoreAndPush) {
                        loginbody.put(STR_APP_TYPE, Int_ONE.toString())
                    }
                    postJson(UrlUtil.UrlHandInfo + UrlUtil.STR_USER_SAFE_VIP, loginbody, true, Int_TWO)

                }else{
                        loginbody.put(STR_ACT, STR_WX_LOGIN)
                    // Replaces null values, such as an absent unionid, with empty strings; putting
                    // on an existing key does not change the map's structure, so iterating keys
                    // stays valid.
                    for (key in loginbody.keys) {
                        if(loginbody.get(key) == null){
                            loginbody.put(key,"")
                        }

                    }
                    postJson(UrlUtil.UrlHandInfo + UrlUtil.STR_USER_WEIXIN_SIGNIN, loginbody, true, Int_ONE)

                }
            }
        }else if (okitem == Int_ONE) {
            var mainData = gson.fromJson<PhoneLoginBean.MainData>(response, PhoneLoginBean.MainData::class.java)
            // status.succeed selects the outcome: Int_ONE signed in, Int_TWO needs phone binding,
            // Int_ZREO shows the server's error text.
            if (mainData.status.succeed == Int_ONE) {
                //表示注册成
                if(mainData.data.is_register() == Int_ONE){
                    if (mainData == null){
                        ToastCommonUtils.showCommonToast(this,"登录失败")
                    }
                    //保存数据
                    UserInfoHelper.instance().setUserInfo(mainData)
                    val intent: Intent = Intent(this,MainActivity::class.java)
                    // CLEAR_TOP reuses an existing MainActivity and removes activities stacked
                    // above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                }else{
                    var intent: Intent  = Intent(this,BindShopOwnerActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else if (mainData.status.succeed == Int_TWO) {

                if(wxLoginBean !=null){
                    var loginbody: HashMap<String, String> = HashMap()

                    loginbody.put(STR_OPENID,wxLoginBean!!.openid)
                    loginbody.put(STR_UNIONID,wxLoginBean!!.unionid)
                    // Binding passes only openid and unionid, not the access token, with
                    // UserType.BINDING.
                    var oneLoginUtil: OneLoginUtil = OneLoginUtil(this)
                    oneLoginUtil.start(applicationContext, UserType.BINDING, loginbody)
                }


            } else if (mainData.status.succeed == Int_ZREO) {
                if (!strUtils.isEmpty(mainData.status.error_desc)) {
                    ToastCommonUtils.showCommonToast(this, mainData.status.error_desc)
                }
            }
        }else if (okitem == Int_TWO) {
            var returnBean = gson.fromJson(response, ReturnBean.MainData::class.java)
            if (returnBean.status.succeed == Int_ONE) {
                // Posted on the default EventBus so subscribers can update their WeChat binding
                // state.
                EventBus.getDefault().post(UserEnum.wechatBind)
                ToastCommonUtils.showCommonToast(this, "绑定成功")
            } else {
                // A failure with an empty error_desc ends silently.
                if (!strUtils.isEmpty(returnBean.status.error_desc)) {
                    ToastCommonUtils.showCommonToast(this, returnBean.status.error_desc)
                }
            }
        }
    }
}
