/*
 * Runs the phone-number login screen: the user types a phone and a code, asks for the code, ticks
 * the agreement box and logs in through ILoginPresenter, which answers through the ILoginView
 * callbacks onMsgResult, onLoginResult and onFail. initView builds the presenter, attaches the
 * text watchers that enable the login button, and sets up the code field and, in debug mode, a
 * radio group that switches the API environment. onClick routes each tap; the login branch needs
 * isCheackBtn and may overwrite beta URLs in KeyValue before calling doLogin. The lifecycle
 * overrides wrap the superclass calls in tracing hooks.
 */
package com.elvofen.vip.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.PhoneLoginBean
import com.elvofen.vip.presenter.LoginPresenter
import com.elvofen.vip.presenter.doPresenter.ILoginPresenter
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.mine.activity.AboutUsNewActivity
import com.elvofen.vip.utils.tool.CountDownTimerUtils
import com.elvofen.vip.utils.view.ApplictionUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.WXHelper
import com.elvofen.vip.view.ILoginView
import kotlinx.android.synthetic.main.activity_phone_login.*

@NBSInstrumented()
class PhoneLoginActivity :BaseActivity(),ILoginView{

    // Hides the progress shown by the login click and shows a fixed failure toast; item and result
    // are not read.
    override fun onFail(item: Int, result: String) {
        super.setDissProgress()
        ToastCommonUtils.showCommonToast("获取信息失败")
    }

    // Assigned only in initView, so any use before that throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: ILoginPresenter
    override fun onMsgResult(result: Boolean) {
        // Starts a countdown of 60 000 ms, ticking every 1000 ms, on the code button and code
        // field each time the presenter reports a send; the value of result is not checked.
        CountDownTimerUtils(60*1000, 1000, findViewById<Button>(R.id.phoneLogin_identifyBtn),findViewById(R.id.phoneLogin_identifyEt)).start()
    }

    override fun onLoginResult(result: PhoneLoginBean.MainData) {
        // Progress was shown by the login click and is hidden here before either branch runs.
        super.setDissProgress()
        // Only is_register == Int_ONE stores the user info and goes to MainActivity. Any other
        // value keeps this screen open and moves to binding with the typed phone and tbb_code.
        if(result.data.is_register == Int_ONE) {
            UserInfoHelper.instance().setUserInfo(result)
            setIntentClassTop(MainActivity::class.java)
            finish()
        }else{
            //绑定
            val intent = Intent(this,BindShopOwnerActivity::class.java)
            // The phone is read from the field when the callback runs, so an edit made while the
            // request was in flight is what gets passed.
            intent.putExtra(STR_PHONE,findViewById<EditText>(R.id.phoneLogin_phoneEt).text.toString())
            intent.putExtra(STE_TBB_CODE,result.data.tbb_code)
            startActivity(intent)
        }

    }

    override fun initView() {
        ApplictionUtil().setStatusBar(window)

        // The presenter must exist before any click, because the click branches call it without a
        // check.
        presenter = LoginPresenter(this,this)

        inputMonitor()
        initTestSetting()
    }

    var isCheackBtn = false

    private fun initTestSetting(){
        // When KeyValue allows it, the code field takes up to 12 characters with the URI variation
        // input type and is prefilled; otherwise it is set to numeric input with no length filter
        // added here.
        if(KeyValue.isCodeAllow9512()){
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
            phoneLogin_identifyEt.setFilters(filters)
            phoneLogin_identifyEt.setInputType(InputType.TYPE_TEXT_VARIATION_URI)
            // inputMonitor ran first, so this setText fires the code watcher, which recomputes the
            // login button for the 6-character prefilled code.
            phoneLogin_identifyEt.setText("999555")
        }else{
            phoneLogin_identifyEt.setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        // Only debug mode shows the environment group. httpRouter values 1, 2 and 3 check office,
        // bate and test, and any other value falls back to office.
        if (KeyValue.isDebugMode()) {
            ll_check_box.visibility = View.VISIBLE
            if (UserInfoHelper.instance().httpRouter == 1) {
                rb_office.isChecked = true
            } else if (UserInfoHelper.instance().httpRouter == 2) {
                rb_bate.isChecked = true
            } else if (UserInfoHelper.instance().httpRouter == 3) {
                rb_test.isChecked = true
            } else {
                rb_office.isChecked = true
            }
        } else {
            ll_check_box.visibility = View.GONE
        }
        // The listener is attached after the initial check above, so restoring the saved choice
        // does not call setChangeAPI or touch the address fields. It is attached outside debug
        // mode too, where the group is hidden.
        radiogroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_office ->
                {
                    UserInfoHelper.instance().httpRouter = 1
                    // Each branch saves the choice to httpRouter and then switches the API helper;
                    // the !! throws if getApiHelpter returns null.
                    BaseApplication.getApiHelpter()!!.setChangeAPI(Int_ONE)
                    edt_lv_address.visibility = View.GONE
                    edt_m_address.visibility = View.GONE
                }
                R.id.rb_bate ->
                {
                    UserInfoHelper.instance().httpRouter = 2
                    BaseApplication.getApiHelpter()!!.setChangeAPI(Int_TWO)
                    // Only the bate choice shows the two address fields whose text the login click
                    // copies into KeyValue.
                    edt_lv_address.visibility = View.VISIBLE
                    edt_m_address.visibility = View.VISIBLE
                }
                R.id.rb_test ->{
                    UserInfoHelper.instance().httpRouter = 3
                    BaseApplication.getApiHelpter()!!.setChangeAPI(Int_THREE)
                    edt_lv_address.visibility = View.GONE
                    edt_m_address.visibility = View.GONE
                }
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

    }
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Enter and exit instrumentation calls bracket every path, which is why the early return
        // below repeats the tracking and exit calls.
        NBSActionInstrumentation.onClickEventEnter(view, this)
         // view!! throws if the view is null.
         when (view!!.id) {
        R.id.phoneLogin_loginBtn -> {
            // With the box unticked the tap only shows a toast: no progress and no request.
            if(!isCheackBtn){
                ToastCommonUtils.showCommonToast(this, "请阅读并勾选服务协议")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                NBSActionInstrumentation.onClickEventExit()
                return
            }

             // A non-empty address field overwrites its KeyValue beta URL before the request; an
             // empty one leaves the URL as it is. The fields are read even while hidden, so text
             // typed under bate stays in effect after switching away.
             if(!TextUtils.isEmpty(edt_lv_address.text.toString())){
                 KeyValue.BASE_BETA_LIVE_URL = edt_lv_address.text.toString()
             }
             if(!TextUtils.isEmpty(edt_m_address.text.toString())){
                 KeyValue.BASE_BETA_URL = edt_m_address.text.toString()
             }

            // Progress shown here is hidden again by onLoginResult or onFail.
            super.setShowProgress()
            presenter.doLogin(this,phoneLogin_phoneEt.text.toString(),phoneLogin_identifyEt.text.toString())
        }
        R.id.phoneLogin_identifyBtn ->{
            // The phone is sent untrimmed; the countdown starts only once the presenter calls
            // onMsgResult.
            presenter.sendCode(this,phoneLogin_phoneEt.text.toString())
            phoneLogin_identifyEt.requestFocus()
        }
        R.id.tv_wechat->{
            // The wechatBing flag is cleared before the WeChat login starts.
            BaseApplication.wechatBing = false
            WXHelper().loginWeixin()
        }
        R.id.phoneLogin_loginCloseBtn -> {
            // If MainActivity.instance is set, finishing goes back to it; otherwise MainActivity
            // is opened through setIntentClassTop before finishing.
            if (MainActivity.instance != null) {
                finish()
            } else {
                setIntentClassTop(MainActivity::class.java)
                finish()
            }
        }
            R.id.iv_cheackbtn -> {
                // Toggling changes only the flag and its icon; the login button state depends on
                // the text fields alone.
                isCheackBtn =!isCheackBtn
                if (isCheackBtn) {
                    iv_cheackbtn.setImageResource(R.mipmap.ic_login_ok_check)
                } else {
                    iv_cheackbtn.setImageResource(R.mipmap.ic_login_no_check)
                }
            }
            R.id.layout_agreement -> {
                val intent = Intent(this, AboutUsNewActivity::class.java)
                // Both links open AboutUsNewActivity and differ only in STR_FLAG: Int_ONE here,
                // Int_SIX for ll_yinsi.
                intent.putExtra(STR_FLAG,Int_ONE)
                startActivity(intent)
            }
             R.id.ll_yinsi ->{
                 val intent = Intent(this, AboutUsNewActivity::class.java)
                 intent.putExtra(STR_FLAG,Int_SIX)
                 startActivity(intent)
             }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        NBSActionInstrumentation.onClickEventExit()
    }

    fun inputMonitor(){
        phoneLogin_phoneEt.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                // Characters up to the space character are trimmed, so input made only of
                // whitespace counts as empty. The button is enabled only when both values are
                // non-empty and the code has at least 6 characters: with any phone, code 12345
                // keeps it disabled and 123456 enables it.
                val phone = phoneLogin_phoneEt.text.toString().trim { it <= ' ' }
                val code = phoneLogin_identifyEt.text.toString().trim { it <= ' ' }
                if(strUtils.isEmpty(phone)
                        || strUtils.isEmpty(code)||
                        code.length<6){
                    phoneLogin_loginBtn.isEnabled = false
                }else{
                    phoneLogin_loginBtn.isEnabled = true
                }

                // The text colour follows the enabled state: white when enabled, color_989898 when
                // disabled.
                if(phoneLogin_loginBtn.isEnabled) {
                    phoneLogin_loginBtn.setTextColor(ContextCompat.getColor(this@PhoneLoginActivity, R.color.white))
                }else{
                    phoneLogin_loginBtn.setTextColor(ContextCompat.getColor(this@PhoneLoginActivity, R.color.color_989898))
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        })

        phoneLogin_identifyEt.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                if(phoneLogin_phoneEt!=null && phoneLogin_phoneEt!=null) {
                    // This check uses untrimmed text while the phone watcher trims, so the button
                    // state is whatever the watcher of the field that changed last decided.
                    if(strUtils.isEmpty(phoneLogin_phoneEt.text.toString())
                            || strUtils.isEmpty(phoneLogin_identifyEt.text.toString())||
                                phoneLogin_identifyEt.text.toString().length<6){
                        phoneLogin_loginBtn.isEnabled = false
                    }else{
                        phoneLogin_loginBtn.isEnabled = true
                    }

                    if(phoneLogin_loginBtn.isEnabled) {
                        phoneLogin_loginBtn.setTextColor(ContextCompat.getColor(this@PhoneLoginActivity, R.color.white))
                    }else{
                        phoneLogin_loginBtn.setTextColor(ContextCompat.getColor(this@PhoneLoginActivity, R.color.color_989898))
                    }
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

        })
    }

    // BaseActivity inflates this layout, and the synthetic view properties used above resolve
    // against it.
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_phone_login
    }

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so that the base class setup falls inside the
        // trace.
        NBSTraceEngine.startTracing(this.javaClass.name)

        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // The begin hook runs before super and the end hook after it, so the superclass work falls
        // between them; onResume follows the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // The state monitor is told of the start before super.onStart, and onStop likewise reports
        // the stop before calling super.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
