/*
 * Lets the user type a code and claim an offline red packet with it. The confirm button is enabled
 * only while the input is non-empty. Confirming sends the raw text through the presenter.
 * onMsgResult parses the reply and, on success, returns Int_OK to the caller and closes.
 */
package com.elvofen.vip.ui.mine.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.ReceiveCouponBean
import com.elvofen.vip.presenter.ReceiveCouponPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemContPresenter
import com.elvofen.vip.view.IReturnItemView
import kotlinx.android.synthetic.main.activity_receive_coupon.*

@NBSInstrumented
class ReceiveCouponActivity : BaseActivity() ,IReturnItemView{
    override fun onMsgResult(item: Int, result: String) {
        var bean = gson!!.fromJson<ReceiveCouponBean.MainData>(result, ReceiveCouponBean.MainData::class.java)
        // Only a succeed value equal to Int_ONE closes the screen and returns Int_OK.
        // Any other status leaves the screen open.
        if (bean.status.succeed == Int_ONE){
            setResult(Int_OK,Intent())
            finish()
        }
    }

    // A failed request does nothing, so the screen and its typed code stay as they were.
    override fun onFail(item: Int, result: String) {
    }
    var presenter : HttpItemContPresenter ?=null
    override fun initView() {
        titleBar_titleId.text = "领取线下红包"
        autoEdt()
        presenter = ReceiveCouponPresenter(this,this)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.titleBar_backId -> finish()
            R.id.receiveCoupon_confirmBtn->{
                // The untrimmed field text is sent as typed, with Int_ZREO as the tag returned in
                // item.
                presenter!!.doHttp(this,receiveCoupon_et.text.toString(),Int_ZREO)
            }
        }
    }

    fun autoEdt() {
        receiveCoupon_et.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                // This check runs only after an edit, so the button's state before any typing
                // comes from the layout. Spaces count as content here, because isEmpty only checks
                // the length.
                receiveCoupon_confirmBtn.isEnabled = !TextUtils.isEmpty(receiveCoupon_et.text.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }
    override fun onDestroy() {
        if (presenter != null)
            presenter!!.onDestroy()
        super.onDestroy()
    }
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_receive_coupon
    }

}
