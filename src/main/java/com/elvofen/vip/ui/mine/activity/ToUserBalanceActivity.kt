/*
 * Screen that transfers an entered amount to the user balance, starting from an available amount
 * passed in as a string extra by intentTo. initView shows that amount and enables the commit
 * button only while the amount field holds text. onClick posts the typed amount through the
 * presenter, and the IReturnHttpListener callbacks handle replies tagged Int_ZREO. A successful
 * reply shows a toast, closes the screen and posts the parsed bean on the event bus. onDestroy
 * releases the presenter.
 */
package com.elvofen.vip.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.ToBalanceBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_to_user_balance.*

class ToUserBalanceActivity : BaseActivity(),IReturnHttpListener {

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_to_user_balance
    lateinit var mPresenter: APINewPresenter
    override fun initView() {
        mPresenter = APINewPresenter(this,this)
        titleBar_titleId.text="转移"
        // The field is declared further down, but its initializer runs at construction, before
        // initView, so this value is not overwritten. It is used only for the label below.
        mCanWithdraw = String2IntUtil.toDouble(intent.getStringExtra(STR_MONEY))
        tv_can_withdraw.text="当前可转移¥${mCanWithdraw}元"
        et_withdraw_count.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button is clickable with the oval background only while the field is
                // non-empty; clearing it greys the button out again.
                if(strUtils.isEmpty(s.toString())){
                    tv_commit_application.isClickable=false
                    tv_commit_application.setBackgroundResource(R.drawable.bg_circle_gray_canot_opt)
                }else{
                    tv_commit_application.isClickable=true
                    tv_commit_application.setBackgroundResource(R.drawable.bg_withdraw_oval)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }
    private var mCanWithdraw:Double = 0.0

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.tv_commit_application->{
                val map = hashMapOf<String,String>()
                // The typed text is sent as is, under the key "amount".
                map.put("amount",et_withdraw_count.text.toString())
                mPresenter.doHttp(this,UrlUtil.URL_TO_USER_BALANCE,map,Int_ZREO)
            }
            R.id.appBar_imgId->{
                finish()
            }
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        // Int_ZREO tags the transfer request made in onClick, so only replies to that request are
        // handled here.
        if (item.equals(Int_ZREO)){
            val resultbean = FastJsonUtils.toBean(result, ToBalanceBean::class.java)
            // Success needs code equal to Code_New_OK and a non-empty data list; any other reply
            // is ignored without feedback.
            if(resultbean.code.equals(Code_New_OK)&&resultbean.data!=null&&resultbean.data.size>0){
                ToastCommonUtils.showCommonToast(resultbean.data[0])
                finish()
                // Subscribers get the whole ToBalanceBean, and this still runs after finish, which
                // only schedules the close.
                EventBusManager.post(resultbean)
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        if (item.equals(Int_ZREO)){
            val baseresult = FastJsonUtils.toBean(result, BaseResult::class.java)
            // The failure body is read as a BaseResult, and a toast is shown only when its message
            // is non-empty.
            if (!strUtils.isEmpty(baseresult.message)){
                ToastCommonUtils.showCommonToast(baseresult.message)
            }
        }
    }

    override fun onDestroy() {
        // The guard covers a destroy that happens before initView assigned the presenter.
        if (::mPresenter.isInitialized){
            mPresenter.onDestory()
        }
        super.onDestroy()
    }

    companion object:ConstantStringValue{
        fun intentTo(context: Context,money:String){
            val intent= Intent(context,ToUserBalanceActivity::class.java)
            intent.putExtra(STR_MONEY,money)
            context.startActivity(intent)
        }
    }
}
