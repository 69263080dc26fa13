/*
 * Runs a multi-step withdrawal screen that sends the user's balance to a bank card or an Alipay
 * account. The launching intent supplies the balance, a tax rate and the starting step in flag.
 * onClick moves flag from an account-entry step (INT_ONE for bank, INT_TWO for Alipay) to an
 * amount-and-password step (INT_FOUR, INT_THREE), and setViewShow redraws the layout for each
 * step. Text watchers keep the confirm button in step with the fields. Requests go through
 * APINewPresenter and return to onMsgResult keyed by item: INT_ZREO and INT_TWO set the minimum
 * amount, and INT_ONE is the withdrawal itself.
 */
package com.elvofen.vip.ui.mine.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.CashWithDrawlPriceBean
import com.elvofen.vip.model.ReturnNewBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.main.activity.PaySuccessActivity
import com.elvofen.vip.ui.storeshop.activity.OpenBankActivity
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.BankCardEditText
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

import org.greenrobot.eventbus.EventBus

/**
 * Implements IReturnHttpListener so the presenter created in initView can report replies to
 * onMsgResult and onFail.
 */
@NBSInstrumented
class BankAlipayActivity : BaseActivity(), IReturnHttpListener {
    /**
     * Minimum withdrawal amount from the server; it stays 0.0 until a reply arrives, and
     * commitWithdrawApply skips the minimum check while it is 0.0.
     */
    var lowest_price: Double = 0.toDouble();
    /**
     * Bank holder name saved by the bank-card confirm step and sent as STR_REALNAME; it is set
     * before flag can become INT_FOUR, which the !! in commitWithdrawApply relies on.
     */
    var store_name: String? = null
    /**
     * Card number with spaces removed, saved at the same step and sent as STR_USER_NOTE.
     */
    var bankAccount: String? = null
    /**
     * Index of the chosen bank in image, parsed from OpenBankActivity's result; INT_ERROR means no
     * bank has been chosen yet and blocks the bank-card confirm step.
     */
    private var bank_name = INT_ERROR
    var user_money: String = "0"
    /**
     * Tax rate that is multiplied by the entered amount for the tax line; an exact 0.0 hides that
     * line.
     */
    var serviceCharge: Double = 0.0
    lateinit var presenter: APINewPresenter
    /**
     * The Alipay holder name and account are read and written through mPreferenceDelegates under
     * their keys, so the values saved at the Alipay confirm step pre-fill the fields on the next
     * visit.
     */
    var aliName by mPreferenceDelegates.preference(Context@this, STR_ALI_USERNAME, "")//支付宝户名
    var aliAccount by mPreferenceDelegates.preference(Context@this, STR_ALI_ACCOUNT, "")//支付宝账号
    /**
     * Current step: INT_ONE bank entry, INT_TWO Alipay entry, INT_FOUR bank amount, INT_THREE
     * Alipay amount; onClick, setViewShow, commitWithdrawApply and the watchers all branch on it.
     */
    var flag = INT_ZREO
    /**
     * Account type from STR_SHOPORSUPPLIER; it is sent as STR_TYPE only when it is not INT_ZREO.
     */
    var typeShopOrSupplier = INT_ZREO
    //设置开户银行logo图片
    var image = arrayListOf(
            R.mipmap.bank_of_china,
            R.mipmap.icbc,
            R.mipmap.agricultura_bank_o_china,
            R.mipmap.china_merchants_bank,
            R.mipmap.china_construction_bank,
            R.mipmap.bank_of_communications);


    /**
     * Parses each reply with gson according to the item tag passed to doHttp. Replies whose code
     * is not Code_New_OK are ignored, as are minimum-value replies with null data, which leaves
     * lowest_price at its last value.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_ZREO) {
            // Reply to getWithdrawMeny, parsed the same way as the INT_TWO reply below; whichever
            // of the two arrives last sets lowest_price.
            val mainData = gson.fromJson<CashWithDrawlPriceBean.MainData>(result, CashWithDrawlPriceBean.MainData::class.java)
            if (mainData.code == Code_New_OK) {
                if (null !== mainData.data) {
                    lowest_price = mainData.data!!.lowest
                }
            }
        } else if (item == INT_ONE) {
            // Withdrawal reply from commitWithdrawApply; only a success code leads anywhere.
            val bean = gson.fromJson<ReturnNewBean>(result, ReturnNewBean::class.java)
            if (bean.code == Code_New_OK) {
                //关闭已打开的提现页面
                if (null != WithdrawActivity.instance) {
                    WithdrawActivity.instance!!.finish()
                    WithdrawActivity.instance = null
                }
                //通知店铺信息变更
                EventBus.getDefault().post(UserEnum.ShopChange)
                val intent = Intent(this@BankAlipayActivity, PaySuccessActivity::class.java)
                // Passes INT_TWO under STR_FLAG, the same extra key this screen reads its own
                // starting step from.
                intent.putExtra(STR_FLAG, INT_TWO)
                startActivity(intent)
                finish()
            }
        } else if (item == INT_TWO) {
            val mainData = gson.fromJson<CashWithDrawlPriceBean.MainData>(result, CashWithDrawlPriceBean.MainData::class.java)
            if (mainData.code == Code_New_OK) {
                if (null !== mainData.data) {
                    lowest_price = mainData.data!!.lowest
                }
            }
        }

    }

    /*
    * 数据初始化
    * */
    override fun initView() {
        // Reads the launch extras first; STR_PRICE is both the balance used for checks and the
        // text of the maximum-amount label.
        user_money = intent.getStringExtra(STR_PRICE)
        serviceCharge = intent.getDoubleExtra(STR_SERVICE_CHARGE, 0.0)
        typeShopOrSupplier = intent.getIntExtra(STR_SHOPORSUPPLIER, INT_ZREO)
        val bankAlipay_largestMoneyTv = findViewById<TextView>(R.id.bankAlipay_largestMoneyTv)
        bankAlipay_largestMoneyTv.text = intent.getStringExtra(STR_PRICE) + "元"
        //设置按钮可用或不可用
        setButtonEnabled()

        // Created before any doHttp call; onDestroy checks isInitialized because this lateinit
        // field stays unset until this line runs.
        presenter = APINewPresenter(this, this)
        // Two minimum-value requests go out, tagged INT_ZREO and INT_TWO, and both replies write
        // lowest_price.
        getWithdrawMeny()
        presenter.doHttp(this, UrlUtil.URL_TBB_BANK_CARD_LOWEST_VALUE, HashMap(), INT_TWO)
        // flag comes from the launcher; a value other than INT_ONE or INT_TWO leaves the layout's
        // default visibility in place.
        flag = intent.getIntExtra(STR_FLAG, INT_ZREO)
        if (flag == INT_TWO) {
            setViewShow()
        } else if (flag == INT_ONE) {
            setViewShow()
        }
        // Only an exact 0.0 hides the tax line; INVISIBLE keeps its space in the layout.
        if (serviceCharge == 0.0) {
            findViewById<TextView>(R.id.tv_charge_number).visibility = View.INVISIBLE
        }
        // Pre-fill order matters: the holder name is set before the two account fields, so the
        // watcher run by zfbEt02's setText sees all three fields filled and can enable confirm
        // right away.
        val et01 = findViewById<EditText>(R.id.bankAlipay_user_name)
        et01.setText(aliName)
        val zfbEt01 = findViewById<EditText>(R.id.bankAlipay_zfbEt01)
        val zfbEt02 = findViewById<EditText>(R.id.bankAlipay_zfbEt02)
        zfbEt01.setText(aliAccount)
        zfbEt02.setText(aliAccount)
    }

    /*
   * 监听控件
   * */
    override fun onClick(view: View?) {
        // view is asserted non-null; the when handles the back button, the bank chooser, the
        // password link and the confirm button.
        when (view!!.id) {
            R.id.titleBar_returnId ->                 //返回键的点击事件
                finish()
            R.id.bankAlipay_chooseBankLinear -> {
                val intent = Intent(this@BankAlipayActivity, OpenBankActivity::class.java)
                // Request code INT_ZREO is the one onActivityResult matches.
                startActivityForResult(intent, INT_ZREO)
            }
            R.id.bankAlipay_setPwdTv -> {
                // Opens PasswordActivity with STR_FLAG set to INT_TWO; this screen does not wait
                // for a result.
                val intent = Intent(this@BankAlipayActivity, PasswordActivity::class.java)
                intent.putExtra(STR_FLAG, INT_TWO)
                startActivity(intent)
            }
            // Confirm acts by step: the entry steps validate and advance flag, and the amount
            // steps submit. The bank step checks the holder name and that a bank was chosen; the
            // card number is checked only by the watchers that enable this button.
            R.id.bankAlipay_confirmTv -> if (flag == INT_ONE) {
                // trim with it <= ' ' removes spaces and control characters at both ends only.
                var name = findViewById<EditText>(R.id.bankAlipay_nameEt).text.toString().trim({ it <= ' ' })//银行户名
                val NoBankAccount = findViewById<BankCardEditText>(R.id.bankAlipay_cardNumEt).text.toString().replace(" ", "")//银行账号
                if (TextUtils.isEmpty(name)) {
                    ToastCommonUtils.showCommonToast(this@BankAlipayActivity, "请输入户名")
                    return
                }
                if (bank_name == INT_ERROR) {
                    ToastCommonUtils.showCommonToast(this@BankAlipayActivity, "请选择开户银行")
                    return
                }
                // commitWithdrawApply reads these saved values rather than the input views.
                store_name = name
                bankAccount = NoBankAccount
                flag = INT_FOUR
                setViewShow()
            } else if (flag == INT_TWO) {
                // The Alipay account must be typed twice and match exactly; because these fields
                // are not trimmed, 'a@b' and 'a@b ' count as different.
                val zhifubao01 = findViewById<EditText>(R.id.bankAlipay_zfbEt01).text.toString()//支付宝字符串
                val zhifubao02 = findViewById<EditText>(R.id.bankAlipay_zfbEt02).text.toString()
                val name = findViewById<EditText>(R.id.bankAlipay_user_name).text.toString()
                if (TextUtils.isEmpty(zhifubao01) || TextUtils.isEmpty(zhifubao02)) {
                    ToastCommonUtils.showCommonToast(this@BankAlipayActivity, "支付宝账号不能为空")
                    return
                }
                if (!zhifubao01.equals(zhifubao02)) {
                    ToastCommonUtils.showCommonToast(this@BankAlipayActivity, "请确认支付宝账户相同")
                    return
                }
                if (StringUtils.isEmpty(name)) {
                    ToastCommonUtils.showCommonToast(this@BankAlipayActivity, "请确认支付宝用户名")
                    return
                }
                // Assigning the delegated properties stores the account and name for the next
                // visit; the account is saved as typed, and spaces are removed only when it is
                // submitted.
                aliAccount = zhifubao01
                aliName = name
                flag = INT_THREE
                setViewShow()
            } else if (flag == INT_THREE) {
                // Both amount steps submit, and commitWithdrawApply chooses the parameters by
                // flag.
                commitWithdrawApply()
            } else if (flag == INT_FOUR) {
                commitWithdrawApply()
            }
            else -> {
            }
        }
    }

    /**
     * 获取最低提现金额
     */
    fun getWithdrawMeny() {
        // Uses a literal path tagged INT_ZREO; onMsgResult handles the reply the same way as the
        // INT_TWO request in initView.
        presenter.doHttp(this, "tbb/bank-card/lowest-value", HashMap(), INT_ZREO)
    }

    /**
     * Redraws for the current flag by toggling the bank, Alipay and amount sections, the logo and
     * the title; any other flag value leaves the views untouched.
     */
    fun setViewShow() {
        if (flag == INT_ONE)
        //银行卡
        {
            findViewById<ImageView>(R.id.iv_change_type).setImageResource(R.mipmap.unionpay_logo)
            findViewById<TextView>(R.id.titleBar_titleId).text = "输入银行卡账号"
            findViewById<LinearLayout>(R.id.bankAlipay_bankLinearId).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.bankAlipay_alipayLinearId).visibility = View.GONE
            findViewById<LinearLayout>(R.id.bankAlipay_moneyLinearId).visibility = View.GONE
        } else if (flag == INT_TWO)
        //支付宝
        {
            findViewById<ImageView>(R.id.iv_change_type).setImageResource(R.mipmap.alipay_logo)
            findViewById<LinearLayout>(R.id.bankAlipay_bankLinearId).visibility = View.GONE
            findViewById<LinearLayout>(R.id.bankAlipay_alipayLinearId).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.bankAlipay_moneyLinearId).visibility = View.GONE
            findViewById<TextView>(R.id.titleBar_titleId).text = "输入支付宝帐号"
        } else //最终界面
            if (flag == INT_THREE) {
                // At the amount steps the top area is hidden, the label changes to submit, and
                // confirm stays disabled until the amount and password watchers both see text.
                findViewById<LinearLayout>(R.id.layout_top).visibility = View.GONE
                findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = false
                findViewById<LinearLayout>(R.id.bankAlipay_bankLinearId).visibility = View.GONE
                findViewById<LinearLayout>(R.id.bankAlipay_alipayLinearId).visibility = View.GONE
                findViewById<LinearLayout>(R.id.bankAlipay_moneyLinearId).visibility = View.VISIBLE
                findViewById<TextView>(R.id.titleBar_titleId).text = "提现到支付宝"
                findViewById<Button>(R.id.bankAlipay_confirmTv).setText("提交")
            } else if (flag == INT_FOUR) {
                findViewById<LinearLayout>(R.id.layout_top).visibility = View.GONE
                findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = false
                findViewById<LinearLayout>(R.id.bankAlipay_bankLinearId).visibility = View.GONE
                findViewById<LinearLayout>(R.id.bankAlipay_alipayLinearId).visibility = View.GONE
                findViewById<LinearLayout>(R.id.bankAlipay_moneyLinearId).visibility = View.VISIBLE
                findViewById<TextView>(R.id.titleBar_titleId).text = "提现到银行卡"
                findViewById<Button>(R.id.bankAlipay_confirmTv).setText("提交")
            }
    }

    /**
     * 提交支付宝或者银行卡提现申请
     */
    fun commitWithdrawApply() {
        // Checks run in order: amount filled, password filled, then, only when user_money is
        // non-empty, the amount must parse, be nonzero, not exceed the balance and not fall below
        // a nonzero minimum. Example with balance '100' and lowest 10: '120' gives surplus -20 and
        // the balance toast, '5' gives the minimum toast, and '50' passes.
        var withdraw_price = findViewById<EditText>(R.id.bankAlipay_moneyEt).text.toString().trim({ it <= ' ' }) //提现金额
        val pwd = findViewById<EditText>(R.id.bankAlipay_pwdEt).text.toString().trim({ it <= ' ' })
        if (strUtils.isEmpty(withdraw_price)) {
            ToastCommonUtils.showCommonToast(this@BankAlipayActivity, "请输入提现金额")
            return
        }
        if (strUtils.isEmpty(pwd)) {
            ToastCommonUtils.showCommonToast(this@BankAlipayActivity, "请输入支付密码")
            return
        }
        if (!strUtils.isEmpty(user_money)) {
            val amount = withdraw_price.toDoubleOrNull()
            if (amount == null) {
                ToastCommonUtils.showCommonToast(this@BankAlipayActivity, "请输入正确的提现金额")
                return
            }
            val surplus = user_money.toDouble() - amount
            // This is a numeric comparison, so any way of writing zero matches.
            if (surplus < 0 || amount == 0.0) {
                ToastCommonUtils.showCommonToast(this@BankAlipayActivity, "可提现余额不足")
                return
            }
            // A lowest_price of 0.0 means no minimum was received, so this check is skipped.
            if (lowest_price > amount && lowest_price != 0.0) {
                ToastCommonUtils.showCommonToast(this@BankAlipayActivity, "最小提现金额为" + lowest_price + "元")
                return
            }
        }

        // The trimmed amount text is sent as typed rather than the parsed Double, so '50.0' stays
        // '50.0'.
        val params = HashMap<String, String>()
        params.put(STR_AMOUNT, withdraw_price) //提现金额
        // INT_FOUR is the bank path and sends process type INT_TWO; the only other caller step,
        // INT_THREE, takes the Alipay branch with process type INT_ONE.
        if (flag == INT_FOUR) {
            // 银行卡：卡号（上一步已去掉空格）、开户银行和户名
            params.put(STR_PROCESS_TYPE, INT_TWO.toString())
            params.put(STR_USER_NOTE, bankAccount!!)
            // The bank name shown in txt_name, written by onActivityResult from the STR_NAME
            // extra.
            params.put(STR_BANK_ACCOUNT_NAME, findViewById<TextView>(R.id.txt_name).text.toString())
            params.put(STR_REALNAME, store_name!!)
        } else {
            params.put(STR_PROCESS_TYPE, INT_ONE.toString())//流程类型
            //支付宝账户存输入界面上一页输入的
            params.put(STR_USER_NOTE, aliAccount.replace(" ", ""))
            // The holder name is read from the input view at submit time, not from aliName.
            params.put(STR_REALNAME, findViewById<EditText>(R.id.bankAlipay_user_name).getText().toString())
        }
        params.put(STR_PASSWORD, pwd) //支付密码
        if (typeShopOrSupplier != INT_ZREO) {
            params.put(STR_TYPE, typeShopOrSupplier.toString())
        }
        // Tagged INT_ONE so the reply reaches the success branch of onMsgResult.
        presenter.doHttp(this@BankAlipayActivity, UrlUtil.URL_SUP_INDEX_SUPPLIE_GET_CASH, params, INT_ONE)
    }

    /*
    * 成功回调
    * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == INT_ZREO && resultCode == Activity.RESULT_OK) {
            // STR_BANK_ID comes back as a string and is parsed into an index into image, so it
            // must be 0 to 5 to pick one of the six logos; for example, '2' shows the third logo.
            bank_name = data!!.getStringExtra(STR_BANK_ID).toInt()
            // Shows the chosen-bank row, then hides the choose prompt below.
            findViewById<LinearLayout>(R.id.bankAlipay_bankImgRelative).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.itemBankChoose_imgId).setImageResource(image[bank_name])
            findViewById<TextView>(R.id.txt_name).text = data.getStringExtra(STR_NAME)
            findViewById<TextView>(R.id.bankAlipay_bankImgChoose).visibility = View.GONE
        }
    }
    /**
     * 按钮可用或不可用
     */
    private fun setButtonEnabled() {
        // Each watcher updates the confirm button only while flag matches the step whose fields it
        // watches, so edits at other steps leave the button alone. At the bank step it needs a
        // name, a card number and a chosen bank.
        findViewById<EditText>(R.id.bankAlipay_nameEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (flag == 1) {
                    val name = findViewById<EditText>(R.id.bankAlipay_nameEt).text.toString().trim({ it <= ' ' })
                    val NoBankAccount = findViewById<BankCardEditText>(R.id.bankAlipay_cardNumEt).text.toString().trim()
                    if (strUtils.isEmpty(name) || strUtils.isEmpty(NoBankAccount)) {
                        findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = false
                    } else {
                        if (bank_name == -1) {
                            findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = false
                        } else {
                            findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = true
                        }
                    }
                }
            }
        })
        // Same rule as the name watcher, so typing in either field updates the button.
        findViewById<BankCardEditText>(R.id.bankAlipay_cardNumEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (flag == 1) {
                    val name = findViewById<EditText>(R.id.bankAlipay_nameEt).text.toString().trim({ it <= ' ' })
                    val NoBankAccount = findViewById<BankCardEditText>(R.id.bankAlipay_cardNumEt).text.toString().trim()
                    if (strUtils.isEmpty(name) || strUtils.isEmpty(NoBankAccount)) {
                        findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = false
                    } else {
                        if (bank_name == -1) {
                            findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = false
                        } else {
                            findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = true
                        }
                    }
                }
            }
        })
        // At the Alipay step both account fields and the holder name must be non-empty; whether
        // the two accounts match is checked only on confirm.
        findViewById<EditText>(R.id.bankAlipay_zfbEt01).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (flag == 2) {
                    val name = findViewById<EditText>(R.id.bankAlipay_zfbEt01).text.toString().trim({ it <= ' ' })
                    val NoBankAccount = findViewById<EditText>(R.id.bankAlipay_zfbEt02).text.toString().trim({ it <= ' ' })
                    val userName = findViewById<EditText>(R.id.bankAlipay_user_name).text.toString().trim({ it <= ' ' })
                    if (strUtils.isEmpty(name) || strUtils.isEmpty(NoBankAccount) || strUtils.isEmpty(userName)) {
                        findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = false
                    } else {
                        findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = true
                    }
                }
            }
        })
        // Same rule for the second account field, written as a single boolean expression.
        findViewById<EditText>(R.id.bankAlipay_zfbEt02).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (flag == 2) {
                    val name = findViewById<EditText>(R.id.bankAlipay_zfbEt01).text.toString().trim({ it <= ' ' })
                    val NoBankAccount = findViewById<EditText>(R.id.bankAlipay_zfbEt02).text.toString().trim({ it <= ' ' })
                    val userName = findViewById<EditText>(R.id.bankAlipay_user_name).text.toString().trim({ it <= ' ' })
                    findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = !(strUtils.isEmpty(name) || strUtils.isEmpty(NoBankAccount) || strUtils.isEmpty(userName))
                }
            }
        })
        // The amount watcher gates confirm at the amount steps and also recomputes the tax line on
        // every edit, at any step. Example: serviceCharge 0.2 and '50' give 10.0, formatted by
        // NumberUtils.getDoubleTwoString; unparseable text such as '.' counts as 0.0.
        findViewById<EditText>(R.id.bankAlipay_moneyEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (flag == 3 || flag == 4) {
                    val withdrawMoney = findViewById<EditText>(R.id.bankAlipay_moneyEt).text.toString().trim({ it <= ' ' })
                    val pwd = findViewById<EditText>(R.id.bankAlipay_pwdEt).text.toString().trim({ it <= ' ' })
                    findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = !(strUtils.isEmpty(withdrawMoney) || strUtils.isEmpty(pwd))
                }
                if (serviceCharge != 0.0 && !TextUtils.isEmpty(editable.toString())) {
                    val i = (editable.toString().toDoubleOrNull() ?: 0.0) * serviceCharge
                    findViewById<TextView>(R.id.tv_charge_number).setText("个人所得税:¥" + NumberUtils.getDoubleTwoString(i))
                } else {
                    findViewById<TextView>(R.id.tv_charge_number).setText("个人所得税:¥0.00")
                }
            }
        })
        // Password edits gate the button by the same rule as amount edits but leave the tax line
        // alone.
        findViewById<EditText>(R.id.bankAlipay_pwdEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (flag == 3 || flag == 4) {
                    val withdrawMoney = findViewById<EditText>(R.id.bankAlipay_moneyEt).text.toString().trim({ it <= ' ' })
                    val pwd = findViewById<EditText>(R.id.bankAlipay_pwdEt).text.toString().trim({ it <= ' ' })
                    findViewById<Button>(R.id.bankAlipay_confirmTv).isEnabled = !(strUtils.isEmpty(withdrawMoney) || strUtils.isEmpty(pwd))
                }
            }
        })
    }

    override fun onFail(item: Int, result: String) {

    }

    /**
     * Supplies the layout whose ids every findViewById call in this class looks up.
     */
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_bank_alipay
    }

    override fun onDestroy() {
        // presenter is lateinit and set in initView; this check avoids
        // UninitializedPropertyAccessException if the activity is destroyed before that.
        if (this::presenter.isInitialized) {
            presenter.onDestory()
        }
        super.onDestroy()
    }
}
