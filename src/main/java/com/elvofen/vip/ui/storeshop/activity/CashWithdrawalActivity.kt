/*
 * Runs a withdrawal screen that takes the available balance, a type value and a tax rate from the
 * intent, then loads the minimum amount and the user's bank cards through the presenter. Each
 * response comes back to onMsgResult under the tag it was sent with. The chosen card lives in
 * bankBean, which can be filled from the card list, from SelectBankListActivity's result, or
 * cleared by a DelBankCardEvent. Submitting opens a password dialog, and its confirm button checks
 * the amount against lowestPrice and mastPrice before sendWithdraw posts the request. The EventBus
 * subscription lasts from onCreate to onDestroy.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.bumptech.glide.Glide
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.BankListBean
import com.elvofen.vip.model.CashWithDrawlPriceBean
import com.elvofen.vip.model.ReturnNewBean
import com.elvofen.vip.model.event.DelBankCardEvent
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.main.activity.PaySuccessActivity
import com.elvofen.vip.ui.mine.activity.PasswordActivity
import com.elvofen.vip.utils.tool.MoneyInputFilter
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.PassWrodDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_cash_withdrawal.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 提现页面
 */
@NBSInstrumented
class CashWithdrawalActivity : BaseActivity(), IReturnHttpListener {

    /**
     * Assigned in initView and released in onDestroy.
     */
    lateinit var presenter: APINewPresenter
    /**
     * Stays 0.0 until the Int_ZREO response succeeds, so until then any non-empty amount enables
     * submit.
     */
    var lowestPrice = 0.0//最低提现金额
    /**
     * Read from the intent and sent as STR_TYPE with the withdrawal.
     */
    var typeShopOrSupplier: Int = Int_ZREO
    /**
     * A rate multiplied by the typed amount to get the tax shown; zero hides the tax label.
     */
    var serviceCharge = 0.0
    /**
     * A null value blocks submit; sendWithdraw reads the card number, bank name and real name from
     * it.
     */
    var bankBean: BankListBean.Data? = null
    /**
     * lateinit, assigned only in setDilog, so every handler that reads it must run after the
     * submit button has built the dialog.
     */
    lateinit var dialog: PassWrodDialog
    /**
     * Upper bound for the amount and the balance shown on screen.
     */
    var mastPrice = 0.00
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_cash_withdrawal

    }

    override fun initView() {
        val mMamStr = intent.getStringExtra(STR_PRICE)
        mastPrice = mMamStr.toDouble()
        typeShopOrSupplier = intent.getIntExtra(STR_SHOPORSUPPLIER, Int_ZREO)
        serviceCharge = intent.getDoubleExtra(STR_SERVICE_CHARGE, 0.00)
        // Shows two decimals, e.g. 1234.5 is shown as 1234.50.
        tv_current_balance.text = ("当前可提现" + "%.2f".format(mastPrice) + "元")
        titleBar_titleId.text = "提现"
        setEdtBtn()
        presenter = APINewPresenter(this, this)
        // The last argument tags the request; onMsgResult branches on it (Int_ZREO lowest value,
        // Int_ONE card list, Int_TWO withdrawal).
        presenter.doHttp(this, UrlUtil.URL_TBB_BANK_CARD_LOWEST_VALUE, HashMap<String, String>(), Int_ZREO)
        presenter.doHttp(this, UrlUtil.URL_TBB_BANK_CARD_LIST, HashMap<String, String>(), Int_ONE)
        // A second watcher on the same field; setEdtBtn registered the first, and both run on
        // every change.
        edt_withdraw_price.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                if (serviceCharge != 0.0 && !TextUtils.isEmpty(s.toString())) {
                    // E.g. typing 100 with a rate of 0.05 shows ¥5.00.
                    tv_charge_number.text = ("个人所得税:" + "¥" + NumberUtils.getDoubleTwoString(s.toString().toDouble() * serviceCharge))
                } else {
                    tv_charge_number.text = ("个人所得税:" + "¥0.00")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // INVISIBLE keeps the label's space in the layout while hiding it.
        if (0.0 == serviceCharge) {
            tv_charge_number.visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_seting_password -> {//设置密码
                dialog.dismiss()
                val intent = Intent(this, PasswordActivity::class.java)
                intent.putExtra(STR_FLAG, Int_TWO)
                startActivity(intent)
            }
            R.id.btn_submit -> {
                // Checked before the dialog is built, so no password is asked for without a card.
                if (bankBean == null) {
                    ToastCommonUtils.showCommonToast("请先添加银行卡")
                    return
                }
                setDilog()

            }
            R.id.titleBar_leftId -> finish()
            R.id.layout_add_bank_card -> {
                setStartBankList()
            }
            R.id.constraintLayout_data -> {
                setStartBankList()
            }
            R.id.tv_dilog_cancel -> {
                dialog.dismiss()
            }
            R.id.tv_dilog_confirm -> { //dilog确定
                try {
                    // The password must be at least four characters; the dialog stays open
                    // otherwise.
                    if (strUtils.isEmpty(dialog.editTextPassWord.text.toString()) || dialog.editTextPassWord.text.toString().length < 4) {
                        ToastCommonUtils.showCommonToast(this,"请输入正确的密码")
                        return

                    }
                    dialog.dismiss()
                    // An empty amount returns silently after the dialog is closed.
                    if (strUtils.isEmpty(edt_withdraw_price.text.toString())) {
                        return
                    }


                    // 判断金额有效性
                    if (lowestPrice <= edt_withdraw_price.text.toString().toDouble() && mastPrice >= edt_withdraw_price.text.toString().toDouble()) {
                        sendWithdraw()
                    } else {
                        ToastCommonUtils.showCommonToast(this,"您提现的金额有误，请检查可提现金额")
                    }

                } catch (e: Exception) {
                    // Any exception, such as a failed number parse, is shown as a toast of its
                    // text.
                    ToastCommonUtils.showCommonToast(e.toString())
                }
            }
        }
    }

    private fun setStartBankList() {
        val intent = Intent(this, SelectBankListActivity::class.java)
        // Int_ZREO is the request code checked in onActivityResult.
        startActivityForResult(intent, Int_ZREO)//==>onActivityResult
    }

    fun sendWithdraw() {
        // Re-checks the card, since a DelBankCardEvent may have cleared it after the dialog
        // opened.
        val dataBean = bankBean ?: return// 检测是否添加了银行卡
        val map = HashMap<String, String>()
        map[STR_AMOUNT] = edt_withdraw_price.text.toString()//提现金额

        map[STR_PROCESS_TYPE] = Int_TWO.toString()// 提现到
        // Spaces are stripped, e.g. "6222 0000 1234" is sent as "622200001234".
        map[STR_USER_NOTE] = dataBean.card_no.replace(" ", "")// 银行卡号
        map[STR_BANK_ACCOUNT_NAME] = dataBean.bank_name// 银行卡名称
        map[STR_REALNAME] = dataBean.real_name// 持有人真实名称
        // The dialog was dismissed, but the instance still holds the typed password.
        map[STR_PASSWORD] = dialog.editTextPassWord.text.toString()


        // The withdrawal request is sent only when typeShopOrSupplier is not Int_ZREO; with
        // Int_ZREO this method returns without any request.
        if (typeShopOrSupplier != Int_ZREO) {// 为sup
            map[STR_TYPE] = typeShopOrSupplier.toString()
            // Tagged Int_TWO so the success branch of onMsgResult handles the reply.
            presenter.doHttp(this, UrlUtil.URL_SUP_INDEX_SUPPLIE_GET_CASH, map, Int_TWO)
        }
    }

    fun setDilog() {
        // A new dialog is built on every submit, with this activity as its click listener, so the
        // cancel, confirm and set-password clicks arrive in onClick.
        dialog = PassWrodDialog(this, R.style.CustomDialog, this)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Int_ZREO && resultCode == Activity.RESULT_OK) {//返回的数据
            // The result extra carries the chosen card as JSON, parsed into the same Data type the
            // card list uses.
            val parseObject = gson.fromJson(data!!.getStringExtra(STR_DATA), BankListBean.Data::class.java)
            bankBean = parseObject
            if (bankBean != null) {
                layout_add_bank_card.visibility = View.GONE// 隐藏添加银行卡
                constraintLayout_data.visibility = View.VISIBLE//显示银行卡
                tv_bank_name.text = parseObject.bank_name
                val mBankNumStr = parseObject.card_no

                // Cleared first, because the tail text is only filled in when the stripped number
                // is longer than four characters.
                tv_bank_card.text = " "
                if (!strUtils.isEmpty(mBankNumStr)) {
                    //处理银行卡号，尾号
                    val cardNumber = mBankNumStr.toString()
                    val replace = cardNumber.replace(" ", "")//去除空字符
                    if (replace.length > Int_FOUR) {
                        // E.g. "6222 0000 1234 5678" becomes "（尾号5678）".
                        tv_bank_card.text = ("（" + "尾号" + replace.substring(replace.length - Int_FOUR, replace.length) + "）")
                    }

                    if (!strUtils.isEmpty(parseObject.bank_logo)) {
                        // The logo is only loaded when the card number is non-empty, because this
                        // call sits inside that check.
                        Glide.with(this@CashWithdrawalActivity)
                                .load(parseObject.bank_logo)
                                .into(iv_bank)
                    }
                }

            }
        }

    }

    /**
     * Limits input to two decimals and a maximum of 1000000000.0, and ties the submit button to
     * the typed amount.
     */
    fun setEdtBtn() {
        val filter = MoneyInputFilter()
        filter.setDecimalLength(2)
        filter.setMaxValue(1000000000.0)

        val filters = arrayOf<InputFilter>(filter)
        edt_withdraw_price.filters = filters

        edt_withdraw_price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!strUtils.isEmpty(edt_withdraw_price.text.toString())) {
                    // Below the minimum the button is disabled, yet it still gets the white text
                    // color, because only an empty field switches to color_f3.
                    btn_submit.isEnabled = edt_withdraw_price.text.toString().toDouble() >= lowestPrice
                    btn_submit.setTextColor(ContextCompat.getColor(this@CashWithdrawalActivity, R.color.white))
                } else {
                    btn_submit.isEnabled = false
                    btn_submit.setTextColor(ContextCompat.getColor(this@CashWithdrawalActivity, R.color.color_f3))
                }
                // Keeps the selected state equal to the enabled state, so selected-state drawables
                // follow it.
                btn_submit.isSelected = btn_submit.isEnabled
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })


    }

    /**
     * Routes each response by the tag given to doHttp.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {//获取最低提现值
            val mainData = gson.fromJson(result, CashWithDrawlPriceBean.MainData::class.java)
            // Only a Code_New_OK reply updates the minimum and the hint.
            if (mainData.code == Code_New_OK) {
                val data = mainData.data
                lowestPrice = data.lowest
                edt_withdraw_price.hint = ("提现金额大于等于" + lowestPrice + "元")
            }
        } else if (item == Int_ONE) {//获取银行卡列表
            val mainData = gson.fromJson(result, BankListBean.MainData::class.java)
            val mData = mainData.data
            if (mData != null) {
                // The first card in the list becomes the default selection.
                if (mData.size > Int_ZREO) {
                    bankBean = mData.first()

                    val mBankNumStr = mData.first().card_no
                    // Unlike onActivityResult, spaces are not stripped here, so the last four
                    // characters are taken as sent.
                    if (mBankNumStr.length > Int_FOUR) {
                        tv_bank_card.text = ("（" + "尾号" + mBankNumStr.substring(mBankNumStr.length - Int_FOUR, mBankNumStr.length) + "）")
                    }

                    tv_bank_name.text = mData.first().bank_name
                    // The logo is loaded without an empty check, unlike the selection path.
                    Glide.with(this@CashWithdrawalActivity)
                            .load(mData.first().bank_logo)
                            .into(iv_bank)
                    layout_add_bank_card.visibility = View.GONE
                    constraintLayout_data.visibility = View.VISIBLE

                } else {
                    layout_add_bank_card.visibility = View.VISIBLE
                    constraintLayout_data.visibility = View.GONE
                }
            }
        } else if (item == Int_TWO) {//提现商户
            val parseObject = gson.fromJson(result, ReturnNewBean::class.java)
            // On success this posts UserEnum.ShopChange, opens PaySuccessActivity with flag
            // Int_TWO and closes this screen; on any other code nothing happens.
            if (parseObject.code == Code_New_OK) {

                EventBus.getDefault().post(UserEnum.ShopChange)
                val intent = Intent(this, PaySuccessActivity::class.java)
                intent.putExtra(STR_FLAG, Int_TWO)
                startActivity(intent)
                finish()
            }
        } else if (item == Int_THREE) {//供应商系统


        }


    }

    override fun onFail(item: Int, result: String) {
    }

    override fun onDestroy() {
        // The check keeps onDestroy from touching presenter if initView never assigned it.
        if (::presenter.isInitialized) {
            presenter.onDestory()
        }
        // Pairs with the registration in onCreate.
        EventBusManager.unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so the view changes below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: DelBankCardEvent) {
        // The selected card is cleared along with its views.
        bankBean = null
        layout_add_bank_card.visibility = View.VISIBLE
        constraintLayout_data.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        // Registered before super.onCreate and unregistered in onDestroy.
        EventBusManager.register(this)
        super.onCreate(savedInstanceState)
    }
}
