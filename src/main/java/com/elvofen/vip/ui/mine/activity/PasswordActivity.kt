/*
 * Drives one screen that, depending on the mode passed in the intent, binds WeChat, verifies the
 * stored phone and then sets a withdraw password, or binds a phone number to a WeChat login.
 * initView reads the mode into flag, relabels the shared layout and attaches text watchers that
 * switch the confirm button on and off. onClick then sends confirm and get-code taps to the
 * request builder for that mode. Each builder fills a HashMap and hands it to ChangeSafePresenter
 * with a request code, and onMsgResult switches on that same code to parse the reply and move the
 * flow forward. The flag field is the state all of these share: the phone-check success path
 * rewrites it to 3 so later taps and watchers follow the password step.
 */
package com.elvofen.vip.ui.mine.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.PhoneLoginBean
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.model.SafeBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.ChangeSafePresenter
import com.elvofen.vip.ui.activity.BindShopOwnerActivity
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.tool.CountDownTimerUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.WXHelper
import com.elvofen.vip.view.IReturnItemView
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IReturnItemView so the presenter reports replies through onMsgResult and onFail.
 */
class PasswordActivity : BaseActivity(), IReturnItemView {

    /**
     * Created in initView; every request method dereferences it with !!, so they must only run
     * after initView.
     */
    var presenter: ChangeSafePresenter? = null
    // 1: bind WeChat, 2: verify phone, 3: set withdraw password, 4: bind phone
    var flag = Int_ZREO
    /**
     * Used only after the server accepts the SMS code in the Int_SIX reply, and released in
     * onDestroy.
     */
    var wxHelper: WXHelper? = null
    /**
     * Backed by mPreferenceDelegates under the STR_PHONE key with an empty default. setSMS and
     * checkIdentify send this stored number, while the bind-phone mode uses the number typed into
     * password_phoneEt.
     */
    var phone: String by mPreferenceDelegates.preference(this, STR_PHONE, "")
    /**
     * When true, setSMS adds STR_APP_TYPE to the SMS request. bindWechat decides the same key from
     * ConstansTypeValue.isStoreKeeper instead.
     */
    var usertpe: Boolean by mPreferenceDelegates.preference(this, USERTYPE, false)

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_password

    override fun initView() {
        // Registered first so the event subscriber is live for the whole screen; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
        wxHelper = WXHelper()
        // The watchers are attached before flag is read below, but they only fire on later edits,
        // by which time flag holds the intent value.
        setEdtInite()
        edtChangePassWrod()
        presenter = ChangeSafePresenter(this, this)
        // A missing extra falls back to Int_ONE, the WeChat-bind mode. A value matched by no
        // branch below leaves the layout's default texts in place.
        flag = intent.getIntExtra(STR_FLAG, Int_ONE)
        when (flag) {
            Int_ONE -> {
                findViewById<TextView>(R.id.titleBar_titleId).text = "绑定微信"
                // Nickname and phone come from intent extras rather than preferences; if an extra
                // is absent, the string template shows the text null.
                findViewById<TextView>(R.id.password_titleTv).text = "亲爱的：${intent.getStringExtra(STR_NICK_NAME)}"
                findViewById<TextView>(R.id.password_contentTv).text = "请输入绑定你的手机号 ${intent.getStringExtra(STR_PHONE)} 收到的验证码"
            }
            Int_TWO -> {
                // Phone verification is the first of two steps in this mode, because a successful
                // check swaps in the password section.
                findViewById<Button>(R.id.password_confirmTv).text = "下一步"
                findViewById<TextView>(R.id.titleBar_titleId).text = "设置提现密码"
                findViewById<TextView>(R.id.password_titleTv).visibility = View.GONE
                findViewById<TextView>(R.id.password_contentTv).text = "手机号码：$phone"
            }
            Int_FOUR -> {
                findViewById<TextView>(R.id.titleBar_titleId).text = "绑定手机"
                findViewById<Button>(R.id.password_confirmTv).text = "绑定手机"
                // Reveals the phone input that sendSMS and commitBindPhone read.
                findViewById<LinearLayout>(R.id.password_phoneLinear).visibility = View.VISIBLE
                findViewById<TextView>(R.id.password_contentTv).visibility = View.GONE
                findViewById<TextView>(R.id.password_titleTv).visibility = View.GONE
            }
        }
    }

    override fun onClick(view: View?) {
        // The confirm branch keys on the current flag, so after a successful phone check sets flag
        // to 3, the same button submits the password instead.
        when (view!!.id) {
            R.id.titleBar_leftImgId -> finish()
            R.id.password_confirmTv -> {
                if (flag == Int_ONE) {
                    // Recorded before the request is sent, so it stays set even if the code check
                    // later fails.
                    BaseApplication.setWechatBing(true)
                    bindWechat()
                } else if(flag == Int_TWO) {
                    checkIdentify()
                } else if(flag == Int_THREE){
                    commitPassWroid()
                } else if(flag == Int_FOUR){
                    commitBindPhone()
                }
            }
            // Mode Int_FOUR sends the code to the typed phone; every other mode sends it to the
            // stored phone.
            R.id.password_getIdentifyTv -> {
                if(flag == Int_FOUR){
                    sendSMS()
                }else {
                    setSMS()
                }
            }
        }
    }

    fun bindWechat() {
        val map = HashMap<String, String>()
        // Store-keeper accounts add STR_APP_TYPE; others omit the key entirely.
        if (ConstansTypeValue.isStoreKeeper) {
            map[STR_APP_TYPE] = Int_ONE.toString()
        }
        map[STR_ACT] = STR_CHECK_CODE_WX
        map[STR_PHONE] = UserInfoHelper.instance().phone
        map[STR_CODE] = findViewById<EditText>(R.id.password_identifyEt).text.toString()
        // Request code Int_SIX: onMsgResult starts the WeChat login when the reply's succeed
        // equals Int_ONE.
        presenter!!.doHttp(this, map, Int_SIX)
    }

    /**
     * Submits the typed phone and code together with the openid and unionid from the intent extras
     * under request code Int_FIVE. onMsgResult then picks the main screen or shop-owner binding
     * from the reply.
     */
    fun commitBindPhone() {
        val map = HashMap<String, String>()
        map[STR_ACT] = STR_WX_BINDING
        map[STR_IS_NEW] = Int_ONE.toString()
        map[STR_OPENID] = intent.getStringExtra(STR_OPENID)
        map[STR_PHONE] = findViewById<EditText>(R.id.password_phoneEt).text.toString()
        map[STR_UNIONID] = intent.getStringExtra(STR_UNIONID)
        map[STR_CODE] = findViewById<EditText>(R.id.password_identifyEt).text.toString()
        presenter!!.doHttp(this, map, Int_FIVE)
    }

    fun sendSMS() {
        val map = HashMap<String, String>()
        map[STR_PHONE] = findViewById<EditText>(R.id.password_phoneEt).text.toString()
        map[STR_TYPE] = STR_BINDING_WX
        // Shares request code Int_ZREO with setSMS, so both start the same countdown on a reply.
        presenter!!.doHttp(this, map, Int_ZREO)
    }

    fun setSMS() {
        // Stays empty when flag matches none of the three modes, for instance flag 3.
        var type = ""
        if (flag == Int_ONE) {
            type = STR_RELEVANCE_WX
        } else if (flag == Int_TWO) {
            type = STR_EDIT_PSW
        }else if(flag == Int_FOUR){
            type = STR_EDIT_PSW
        }
        val map = HashMap<String, String>()
        map[STR_PHONE] = phone
        map[STR_TYPE] = type
        if (usertpe) {
            map[STR_APP_TYPE] = Int_ONE.toString()
        }
        presenter!!.doHttp(this, map, Int_ZREO)
    }

    /**
     * Only checks that the code is non-empty; in mode 2 the code watcher has already required
     * exactly six trimmed characters before enabling confirm.
     */
    fun checkIdentify() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.password_identifyEt).text.toString())) {
            ToastCommonUtils.showCommonToast(this, "请输入正确的验证码")
            return
        }
        val map = HashMap<String, String>()
        map[STR_ACT] = STR_EDIT_PASSWORD_CHECK_PHONE
        map[STR_PHONE] = phone
        map[STR_CODE] = findViewById<EditText>(R.id.password_identifyEt).text.toString()
        // Request code Int_TWO: on success onMsgResult hides the code section and moves to the
        // password section.
        presenter!!.doHttp(this, map, Int_TWO)
    }

    fun commitPassWroid() {
        // Compares the raw, untrimmed text, while the watchers trim before checking length, so
        // "123456 " and "123456" count as different here.
        if (findViewById<EditText>(R.id.password_pwd01Et).text.toString() != findViewById<EditText>(R.id.password_pwd02Et).text.toString()) {
            ToastCommonUtils.showCommonToast("两次密码不一样！")
            return
        }
        val map = HashMap<String, String>()
        map[STR_ACT] = STR_EDIT_PASSWORD
        // The first field is sent as typed, without trimming.
        map[STR_PASSWORD] = findViewById<EditText>(R.id.password_pwd01Et).text.toString()
        presenter!!.doHttp(this, map, Int_THREE)
    }

    /**
     * In modes 1 and 2, confirm is enabled only when the trimmed code is exactly 6 characters. In
     * mode 4 the phone field must also be non-empty. The check runs when the code or phone field
     * changes.
     */
    fun setEdtInite() {
        // One watcher instance is shared by the code and phone fields, so editing either one
        // re-checks the whole rule.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (flag == 1 || flag == 2) {
                    // trim { it <= ' ' } strips leading and trailing spaces and control
                    // characters. " 123456 " counts as 6 and can enable confirm, while "12345"
                    // keeps it disabled.
                    if (StringUtils.isEmpty(findViewById<EditText>(R.id.password_identifyEt).text.toString().trim { it <= ' ' })) {
                        findViewById<Button>(R.id.password_confirmTv).isEnabled = false
                        return
                    }
                    if (findViewById<EditText>(R.id.password_identifyEt).text.toString().trim { it <= ' ' }.length != 6) {
                        findViewById<Button>(R.id.password_confirmTv).isEnabled = false
                        return
                    }
                    findViewById<Button>(R.id.password_confirmTv).isEnabled = true
                }else if(flag == 4){
                    if (StringUtils.isEmpty(findViewById<EditText>(R.id.password_identifyEt).text.toString().trim { it <= ' ' })) {
                        findViewById<Button>(R.id.password_confirmTv).isEnabled = false
                        return
                    }
                    if (findViewById<EditText>(R.id.password_identifyEt).text.toString().trim { it <= ' ' }.length != 6) {
                        findViewById<Button>(R.id.password_confirmTv).isEnabled = false
                        return
                    }
                    if (StringUtils.isEmpty(findViewById<EditText>(R.id.password_phoneEt).text.toString().trim { it <= ' ' })) {
                        findViewById<Button>(R.id.password_confirmTv).isEnabled = false
                        return
                    }
                    findViewById<Button>(R.id.password_confirmTv).isEnabled = true
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        }
        findViewById<EditText>(R.id.password_identifyEt).addTextChangedListener(watcher)
        findViewById<EditText>(R.id.password_phoneEt).addTextChangedListener(watcher)
    }

    /**
     * In mode 3 only, enables confirm when both password fields, trimmed, are non-empty and at
     * least Int_SIX characters long. Each field has its own watcher, but both apply the same rule
     * to the pair, so typing in either re-checks both. Whether the two match is left to
     * commitPassWroid.
     */
    fun edtChangePassWrod() {
        findViewById<EditText>(R.id.password_pwd01Et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (flag == 3) {
                    // Emptiness is tested first; the length test below would also reject empty
                    // input, so this check only returns earlier.
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.password_pwd01Et).text.toString().trim { it <= ' ' }) || TextUtils.isEmpty(findViewById<EditText>(R.id.password_pwd02Et).text.toString().trim { it <= ' ' })) {
                        findViewById<Button>(R.id.password_confirmTv).isEnabled = false
                        return
                    }
                    // A field shorter than Int_SIX in either box keeps confirm disabled, even when
                    // the other box is long enough.
                    if (findViewById<EditText>(R.id.password_pwd01Et).text.toString().trim { it <= ' ' }.length < Int_SIX || findViewById<EditText>(R.id.password_pwd02Et).text.toString().trim { it <= ' ' }.length < Int_SIX) {
                        findViewById<Button>(R.id.password_confirmTv).isEnabled = false
                        return
                    }
                    findViewById<Button>(R.id.password_confirmTv).isEnabled = true
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        })
        findViewById<EditText>(R.id.password_pwd02Et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (flag == 3) {
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.password_pwd01Et).text.toString().trim { it <= ' ' }) || TextUtils.isEmpty(findViewById<EditText>(R.id.password_pwd02Et).text.toString().trim { it <= ' ' })) {
                        findViewById<Button>(R.id.password_confirmTv).isEnabled = false
                        return
                    }
                    if (findViewById<EditText>(R.id.password_pwd01Et).text.toString().trim { it <= ' ' }.length < Int_SIX || findViewById<EditText>(R.id.password_pwd02Et).text.toString().trim { it <= ' ' }.length < Int_SIX) {
                        findViewById<Button>(R.id.password_confirmTv).isEnabled = false
                        return
                    }
                    findViewById<Button>(R.id.password_confirmTv).isEnabled = true
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter and WeChat helper are released after super.onDestroy. The isRegistered
        // guard skips unregister when this subscriber is not registered.
        presenter?.onDestory()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        wxHelper?.onDestory()
    }

    override fun onFail(item: Int, result: String) {

    }

    /**
     * Dispatches on the request code each builder passed to the presenter: Int_ZREO for SMS sends,
     * Int_TWO for the phone check, Int_THREE for saving the password, Int_SIX for the WeChat code
     * check and Int_FIVE for phone binding. Replies whose succeed field is not Int_ONE fall
     * through with no feedback here.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            // Starts a countdown on the get-code button, passing 60000 and 1000 as its duration
            // and interval arguments along with the code field.
            CountDownTimerUtils(60000, 1000, findViewById<View>(R.id.password_getIdentifyTv) as Button, findViewById<View>(R.id.password_identifyEt) as EditText).start()
        } else if (item == Int_ONE) {
        } else if (item == Int_TWO) {
            val resultData: ReturnBean.MainData = gson!!.fromJson(result, ReturnBean.MainData::class.java)
            if (resultData.status.succeed == Int_ONE) {
                findViewById<LinearLayout>(R.id.password_firstLinear).visibility = View.GONE
                findViewById<LinearLayout>(R.id.password_secondLinear).visibility = View.VISIBLE
                // Confirm is disabled and flag is set to 3, so only the password watchers in
                // edtChangePassWrod can re-enable it; the code watcher does nothing for flag 3.
                findViewById<Button>(R.id.password_confirmTv).isEnabled = false
                flag = 3
            }
        } else if (item == Int_THREE) {
            val resultData: ReturnBean.MainData = gson!!.fromJson(result, ReturnBean.MainData::class.java)
            if (resultData.status.succeed == Int_ONE) {
                // The server's error_desc text is shown as the toast before the screen closes.
                ToastCommonUtils.showCommonToast(this, resultData.status.error_desc)
                finish()
            }
        } else if (item == Int_SIX) {
            val resultData: SafeBean.MainData = gson!!.fromJson(result, SafeBean.MainData::class.java)
            if (resultData.status.getSucceed() == Int_ONE) {
                // This branch does not finish the screen; the screen closes only when a wechatBind
                // UserEnum reaches event().
                wxHelper!!.loginWeixin()
            }
        } else if (item == Int_FIVE){
            val resultData: PhoneLoginBean.MainData = gson!!.fromJson(result, PhoneLoginBean.MainData::class.java)
            if (resultData.status.getSucceed() == Int_ONE) {
                // When is_register equals Int_ONE, the reply is stored through UserInfoHelper and
                // MainActivity is opened with setIntentClassTop. Otherwise the typed phone and
                // tbb_code are forwarded to BindShopOwnerActivity.
                if (resultData.data.is_register == Int_ONE) {
                    val userInfo = UserInfoHelper.instance()
                    userInfo.setUserInfo(resultData)
                    setIntentClassTop(MainActivity::class.java)
                    finish()
                } else {
                    val intent = Intent(this, BindShopOwnerActivity::class.java)
                    intent.putExtra(STR_PHONE, findViewById<EditText>(R.id.password_phoneEt).text.toString())
                    intent.putExtra(STE_TBB_CODE, resultData.data.tbb_code)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so finish runs there; other UserEnum values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum) {
        if (ue == UserEnum.wechatBind) {
            finish()
        }
    }
}
