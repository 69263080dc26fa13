/*
 * Screen that finishes a phone login by sending the phone number and an invitation code to a
 * presenter, then saves the returned user and opens the main screen. initView reads the phone
 * number and a preset code from the launching intent, builds the presenter with this activity as
 * its result view, and adds a watcher that enables the bind button only when the typed code is
 * long enough. Either login button calls doLogin, and the presenter reports back through
 * onMsgResult. initView must run before any click, because the presenter is only assigned there.
 */
package com.elvofen.vip.ui.activity

import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.model.PhoneLoginBean
import com.elvofen.vip.presenter.BindShopOwnerPresenter
import com.elvofen.vip.presenter.doPresenter.ILoginPresenter
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.view.RegisterTipsDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnItemView
import kotlinx.android.synthetic.main.activity_bind_shop_owner.*

/**
 * 绑定店主界面
 */
class BindShopOwnerActivity : BaseActivity(),  IReturnItemView {

    // Assigned in initView; the click handlers force-unwrap it, so they depend on initView having
    // run first.
    var presenter: ILoginPresenter? = null

    // Phone number taken from the launching intent; when it is empty, both login buttons return
    // without doing anything.
    var getlastPhone:String = ""
    var InvitationCode:String =""

    override fun onMsgResult(item: Int, result: String) {

        var jsonStr = result
        // The presenter's result string is parsed as JSON into PhoneLoginBean.MainData before it
        // is stored as the current user.
        val resultBean = gson.fromJson<PhoneLoginBean.MainData>(jsonStr, PhoneLoginBean.MainData::class.java)

        val userI = UserInfoHelper.instance()
        userI.setUserInfo(resultBean)

        BaseApplication.setNewUser(true)
        // The main screen is opened first, then the one-key login auth screen and this activity
        // are closed.
        setIntentClassTop(MainActivity::class.java)
        OneKeyLoginManager.getInstance().finishAuthActivity()
        finish()
    }

    override fun initView() {
        InvitationCode = intent.getStringExtra(STE_TBB_CODE)
        getlastPhone = intent.getStringExtra(STR_PHONE)
        presenter = BindShopOwnerPresenter(this,this)
        btnEnabled()
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.bindShop_btn -> {
                // This button sends the code the user typed, while submit_btn below sends the code
                // passed in through the intent.
                if (strUtils.isEmpty(bindShop_codeEt.text.toString())) {
                    ToastCommonUtils.showCommonToast(this, "请填写邀请码")
                    return
                }
                if(strUtils.isEmpty(getlastPhone)){
                    return
                }
                presenter!!.doLogin(this, getlastPhone, bindShop_codeEt.text.toString())
            }
            R.id.bindShop_ruleLinear -> {
                // The rules dialog's confirm callback only dismisses it.
                val dilog = RegisterTipsDialog(this)
                dilog.setCustomOnClickListener(object : RegisterTipsDialog.OnCustomDialogListener {
                    override fun setYesOnclick() {
                        dilog.dismiss()
                    }
                })
                dilog.show()
            }
            //邀请码登录按钮
            R.id.submit_btn -> {
                if(strUtils.isEmpty(getlastPhone)){
                    return
                }
                presenter!!.doLogin(this, getlastPhone, InvitationCode)
            }
        }
    }


    fun btnEnabled(){
        bindShop_codeEt.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                val content = bindShop_codeEt.text.toString()

                // The trim drops leading and trailing characters at or below a space. For example,
                // " 12 3 " becomes "12 3", which has length 4 and enables the button, while " ab "
                // becomes "ab" and disables it.
                if (content.trim { it <= ' ' }.length>=4) bindShop_btn.isEnabled = true
                else bindShop_btn.isEnabled = false


                // The text colour follows the enabled state: white when enabled and color_f9 when
                // disabled.
                if (bindShop_btn.isEnabled) bindShop_btn.setTextColor(ContextCompat.getColor(this@BindShopOwnerActivity, R.color.white))
                else bindShop_btn.setTextColor(ContextCompat.getColor(this@BindShopOwnerActivity, R.color.color_f9))
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        })
    }

    override fun getMContentLayoutResoureId(): Int {
        return  R.layout.activity_bind_shop_owner
    }

    override fun onFail(item: Int, result: String) {

    }


}
