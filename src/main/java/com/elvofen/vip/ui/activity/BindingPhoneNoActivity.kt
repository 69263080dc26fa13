/*
 * Links a phone number to an openid/unionid identity carried in the launching intent: one button
 * requests a verification code, another submits phone, code and both ids. Both requests go through
 * ChangeSafePresenter, and the request code passed to doHttp comes back as the item in
 * onMsgResult, so that value decides whether a countdown starts or the login reply is handled.
 * Text watchers on both inputs keep the submit button enabled and colored only while the inputs
 * look complete.
 */
package com.elvofen.vip.ui.activity

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.PhoneLoginBean
import com.elvofen.vip.presenter.ChangeSafePresenter
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.mine.activity.AboutUsNewActivity
import com.elvofen.vip.utils.tool.CountDownTimerUtils
import com.elvofen.vip.utils.view.ApplictionUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnItemView
import kotlinx.android.synthetic.main.activity_bingdingphoneno.*

import java.util.HashMap

class BindingPhoneNoActivity:BaseActivity(), IReturnItemView {

    /**
     * The presenter must be created here before any click arrives, because onClick dereferences it
     * with !!.
     */
    override fun initView() {
        ApplictionUtil().setStatusBar(window)
        presenter = ChangeSafePresenter(this, this)

        inputMonitor()

    }


    override fun onClick(v: View?) {

        when(v!!.id){

            R.id.layout_agreement -> startActivity(Intent(this, AboutUsNewActivity::class.java).putExtra(STR_FLAG,Int_ONE))

            //点击x
            R.id.img_close -> {

                // If a MainActivity instance already exists, finishing simply returns to it.
                // Otherwise MainActivity is brought up first, so closing this screen still lands
                // the user on the main screen.
                if (MainActivity.instance != null) {
                    finish()
                }else {
                    setIntentClassTop(MainActivity::class.java)
                    finish()
                }


            }

            //验证码
            R.id.phoneLogin_identifyBtn -> {
                // Only emptiness is checked here; the number's format is left to the server.
                if (strUtils.isEmpty(phoneLogin_phoneEt.text.toString())) {
                    ToastCommonUtils.showCommonToast(BindingPhoneNoActivity@ this,"请输入手机号码")
                    return
                }
                val params=HashMap<String, String?>()
                params[STR_PHONE]=phoneLogin_phoneEt.text.toString()
                params[STR_TYPE]=STR_BINDING_WX
                // Int_ZREO tags this request so that its success reaches the countdown branch of
                // onMsgResult.
                this@BindingPhoneNoActivity.presenter!!.doHttp(this@BindingPhoneNoActivity, params, Int_ZREO)

            }

            //普通登录
            R.id.phoneLogin_loginBtn -> {
                val params = HashMap<String, String?>()
                params[STR_ACT] = STR_WX_BINDING
                params[STR_IS_NEW] = Int_ONE.toString()                                             //	1是新用户,2是老用户
                // getStringExtra returns null when the extra is absent, which the nullable map
                // values accept.
                params[STR_OPENID] = intent.getStringExtra(STR_OPENID)
                params[STR_PHONE] = phoneLogin_phoneEt.text.toString()
                params[STR_UNIONID] = intent.getStringExtra(STR_UNIONID)
                params[STR_CODE] = phoneLogin_identifyEt.text.toString()
                // Int_FIVE routes the reply to the login branch; the watchers only enable this
                // button once a phone and a six-character code are present.
                this.presenter!!.doHttp(this@BindingPhoneNoActivity,params , Int_FIVE)


            }
        }
    }


    override fun onMsgResult(item: Int, result: String) {
        if(item == Int_ZREO){
            // 60000 ms at a 1000 ms interval gives 60 one-second ticks on the code button.
            CountDownTimerUtils(60000L, 1000, phoneLogin_identifyBtn, phoneLogin_identifyEt).start()
        }else if(item == Int_FIVE){
            val bean = gson.fromJson(result,  PhoneLoginBean.MainData::class.java)
            // Any other status value falls through silently, with no message shown.
            if (bean.status.succeed == Int_ONE) {
                // A registered account is stored and sent to MainActivity. Otherwise the flow
                // continues in BindShopOwnerActivity, with the phone and the returned tbb_code
                // passed along.
                if (bean.data.is_register == Int_ONE) {
                    UserInfoHelper.instance().setUserInfo(bean)
                    setIntentClassTop(MainActivity::class.java)
                    finish()
                }else {
                    val intent = Intent(this,  BindShopOwnerActivity::class.java)
                    intent.putExtra(STR_PHONE, phoneLogin_phoneEt.text.toString())
                    intent.putExtra(STE_TBB_CODE, bean.data.tbb_code)
                    startActivity(intent)
                    finish()
                }
            }
        }



    }

    /**
     * Failed requests change nothing on screen, and no countdown is started.
     */
    override fun onFail(item: Int, result: String) {

    }

    override fun getMContentLayoutResoureId()=R.layout.activity_bingdingphoneno

    /**
     * Both watchers apply the same rule: the login button is enabled only when the phone is
     * non-empty and the code has at least 6 characters.
     */
    fun inputMonitor(){
        phoneLogin_phoneEt.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                // The trim drops leading and trailing spaces and control characters, so a phone
                // field holding only spaces counts as empty.
                val phone = phoneLogin_phoneEt.text.toString().trim { it <= ' ' }
                val ismn = phoneLogin_identifyEt.text.toString().trim { it <= ' ' }
                if (strUtils.isEmpty(phone) || strUtils.isEmpty(ismn)) {
                    phoneLogin_loginBtn.isEnabled = false
                }else if (ismn.length<6) {
                    phoneLogin_loginBtn.isEnabled = false
                }else {
                    phoneLogin_loginBtn.isEnabled = true
                }

                // The text color follows the enabled state: white when enabled, color_f9 when
                // disabled.
                if (phoneLogin_loginBtn.isEnabled) {
                    phoneLogin_loginBtn.setTextColor(ContextCompat.getColor(this@BindingPhoneNoActivity, R.color.white))
                }else {
                    phoneLogin_loginBtn.setTextColor(ContextCompat.getColor(this@BindingPhoneNoActivity, R.color.color_f9))
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        phoneLogin_identifyEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (phoneLogin_phoneEt != null && phoneLogin_phoneEt != null){
                    val phone = phoneLogin_phoneEt.text.toString()
                    val ismn = phoneLogin_identifyEt.text.toString()
                    if (strUtils.isEmpty(phone) || strUtils.isEmpty(ismn)) {
                        phoneLogin_loginBtn.isEnabled = false
                    }else if (ismn.length<6) {
                        phoneLogin_loginBtn.isEnabled = false
                    }else {
                        phoneLogin_loginBtn.isEnabled = true
                    }

                    if (phoneLogin_loginBtn.isEnabled) {
                        phoneLogin_loginBtn.setTextColor(ContextCompat.getColor(this@BindingPhoneNoActivity, R.color.white))
                    }else {
                        phoneLogin_loginBtn.setTextColor(ContextCompat.getColor(this@BindingPhoneNoActivity, R.color.color_f9))
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

        })

    }

    /**
     * It is nullable because it is only assigned in initView and is released in onDestroy.
     */
    var presenter: ChangeSafePresenter?=null


    override fun onDestroy() {
        // The presenter is released before the activity's own teardown, so late callbacks are cut
        // off first.
        presenter?.onDestory()
        super.onDestroy()
    }
}
