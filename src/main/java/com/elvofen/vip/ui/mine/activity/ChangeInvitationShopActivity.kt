package com.elvofen.vip.ui.mine.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.ResultBean
import com.elvofen.vip.presenter.ChangeInvitationPresenter
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.view.IReturnItemView
import kotlinx.android.synthetic.main.activity_change_invitation_shop.*

class ChangeInvitationShopActivity : BaseActivity(), IReturnItemView {
    var presenter: ChangeInvitationPresenter? = null

    // Responses come back tagged with the value given to doHttp: Int_ZREO for the binding-edit
    // check and Int_ONE for the shop-code change, and any other tag is ignored.
    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            Int_ZREO -> {
                // Only a status of Int_ONE starts the second request; any other status ends the
                // flow silently on this screen.
                when (gson!!.fromJson(result, ResultBean.MainData::class.java).status.succeed) {
                    Int_ONE -> {
                        val param = hashMapOf<String, String>()
                        param[STR_ACT] = STR_EDIT_SHOP_BY_CODE
                        // The code is read from the field when the check's response arrives, not
                        // when the button was clicked, so any edit made in between is what gets
                        // sent.
                        param[STR_SHOP_CODE] = phoneLogin_phoneEt.text.toString()
                        presenter!!.doHttp(this@ChangeInvitationShopActivity, param, Int_ONE)
                    }
                }
            }
            Int_ONE -> {
                // The second request's raw result string is forwarded unparsed as the STR_NAME
                // extra, and finishing here keeps Back from returning to this screen.
                val intent = Intent(this@ChangeInvitationShopActivity, InvitationShopActivity::class.java)
                intent.putExtra(STR_NAME, result)
                intent.putExtra(STR_CODE, phoneLogin_phoneEt.text.toString())
                startActivity(intent)
                this@ChangeInvitationShopActivity.finish()
            }
        }
    }

    // Failures are ignored, so the screen stays as it is and the user can tap again.
    override fun onFail(item: Int, result: String) {

    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_change_invitation_shop
    }

    override fun initView() {
        presenter = ChangeInvitationPresenter(this, this)
        titleBar_titleId.text = "更换主播"
        // A missing or empty STR_NAME extra falls back to the greeting with no name.
        val is_show_master = intent.getStringExtra(STR_NAME)
        if(!StringUtils.isEmpty(is_show_master)){
            tv_user_name.text = "亲爱的："+intent.getStringExtra(STR_NAME)
        }else{
            tv_user_name.text = "亲爱的："
        }
        // The watcher only reacts to later edits, so the button keeps its current state until the
        // first change.
        btnEnabled()
    }

    // Enables the invitation button once the trimmed code has at least 4 characters
    fun btnEnabled(){
        phoneLogin_phoneEt.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(edit: Editable) {
                // For example "  12 " trims to "12", length 2, so the button is disabled; "1234"
                // enables it.
                if(phoneLogin_phoneEt.text.toString().trim().length>=4){
                    btn_invitation.isEnabled=true
                }else{
                    btn_invitation.isEnabled=false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
    }
    override fun onClick(v: View?) {
        // A null view throws here because of the !! on v.
        when(v!!.id){
            R.id.titleBar_backId->{
                finish()
            }
            R.id.btn_invitation->{
                // The click request carries only STR_ACT; the typed code is sent only after the
                // check succeeds.
                val param = hashMapOf<String, String>()
                param[STR_ACT] = STR_EDIT_BINDING_SHOP
                // Tagged Int_ZREO, so its response reaches the check branch of onMsgResult, which
                // then sends the shop-code request.
                presenter!!.doHttp(this@ChangeInvitationShopActivity, param, Int_ZREO)
            }
        }
    }

    override fun onDestroy() {
        // The null-tolerant call covers the case where initView never created the presenter.
        presenter?.onDestory()
        super.onDestroy()
    }
}
