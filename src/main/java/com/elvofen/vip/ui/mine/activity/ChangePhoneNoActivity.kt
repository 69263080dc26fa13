/*
 * Runs a two-stage phone number change. The user first verifies the current stored number with an
 * SMS code, then enters a new number and its own code. Each button builds a parameter map and
 * calls the presenter with an integer code. onMsgResult switches on the same constants to start
 * countdowns, reveal the second stage, or finish the change. Text watchers enable the confirm and
 * submit buttons only while the fields hold a six-character code.
 */
package com.elvofen.vip.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.presenter.ChangePhoneNoPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.tool.CountDownTimerUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnItemView

import kotlinx.android.synthetic.main.activity_change_phone_no.*

import java.util.HashMap

/**
 * 更换手机号
 */
class ChangePhoneNoActivity : BaseActivity(), IReturnItemView {


    var presenter: HttpItemPresenter? = null
    /**
     * Delegated to preferences under the STR_PHONE key with an empty default, so reads return the
     * saved number and assignments persist it.
     */
    var phone: String by mPreferenceDelegates.preference(this, STR_PHONE, "")

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_change_phone_no
    }
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backIv -> finish()
            // First stage: asks for a code for the saved number, not for any field text.
            R.id.password_getIdentifyTv -> {
                var pMap = HashMap<String, String>().apply{
                    this.put(STR_TYPE,STR_CHECK_OLD_PHONE)
                    this.put(STR_PHONE,phone)
                }
                presenter!!.doHttp(this@ChangePhoneNoActivity,pMap,Int_TWO)
            }
            // Second stage: requests a code for the new number typed into phoneLogin_phoneEt.
            R.id.phoneLogin_identifyBtn -> {
                val pMap = HashMap<String, String>().apply {
                    this.put(STR_TYPE,STR_EDIT_PHONE)
                    this.put(STR_PHONE,phoneLogin_phoneEt.text.toString())
                }
                presenter!!.doHttp(this, pMap, Int_ZREO)
            }
            // Submits the first-stage code together with the saved number; on success onMsgResult
            // reveals the new-number layout.
            R.id.phoneLogin_confirmation -> {
                val pMap = HashMap<String, String>().apply {
                    this.put(STR_ACT, STR_EDIT_PHONE_CHECK_PHONE)
                    this.put(STR_PHONE, phone)
                    this.put(STR_CODE, password_identifyEt.text.toString())
                }
                presenter!!.doHttp(this, pMap, Int_THREE)
            }
            // Final submit with the new number and its code. Success is handled under Int_ONE.
            R.id.phoneLogin_loginBtn ->{
                val pMap = HashMap<String, String>().apply {
                    this.put(STR_ACT, STR_EDIT_PHONE)
                    this.put(STR_PHONE, phoneLogin_phoneEt.text.toString())
                    this.put(STR_CODE, phoneLogin_identifyEt.text.toString())
                }
                presenter!!.doHttp(this, pMap, Int_ONE)
            }
        }
    }

    override fun initView() {
        titleBar_titleId.text = "更换手机"
        password_contentTv.text = "手机号：${phone}"
        inputMonitor()
        // onClick dereferences the presenter with !!, so it relies on this assignment having run
        // first.
        presenter = ChangePhoneNoPresenter(this,this)
    }


    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            // The countdown starts only after the send-code request succeeds. The Int_TWO branch
            // does the same for the first-stage widgets.
            Int_ZREO -> CountDownTimerUtils(60000, 1000,phoneLogin_identifyBtn,phoneLogin_identifyEt).start()
            Int_ONE -> {
                // A blank field leaves the stored number unchanged. Otherwise the assignment
                // writes the new number through the preference delegate.
                if (!StringUtils.isEmpty(phoneLogin_phoneEt.text.toString())) {
                    phone = phoneLogin_phoneEt.text.toString()
                }
                setResult(Activity.RESULT_OK)
                UserInfoHelper.instance().cleanUserInfo()//清除用户信息
                val intent = Intent(this@ChangePhoneNoActivity, MainActivity::class.java)
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task,
                // including this one, so back does not return here.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            Int_TWO -> CountDownTimerUtils(60000, 1000,password_getIdentifyTv,password_identifyEt).start()
            // Swaps the visible section: the old-number form is hidden and the new-number form is
            // shown.
            Int_THREE -> {
                password_firstLinear.visibility = View.GONE
                layout_newphone.visibility = View.VISIBLE
            }
        }
    }

    override fun onFail(item: Int, result: String) {

    }

    fun inputMonitor() {
        password_identifyEt.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                val code = password_identifyEt.text.toString().trim{ it <= ' ' }
                // Trimming drops leading and trailing characters up to the space character. For
                // example, " 123456 " becomes "123456" with length 6, which enables the button,
                // while "12345" stays disabled.
                phoneLogin_confirmation.isEnabled = !StringUtils.isEmpty(code)&&code.length==6
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        phoneLogin_phoneEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // This local shadows the stored phone property and holds only the new number's
                // field text.
                var phone = phoneLogin_phoneEt.text.toString().trim{ it <= ' ' }
                var code = phoneLogin_identifyEt.text.toString().trim{ it <= ' ' }
                if (StringUtils.isEmpty(phone)||StringUtils.isEmpty(code)) {
                    phoneLogin_loginBtn.isEnabled = false
                    return
                }
                // Both the number watcher and the code watcher recompute this button, so editing
                // either field re-evaluates it.
                phoneLogin_loginBtn.isEnabled = code.length==6
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        phoneLogin_identifyEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (phoneLogin_phoneEt == null || phoneLogin_phoneEt == null) {
                    return
                }
                val phone = phoneLogin_phoneEt.text.toString()
                // Unlike the number watcher, these values are not trimmed. A code like "12345 "
                // counts as six characters here.
                val code = phoneLogin_identifyEt.text.toString()
                if (StringUtils.isEmpty(phone)||StringUtils.isEmpty(code)) {
                    phoneLogin_loginBtn.isEnabled = false
                } else {
                    phoneLogin_loginBtn.isEnabled = code.length==6
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }
    override fun onDestroy() {
        // Releases the presenter before the superclass tears down the activity.
        presenter?.onDestory()
        super.onDestroy()
    }
}
