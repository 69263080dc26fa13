/*
 * Drives the screen where a supplier withdraws their deposit, and rebuilds it from server replies
 * each time it resumes. onResume requests the current step. onMsgResult then routes every reply by
 * the integer tag given to doHttp: steps 1 and 2 fetch the condition check and the publicity
 * status, step 3 fetches the deposit balance, and step 4 only shows the finished layout. Click
 * handlers send the publicity toggle, quit application and withdrawal requests, and their replies
 * return to the same dispatcher. The four condition rows share state through their label text,
 * which isCanOpt writes and the commit button reads.
 */
package com.elvofen.vip.ui.supplier.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.BackDepositCheckBean
import com.elvofen.vip.model.BackPublicityBean
import com.elvofen.vip.model.BackPublicityStepBean
import com.elvofen.vip.model.BackSupplierResultBean
import com.elvofen.vip.model.BalanceDespositFindBean
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogBayBayPop
import com.elvofen.vip.ui.dialog.DialogPopSelect
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_withdraw_deposit.*

class WithdrawDespositActivity : BaseActivity(), IReturnHttpListener {

    // Created in initView. Every request passes this activity as the listener, so each reply
    // arrives in onMsgResult or onFail under the tag given to doHttp.
    private lateinit var mPresenter: APINewPresenter
    // Read from the launching intent and forwarded to CustomHtmlActivity and
    // FundsManagementActivity. When it is empty, the rejection link click does nothing.
    private var back_order_url: String? = ""
    // Set only by the condition check reply (tag Int_ZREO). Until that reply arrives it stays
    // 0.00, so the funds row treats the account as having no balance.
    private var supplier_money: Double? = 0.00//供货商金额
    private var freezeFunds: Double? = 0.00//冻结资金
    // Used only to build the funds-abnormal label. The funds row click does not consult it.
    private var userPriceClose: Double? = 0.00//待结算


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_withdraw_deposit
    }

    override fun initView() {
        back_order_url = intent.getStringExtra("back_order_url")
        mPresenter = APINewPresenter(this, this)
        titleBar_titleId.text = "提取保证金"
    }


    // v is unwrapped with !!, so this must receive a real view. Each case matches one clickable id
    // in the layout.
    override fun onClick(v: View?) {
        when (v!!.id) {
            //返回
            R.id.titleBar_leftImage -> {
                finish()
            }
            // 驳回跳转
            R.id.ll_con_download -> {
                if (!strUtils.isEmpty(back_order_url)) {
                    var intent = Intent(this, CustomHtmlActivity::class.java)
                    intent.putExtra(STR_LINK, back_order_url)
                    startActivity(intent)
                }
            }
            //各项均已完成后提交退出申请
            R.id.tv_commit_application -> {
                // The four row labels gate submission. isCanOpt writes the done label only when
                // the check reply found nothing left to handle. Any other text blocks the request
                // and toasts the first unmet condition, including a label that no check reply has
                // set yet.
                if (tv_deal_downgoods.text.toString() != "已完成") {
                    ToastCommonUtils.showCommonToast("存在未下架商品")
                    return
                }
                if (tv_deal_order.text.toString() != "已完成") {
                    ToastCommonUtils.showCommonToast("存在待完成订单")
                    return
                }
                if (tv_deal_aftersale.text.toString() != "已完成") {
                    ToastCommonUtils.showCommonToast("存在未处理售后")
                    return
                }
                if (tv_exception_funds.text.toString() != "已完成") {
                    ToastCommonUtils.showCommonToast("存在资金异常")
                    return
                }
                // The progress dialog stays up until the quit reply (tag Int_FIVE) arrives. On
                // success that reply reloads the step.
                setShowProgress()
                httpQuitShop()
            }
            //    存在待完成订单
            R.id.ll_con_order -> {
                var intent = Intent(this, SupplierOrderActivity::class.java)
                intent.putExtra(STR_TYPE, 0)
                this.startActivity(intent)
            }
            //    存在资金异常
            R.id.ll_con_funds -> {
                // Only balance and frozen funds decide which tag is passed on, and amounts under
                // 0.01 count as zero. For example, supplier_money 0.005 with freezeFunds 0.0
                // passes Int_ONE, while supplier_money 3.2 passes Int_ZREO.
                if ((supplier_money ?: 0.0) >= 0.01 || (freezeFunds ?: 0.0) >= 0.01){
                    FundsManagementActivity.intentTo(this,back_order_url,Int_ZREO)
                }else{
                    FundsManagementActivity.intentTo(this,back_order_url,Int_ONE)
                }
            }
            //    存在未处理售后
            R.id.ll_con_after_sale -> {
                var intent = Intent(this, LiveShopActivity::class.java)
                this.startActivity(intent)

            }
            //    公示开关
            R.id.rl_con_back_switch -> {
                    // This handler never sets the switch itself. The switch changes only when the
                    // open or close reply succeeds, and a failed reply reloads the step instead.
                    if (switch_is_private.isChecked) {
                        // Closing asks for confirmation because reopening restarts the publicity
                        // count. Opening, in the else branch, sends its request directly.
                        var dialog = DialogPopSelect(this@WithdrawDespositActivity, "是否关闭公示，再次开启需重新计时", "关闭", "取消")
                        XPopup.Builder(this@WithdrawDespositActivity)
                                .enableDrag(false).dismissOnTouchOutside(true)
                                .moveUpToKeyboard(false).asCustom(dialog)
                                .show()
                        dialog.setDialogSelectClickListener(object : DialogPopSelect.DialogSelectClickListener {
                            override fun positiveClick() {

                                httpBackBondClose()
                            }

                            // Cancel leaves both the switch and the server state unchanged.
                            override fun passtiveClick() {

                            }

                        })
                    }else{
                        httpBackBondOpen()
                    }
            }
            //    提取保证金
            R.id.tv_take_desposit -> {
                httpBackSupplierMoney()
            }


        }

    }


    /**
     * 获取提取条件检查
     */
    private fun httpBackBondCheck() {
        // Sent without a progress dialog. The step reply for states 1 and 2 issues it alongside
        // httpBackBondStatus.
        var map = HashMap<String, String>()
        map["supplierId"] = UserInfoHelper.instance().supplier_id
        mPresenter.doHttp(this@WithdrawDespositActivity, UrlUtil.URL_BACK_DEPOSIT_CHECK, map, Int_ZREO)
    }

    /**
     * 开启公示
     */
    private fun httpBackBondOpen() {
        setShowProgress()
        var map = HashMap<String, String>()
        map["supplierId"] = UserInfoHelper.instance().supplier_id
        // The reply arrives under Int_ONE. Success checks the switch; failure toasts the message
        // and reloads the step.
        mPresenter.doHttp(this@WithdrawDespositActivity, UrlUtil.URL_BACK_BOND_OPEN, map, Int_ONE)


    }

    /**
     * 取消公示
     */
    private fun httpBackBondClose() {
        setShowProgress()
        var map = HashMap<String, String>()
        map["supplierId"] = UserInfoHelper.instance().supplier_id
        // The reply arrives under Int_TWO. Success unchecks the switch; failure goes through
        // onFail, which reloads the step.
        mPresenter.doHttp(this@WithdrawDespositActivity, UrlUtil.URL_BACK_BOND_CLOSE, map, Int_TWO)

    }

    /**
     * 公示状态
     */
    private fun httpBackBondStatus() {

        var map = HashMap<String, String>()
        map["supplierId"] = UserInfoHelper.instance().supplier_id
        // Answered under Int_THREE, which sets the switch and the publicity day label.
        mPresenter.doHttp(this@WithdrawDespositActivity, UrlUtil.URL_BACK_BOND_STATUS, map, Int_THREE)

    }

    /**
     * 公示步骤
     */
    private fun httpBackBondStep() {
        var map = HashMap<String, String>()
        map["supplierId"] = UserInfoHelper.instance().supplier_id
        // Central refresh. Its Int_FOUR reply decides which layout is visible and which follow-up
        // requests run. It is called on every resume, after a successful quit application, and
        // after a failed publicity toggle.
        mPresenter.doHttp(this@WithdrawDespositActivity, UrlUtil.URL_SBACK_BOND_STEP, map, Int_FOUR)

    }


    /**
     * 退出申请
     *
     */
    private fun httpQuitShop() {
        var map = HashMap<String, String>()
        map["supplierId"] = UserInfoHelper.instance().supplier_id
        mPresenter.doHttp(this@WithdrawDespositActivity, UrlUtil.URL_QUIT_SHOP_APPLICATION, map, Int_FIVE)

    }

    /**
     * 保证金余额
     */
    private fun httpGetBalanceDeposit() {

        var map = HashMap<String, String>()
        map["supplierId"] = UserInfoHelper.instance().supplier_id
        // Requested only in step 3, where the balance row is visible.
        mPresenter.doHttp(this@WithdrawDespositActivity, UrlUtil.URL_BALANCE_DESPOSIT, map, Int_SIX)

    }

    /**
     * 申请提取余额
     */
    private fun httpBackSupplierMoney() {
        setShowProgress()
        var map = HashMap<String, String>()
        map["supplierId"] = UserInfoHelper.instance().supplier_id
        // The Int_SEVEN reply ends in a DialogBayBayPop whether it succeeds or fails.
        mPresenter.doHttp(this@WithdrawDespositActivity, UrlUtil.URL_BACK_SUPPLIER_MONEY, map, Int_SEVEN)

    }


    @SuppressLint("SetTextI18n")
    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        if (item == Int_ZREO) {
            var beanCheck = FastJsonUtils.toBean<BackDepositCheckBean>(result, BackDepositCheckBean::class.java)
            // Rows are filled only when the check succeeds with data; otherwise they keep their
            // previous text. The raw reply is logged in either case.
            if (beanCheck.code == Code_New_OK && beanCheck.data != null) {
                var goodCount = String2IntUtil.toInt(beanCheck.data.goodCount)//上架商品数量
                var orderCount = String2IntUtil.toInt(beanCheck.data.orderCount)//待完成订单数量
                var backOrderCount = String2IntUtil.toInt(beanCheck.data.backOrderCount)//退货的数量

                // A zero count marks the row done, and any other count makes its button
                // actionable.
                if (goodCount == 0) {
                    isCanOpt(false, tv_deal_downgoods)

                } else {
                    isCanOpt(true, tv_deal_downgoods, "去下架")
                }
                tv_wait_down_goods.text = "存在" + goodCount + "件上架中商品"
                if (orderCount == 0) {
                    isCanOpt(false, tv_deal_order)

                } else {
                    isCanOpt(true, tv_deal_order, "去查看")
                }
                tv_undone_orders.text = "存在" + orderCount + "个待完成订单"
                if (backOrderCount == 0) {
                    isCanOpt(false, tv_deal_aftersale)

                } else {
                    isCanOpt(true, tv_deal_aftersale, "去查看")
                }
                tv_undone_aftersale.text = "当前存在" + backOrderCount + "个未处理订单"
                supplier_money = String2IntUtil.toDouble(beanCheck.data.supplier_money)//供应商金额
                freezeFunds = String2IntUtil.toDouble(beanCheck.data.frozen_money)//冻结金额
                userPriceClose = String2IntUtil.toDouble(beanCheck.data.userPriceClose)//待结算
                tv_exit_goods.text = "存在资金异常"
                var builder = StringBuffer()
                // Amounts below 0.01 are treated as settled. When any amount is set, the label
                // lists the matching items. For example, balance 5.0, pending 0.0 and frozen 1.0
                // append the balance and frozen items; the trailing comma is then dropped and the
                // abnormal suffix appended.
                if (supplier_money!!>=0.01||userPriceClose!!>=0.01||freezeFunds!!>=0.01){
                    builder.append("存在")
                    if (supplier_money!! >= 0.01) {
                        builder.append("余额未提取，")
                    }
                    if (userPriceClose!! >= 0.01) {
                        builder.append("待结算金额，")
                    }
                    if (freezeFunds!! >= 0.01) {
                        builder.append("冻结资金，")
                    }
                    if (builder.endsWith("，")) {
                        tv_exit_goods.text = builder.substring(0, builder.length - 1) + "异常"
                    } else {
                        tv_exit_goods.text = builder
                    }
                    isCanOpt(true,tv_exception_funds,"去查看")
                }else{
                    tv_exit_goods.text = "已处理"
                    // The optStr passed here has no effect, because isCanOpt writes the done label
                    // whenever canOpt is false.
                    isCanOpt(false,tv_exception_funds,"已完成")
                }

            }
            LogHelper.e(result)
        } else if (item == Int_ONE) {
            var bean = FastJsonUtils.toBean<BaseResult>(result, BaseResult::class.java)

            // BaseResult carries its code as text, so the constant is compared through toString().
            if (bean.code == Code_New_OK.toString()) {
                switch_is_private.isChecked = true
                ToastCommonUtils.showCommonToast("开启公示成功")
            } else {
                ToastCommonUtils.showCommonToast("开启公示失败")
            }

        } else if (item == Int_TWO) {
            var bean = FastJsonUtils.toBean<BaseResult>(result, BaseResult::class.java)

            if (bean.code == Code_New_OK.toString()) {
                switch_is_private.isChecked = false
                ToastCommonUtils.showCommonToast("关闭公示成功")
            } else {
                ToastCommonUtils.showCommonToast("关闭公示失败")
            }
        } else if (item == Int_THREE) {
            var bean = FastJsonUtils.toBean<BackPublicityBean>(result, BackPublicityBean::class.java)
            if (bean.code == Code_New_OK && bean.data != null) {

                // The switch follows the server status. While publicity is on, it counts as
                // finished once past_times reaches config_day. For example, config_day 7 with
                // past_times 7 hides the switch and shows the full-days label, while past_times 3
                // keeps the switch and shows three days so far.
                switch_is_private.isChecked = STR_ON == bean.data.status
                if (STR_ON == bean.data.status) {
                    var past_times = String2IntUtil.toInt(bean.data.past_times)
                    var config_day = String2IntUtil.toInt(bean.data.config_day)
                    if (past_times >= config_day) {
                        tv_publish_done.visibility = View.VISIBLE
                        switch_is_private.visibility = View.GONE
                        tv_publish_day.text = "已满${bean.data.config_day}天"
                    } else {
                        tv_publish_done.visibility = View.GONE
                        switch_is_private.visibility = View.VISIBLE
                        tv_publish_day.text = "已公示${bean.data.past_times}天"

                    }
                } else {
                    tv_publish_done.visibility = View.GONE
                    switch_is_private.visibility = View.VISIBLE
                    tv_publish_day.text = "开启公示后，需公示${bean.data.config_day}天"

                }

            } else {
                // On a failed status reply the switch is unchecked and the done marker hidden, but
                // the day label keeps its previous text.
                switch_is_private.isChecked = false

                tv_publish_done.visibility = View.GONE
                ToastCommonUtils.showCommonToast(bean.message)
            }


        } else if (item == Int_FOUR) {
            var bean = FastJsonUtils.toBean<BackPublicityStepBean>(result, BackPublicityStepBean::class.java)
            if (bean.code == Code_New_OK && bean.data != null) {
                // Statuses 1 to 4 each select a layout. Any other value changes only the
                // expired-status text below.
                var staus = String2IntUtil.toInt(bean.data.status)
                if (staus == 1) {
                    indicator_1.init(1, "信息校验", true, true)
                    indicator_2.init(2, "提交申请", false, false)
                    indicator_3.init(3, "提现到账户", false, false)
                    tv_current_opt_type.text = "信息校验"
                    tv_meet_conditions.visibility = View.VISIBLE
                    tv_status_opt.text = "暂无法提取保证金"
                    tv_meet_conditions.text = "当前账户不符合提取条件，处理完毕后方可申请"
                    ll_con_header.visibility = View.VISIBLE
                    tv_commit_application.visibility = View.GONE
                    rl_con_potocol.visibility = View.GONE
                    v_can_take.setBackgroundResource(R.mipmap.ic_logout_warning)


                    tv_withdraw_tip.visibility = View.GONE
                    tv_take_desposit.visibility = View.GONE
                    ll_con_funds.visibility = View.GONE

                    // These two requests run without a progress dialog and may complete in either
                    // order. Each reply updates its own views under its own tag.
                    httpBackBondCheck()
                    httpBackBondStatus()

                } else if (staus == 2) {
                    indicator_1.init(1, "信息校验", true, false)
                    indicator_2.init(2, "提交申请", true, true)
                    indicator_3.init(3, "提现到账户", false, false)
                    tv_current_opt_type.text = "已完成事件"

                    tv_meet_conditions.visibility = View.GONE
                    tv_status_opt.text = "符合提取条件"
                    v_can_take.setBackgroundResource(R.mipmap.ic_supplier_app_success)
                    ll_con_header.visibility = View.VISIBLE
                    // Only step 2 shows the commit button and the protocol row.
                    tv_commit_application.visibility = View.VISIBLE
                    rl_con_potocol.visibility = View.VISIBLE

                    tv_withdraw_tip.visibility = View.GONE
                    tv_take_desposit.visibility = View.GONE
                    ll_con_funds.visibility = View.GONE

                    httpBackBondCheck()
                    httpBackBondStatus()
                } else if (staus == 3) {

                    indicator_1.init(1, "信息校验", true, false)
                    indicator_2.init(2, "提交申请", true, false)
                    indicator_3.init(3, "提现到账户", true, true)

                    ll_con_header.visibility = View.GONE
                    ll_con_four.visibility = View.GONE
                    tv_current_opt_type.visibility = View.GONE
                    tv_commit_application.visibility = View.GONE
                    rl_con_potocol.visibility = View.GONE

                    // Step 3 switches to the withdrawal view. The tip, balance row and withdraw
                    // button appear, and the condition area is hidden.
                    tv_withdraw_tip.visibility = View.VISIBLE
                    tv_take_desposit.visibility = View.VISIBLE
                    ll_con_funds.visibility = View.VISIBLE

                    httpGetBalanceDeposit()

                } else if (staus == 4) {

                    indicator_1.init(1, "信息校验", true, false)
                    indicator_2.init(2, "提交申请", true, false)
                    indicator_3.init(3, "提现到账户", true, true)
                    // Step 4 shows the finished state and sends no further request.
                    tv_status_opt.text = "提取完成"
                    v_can_take.setBackgroundResource(R.mipmap.ic_supplier_app_success)
                    ll_con_header.visibility = View.VISIBLE
                    tv_meet_conditions.visibility = View.GONE
                    ll_con_four.visibility = View.GONE

                    ll_con_funds.visibility = View.GONE
                    tv_take_desposit.visibility = View.GONE

                    tv_commit_application.visibility = View.GONE
                    rl_con_potocol.visibility = View.GONE

                }
                // Runs after whichever step branch matched, so supplier_status 2 overrides the
                // status text set above.
                if (String2IntUtil.toInt(bean.data.supplier_status) == 2){
                    tv_status_opt.text = "1元购物车体验已到期"
                }



            } else {
                ToastCommonUtils.showCommonToast(bean.message)
            }
        } else if (item == Int_FIVE) {
            var bean = FastJsonUtils.toBean<BaseResult>(result, BaseResult::class.java)
            if (bean != null && bean.code == Code_New_OK.toString()) {
                // The progress dialog is shown again because it was dismissed at the top of this
                // method. The step reload then moves the screen to the state the server now
                // reports.
                setShowProgress()
                httpBackBondStep()

            } else {
                ToastCommonUtils.showCommonToast(bean?.message ?: "")

            }
        } else if (item == Int_SIX) {
            var bean = FastJsonUtils.toBean<BalanceDespositFindBean>(result, BalanceDespositFindBean::class.java)
            if (bean != null && bean.code == Code_New_OK.toString() && bean.data != null) {

                // The bond is prefixed with the currency sign before changPricesizeOther formats
                // it.
                tv_deposit_count.text = strUtils.changPricesizeOther("¥" + bean.data.bond)

            } else {
                ToastCommonUtils.showCommonToast(bean.message)
            }


        } else if (item == Int_SEVEN) {
            var bean = FastJsonUtils.toBean<BackSupplierResultBean>(result, BackSupplierResultBean::class.java)
            if (bean != null && bean.code == Code_New_OK.toString() && bean.data != null) {
                // The dialog cannot be dismissed by touch or the back key, so sure() is the only
                // way out. It brings MainActivity to the top and closes this screen.
                var pop = DialogBayBayPop(this@WithdrawDespositActivity, bean.data)
                pop.setDialogClickListener(object : DialogBayBayPop.IDialogClickListener {
                    override fun sure() {

                        setIntentClassTop(MainActivity::class.java)
                        finish()
                    }

                })
                XPopup.Builder(this@WithdrawDespositActivity).enableDrag(false).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .moveUpToKeyboard(false).hasShadowBg(true).asCustom(pop)
                        .show()

            } else {
                showWithdrawFailed()
            }
        }
    }

    // Uses the same dialog as the success path but with null data. It covers both a non-success
    // withdrawal reply and an onFail under Int_SEVEN.
    fun showWithdrawFailed(){
        var pop = DialogBayBayPop(this@WithdrawDespositActivity, null)
        pop.setDialogClickListener(object : DialogBayBayPop.IDialogClickListener {
            override fun sure() {

                setIntentClassTop(MainActivity::class.java)
                finish()
            }

        })
        XPopup.Builder(this@WithdrawDespositActivity).enableDrag(false).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .moveUpToKeyboard(false).hasShadowBg(true).asCustom(pop)
                        .show()

    }
    /**
     * 设置是否可点击
     */
    private fun isCanOpt(canOpt: Boolean, textView: TextView, optStr: String = "") {
        // When canOpt is true, optStr is shown as an active white button. When it is false, the
        // view always gets the done label that the commit handler compares against, and it is made
        // unclickable.
        if (canOpt) {
            textView.setTextColor(resources.getColor(R.color.white))
            textView.text = optStr
            textView.isClickable = true
            textView.setBackgroundResource(R.drawable.bg_withdraw_oval)
        } else {

            textView.text = "已完成"
            textView.setTextColor(resources.getColor(R.color.live_black_9a9897))
            textView.setBackgroundColor(resources.getColor(R.color.translucent))
            textView.isClickable = false
        }
    }

    // Failure replies are parsed as BaseResult to read their message. Toggle failures reload the
    // step so the switch matches the server, and withdrawal failures also show the failure dialog.
    // All other tags are only logged.
    override fun onFail(item: Int, result: String) {
        setDissProgress()
        LogHelper.e(result)
        if (item == Int_ONE) {
            var bean = FastJsonUtils.toBean<BaseResult>(result, BaseResult::class.java)
            ToastCommonUtils.showCommonToast(bean.message)
            httpBackBondStep()
        } else if (item == Int_TWO) {
            var bean = FastJsonUtils.toBean<BaseResult>(result, BaseResult::class.java)
            ToastCommonUtils.showCommonToast(bean.message)
            httpBackBondStep()
        } else if (item == Int_THREE) {
            var bean = FastJsonUtils.toBean<BaseResult>(result, BaseResult::class.java)
            ToastCommonUtils.showCommonToast(bean.message)

        } else if (item == Int_SEVEN) {
            var bean = FastJsonUtils.toBean<BaseResult>(result, BaseResult::class.java)
            ToastCommonUtils.showCommonToast(bean.message)
            showWithdrawFailed()
        }
    }

    override fun onDestroy() {
        // The guard covers the case where the activity is destroyed before initView created the
        // presenter.
        if (::mPresenter.isInitialized) mPresenter.onDestory()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen restarts the chain from the step request, so changes made in
        // the screens opened from here appear when it comes back.
        setShowProgress()
        httpBackBondStep()
    }

}
