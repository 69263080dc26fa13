/*
 * Checks the wallet screens end to end under Robolectric. Each test signs in, builds one activity
 * from the intent the previous screen started, and waits for text that depends on a reply. It then
 * asserts both what is shown and which parameters reached the local BackendServer, which answers
 * each route with a fixed JSON reply and records every request. Results are not passed between
 * separately built activities, so tests read the started intent from the shadow and hand any
 * result back with receiveResult. The signed-in role lives in static ConstansTypeValue fields,
 * which signIn resets each time.
 */
package com.elvofen.vip.ui.mine

import com.elvofen.vip.tapOnMineTab
import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.mine.activity.BankAlipayActivity
import com.elvofen.vip.ui.mine.activity.TebiListActivity
import com.elvofen.vip.ui.mine.activity.WithdrawActivity
import com.elvofen.vip.ui.storeshop.activity.BankListActivity
import com.elvofen.vip.ui.storeshop.activity.CashWithdrawalActivity
import com.elvofen.vip.ui.storeshop.activity.CurrentBalanceActivity
import com.elvofen.vip.ui.storeshop.activity.NewOrderManagerActivity
import com.elvofen.vip.ui.storeshop.activity.OpenBankActivity
import com.elvofen.vip.ui.storeshop.activity.SelectBankListActivity
import com.elvofen.vip.ui.storeshop.activity.WithdrawRecordActivity
import com.elvofen.vip.utils.view.PassWrodDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The wallet jobs: star coins, balance and its records, withdrawal to a bank card and its records, the card choice and the card management. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {

    /**
     * Two cards, ids 11 and 12. The withdrawal form starts on the first one and shows the last
     * four digits of card_no, so the tests look for 1234 first and 5678 once the second card is
     * chosen.
     */
    private val cards = """[{"id":"11","bank_name":"招商银行","bank_logo":"","card_no":"6225 8800 0000 1234","real_name":"王小明"},{"id":"12","bank_name":"工商银行","bank_logo":"","card_no":"6222 0200 0000 5678","real_name":"王小明"}]"""

    /**
     * Kotlin's map plus lets the right-hand map win, so these routes replace same-named replies
     * from the start folder. money_info drives the balance 88.00 and the service_charge 0.2 behind
     * the tax line. lowest 10.0 feeds the amount hint.
     */
    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "user/info_vip@tebi_list_count" to """{"status":{"succeed":1},"data":{"tb":{"unused":"3","inactive":"1","expired":"0"}}}""",
        "user/info_vip@tebi_list" to """{"status":{"succeed":1},"data":{"tb":[{"change_desc":"签到奖励","change_time":"2024-03-01","pay_points":"20"}]}}""",
        "order/list/orderAmountList_new" to """{"status":{"succeed":1},"data":{"record_list":[{"change_desc":"订单收入","change_time":"2024-03-01","change_type":"1","user_money":"+12.50","frozen_money":"0"}],"money_info":{"user_money":"88.00","frozen_money":"5.00","service_charge":0.2}}}""",
        "jubao/jubao/account/get_user_bill" to """{"code":1001,"data":{"content":[{"orderSign":"80001","amount":"+6.80","billDt":"2024-03-02","memo":"分享收益"},{"orderSign":"80002","amount":"-20.00","billDt":"2024-03-03","memo":"提现"}]}}""",
        "tbb/bank-card/lowest-value" to """{"code":1001,"message":"","data":{"lowest":10.0}}""",
        "tbb/bank-card/list" to """{"code":1001,"message":"","data":$cards}""",
        "sup/index/supplie-get-cash" to """{"code":1001,"message":"ok"}""",
        "user/getCash@get_cash_list" to """{"status":{"succeed":1},"data":[{"amount":"50.00","add_time":"2024-03-05","status":"审核中"},{"amount":"20.00","add_time":"2024-03-01","status":"已到账"}]}""",
        "sup/index/supplie-get-cash-list" to """{"code":1001,"message":"","data":[{"amount":"300.00","add_time":"2024-04-02","status":"已到账"},{"amount":"80.00","add_time":"2024-04-01","status":"已驳回"}]}""",
        "tbb/bank-card/set-default-card" to """{"code":1001,"message":"ok"}""",
        "tbb/bank-card/del-bank-card" to """{"code":1001,"message":"ok"}""",
        "tbb/bank-card/bank-list" to """{"code":1001,"message":"","data":[{"bank_id":"0","name":"中国银行"},{"bank_id":"3","name":"招商银行"}]}"""
    )).start()

    /**
     * JUnit builds a fresh test instance, and with it a freshly started server, for each test, so
     * the server is shut down after each one.
     */
    @After
    fun stop() = backend.shutdown()

    /**
     * The shared sign-in, then the role set to VIP and not store-keeper. These fields are static,
     * so a role left by another test would otherwise change which entries the screens offer.
     */
    private fun signIn() {
        com.elvofen.vip.signIn()
        ConstansTypeValue.userType = ConstansTypeValue.TYPE_VIP
        ConstansTypeValue.isStoreKeeper = false
    }

    /** A balance screen opened from the mine tab, its balance answered. */
    private fun balanceScreen(): CurrentBalanceActivity {
        // The tap waits on this check first, so the balance entry is tapped only after the mine
        // page has read its reply. The call returns the intent that the tap started.
        val open = tapOnMineTab(R.id.tv_magic_balance) {
            // the mine reply has been read: it shows a VIP's store tip
            it.findViewById<TextView>(R.id.tv_store_current_tip).text.toString() == "查看推荐好货"
        }
        assertEquals(CurrentBalanceActivity::class.java.name, open.component?.className)
        val balance = Robolectric.buildActivity(CurrentBalanceActivity::class.java, open).setup().get()
        // 88.00 is money_info.user_money from the orderAmountList_new reply.
        assertTrue(idleUntil { balance.findViewById<TextView>(R.id.tv_price).text.toString() == "88.00" })
        return balance
    }

    @Test
    fun starCoinsShowTheCountsAndEachTabsCoins() {
        signIn()
        val open = tapOnMineTab(R.id.tv_magic_money)
        assertEquals(TebiListActivity::class.java.name, open.component?.className)
        val tebi = Robolectric.buildActivity(TebiListActivity::class.java, open).setup().get()
        // The three counts come from the tebi_list_count reply: unused 3, inactive 1, expired 0.
        assertTrue(idleUntil { tebi.findViewById<TextView>(R.id.coupon_unUseTv).text.toString() == "未使用(3)" })
        assertEquals("未生效(1)", tebi.findViewById<TextView>(R.id.coupon_notUsefulTv).text.toString())
        assertEquals("已失效(0)", tebi.findViewById<TextView>(R.id.coupon_invalidTv).text.toString())
        val frame = tebi.findViewById<View>(R.id.coupon_contentFrameId)
        assertTrue(idleUntil { texts(frame).contains("+20") })
        assertTrue(texts(frame).toString(), texts(frame).contains("签到奖励"))
        // So far only the first tab has been asked for, with type 1.
        assertEquals(listOf("1"), backend.requests("user/info_vip", "tebi_list").map { it.params["type"] })

        // The second tab is answered by the same tebi_list reply, yet it shows -20 instead of +20,
        // so the sign comes from the tab and not from pay_points.
        tebi.findViewById<View>(R.id.coupon_notUsefulRelative).performClick()
        assertTrue(idleUntil { texts(tebi.findViewById(R.id.coupon_contentFrameId)).contains("-20") })
        // Requests are kept in arrival order, so the second tab's type 2 follows the first tab's
        // 1.
        assertEquals(listOf("1", "2"), backend.requests("user/info_vip", "tebi_list").map { it.params["type"] })
    }

    /**
     * h1000dp gives a screen 1000dp tall, leaving room for the record rows under the balance
     * figures.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    fun balanceShowsTheMoneyAndItsRecords() {
        signIn()
        val balance = balanceScreen()
        // The balance screen asks for its records with type 1.
        assertEquals("1", backend.requests("order/list/orderAmountList_new").first().params["type"])
        val rows = balance.findViewById<View>(R.id.recyclerview)
        assertTrue(idleUntil { texts(rows).contains("订单收入") })
        // The row shows the reply's user_money as it stands, sign included.
        assertTrue(texts(rows).toString(), texts(rows).contains("+12.50"))
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun theNewAccountListsTheBackendsEntriesOnItsFirstTab() {
        signIn()
        val balance = balanceScreen()
        // The new-order entry opens the account screen, whose first page lists the get_user_bill
        // entries.
        balance.findViewById<View>(R.id.tv_new_order).performClick()
        val open = shadowOf(balance).nextStartedActivity
        assertEquals(NewOrderManagerActivity::class.java.name, open.component?.className)
        val account = Robolectric.buildActivity(NewOrderManagerActivity::class.java, open).setup().get()
        val pages = account.findViewById<View>(R.id.secondCategorySeach_viewpagerId)
        assertTrue(idleUntil { texts(pages).containsAll(listOf("分享收益", "提现")) })
        // Rows are not shown raw: orderSign 80001 gets a prefix and the amount -20.00 gets a
        // currency suffix.
        assertTrue(texts(pages).toString(), texts(pages).containsAll(listOf("来自订单80001", "-20.00元")))
        val asked = backend.requests("jubao/jubao/account/get_user_bill").first().params
        // The first page is asked with page 0 and bizCode NORMAL. direction is not sent at all, so
        // its entry is null.
        assertEquals(listOf("0", "NORMAL", null), listOf(asked["page"], asked["bizCode"], asked["direction"]))
    }

    @Test
    fun withdrawalToABankCardSendsTheAmountCardAndPassword() {
        signIn()
        val balance = balanceScreen()
        // The route to the form runs from the balance, to the withdrawal choice, to its bank row.
        // Each hop is checked by class name before the next activity is built from that intent.
        balance.findViewById<View>(R.id.tv_to_cash).performClick()
        val toWithdraw = shadowOf(balance).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, toWithdraw.component?.className)
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, toWithdraw).setup().get()
        withdraw.findViewById<View>(R.id.withdraw_bankLinear).performClick()
        val toCash = shadowOf(withdraw).nextStartedActivity
        assertEquals(CashWithdrawalActivity::class.java.name, toCash.component?.className)

        val cash = Robolectric.buildActivity(CashWithdrawalActivity::class.java, toCash).setup().get()
        // The balance 88.00 reaches this screen through the intents, not through a new request.
        assertEquals("当前可提现88.00元", cash.findViewById<TextView>(R.id.tv_current_balance).text.toString())
        val amount = cash.findViewById<EditText>(R.id.edt_withdraw_price)
        // The hint carries lowest 10.0 from the lowest-value reply.
        assertTrue(idleUntil { amount.hint?.toString() == "提现金额大于等于10.0元" })
        assertTrue(idleUntil { cash.findViewById<TextView>(R.id.tv_bank_name).text.toString() == "招商银行" })
        assertEquals("（尾号1234）", cash.findViewById<TextView>(R.id.tv_bank_card).text.toString())

        // more than the balance: the password is asked, but nothing is sent
        amount.setText("100")
        // With amount 100 and service_charge 0.2, the charge line shows 100 × 0.2 = 20.00.
        assertEquals("个人所得税:¥20.00", cash.findViewById<TextView>(R.id.tv_charge_number).text.toString())
        // Taps submit, types into the newest dialog's password field and confirms. The dialog is
        // cast to PassWrodDialog, so any other kind of dialog fails here.
        fun submitWithPassword() {
            cash.findViewById<View>(R.id.btn_submit).performClick()
            val dialog = ShadowDialog.getLatestDialog() as PassWrodDialog
            dialog.editTextPassWord.setText("1234")
            dialog.findViewById<View>(R.id.tv_dilog_confirm).performClick()
        }
        submitWithPassword()
        // 100 is above the 88.00 balance. The pause gives any background send time to reach the
        // server before the check that none came.
        Thread.sleep(300)
        assertTrue(backend.requests("sup/index/supplie-get-cash").isEmpty())

        // 50 lies between the lowest 10 and the balance 88, so this submit is sent and the screen
        // closes.
        amount.setText("50")
        submitWithPassword()
        assertTrue(idleUntil { cash.isFinishing })
        // user_note is the card number with its spaces dropped, and the bank name and holder come
        // from card 11. Every parameter but r must match, so an extra or missing field fails.
        assertEquals(mapOf("amount" to "50", "process_type" to "2", "user_note" to "6225880000001234", "bank_account_name" to "招商银行",
            "realname" to "王小明", "password" to "1234", "type" to "1"),
            backend.requests("sup/index/supplie-get-cash").single().params - "r")
    }

    @Test
    fun theWithdrawalsTitleButtonListsAStoreKeepersOrASuppliersRecords() {
        signIn()
        // Type 1 and type 2 read their records from different routes, so single holds on each pass
        // even though one server serves both.
        for ((type, route, shown) in listOf(Triple(1, "user/getCash", listOf("50.00", "2024-03-05", "审核中", "20.00")),
                Triple(2, "sup/index/supplie-get-cash-list", listOf("300.00", "已到账", "80.00", "已驳回")))) {
            // Built straight from an intent holding only ShopOrSupplier, without passing through
            // the balance screen.
            val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, Intent().putExtra("ShopOrSupplier", type)).setup().get()
            withdraw.findViewById<View>(R.id.titleBar_rightTvId).performClick()
            val open = shadowOf(withdraw).nextStartedActivity
            assertEquals(WithdrawRecordActivity::class.java.name, open.component?.className)
            val records = Robolectric.buildActivity(WithdrawRecordActivity::class.java, open).setup().get()
            val rows = records.findViewById<View>(R.id.recyclerView)
            assertTrue(idleUntil { texts(rows).containsAll(shown) })
            // Both routes ask for the first page with ten rows.
            assertEquals(listOf("1", "10"), backend.requests(route).single().params.let { listOf(it["page"], it["limit"]) })
        }
    }

    @Test
    fun anotherCardChosenFromTheCardListComesBackToTheWithdrawal() {
        signIn()
        // Opened directly with the extras the form reads: role 1, balance 88.00 and no service
        // charge.
        val open = Intent().putExtra("ShopOrSupplier", 1).putExtra("price", "88.00").putExtra("service_charge", 0.0)
        val cash = Robolectric.buildActivity(CashWithdrawalActivity::class.java, open).setup().get()
        val bank = cash.findViewById<TextView>(R.id.tv_bank_name)
        assertTrue(idleUntil { bank.text.toString() == "招商银行" })

        cash.findViewById<View>(R.id.constraintLayout_data).performClick()
        // The card row starts the choice for a result. Its intent is used both to build the
        // chooser and to route the result back.
        val asked = shadowOf(cash).nextStartedActivityForResult
        assertEquals(SelectBankListActivity::class.java.name, asked.intent.component?.className)
        val choose = Robolectric.buildActivity(SelectBankListActivity::class.java, asked.intent).setup().get()
        val rows = choose.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { texts(rows).contains("工商银行") })
        // Position 1 is card 12. Tapping it finishes the chooser with RESULT_OK.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(choose.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(choose).resultCode)

        // Robolectric does not carry the chooser's result to the form by itself, so it is handed
        // over here together with the chooser's own result intent.
        shadowOf(cash).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(choose).resultIntent)
        assertEquals("工商银行", bank.text.toString())
        // The form now shows card 12's bank and the last four digits 5678.
        assertEquals("（尾号5678）", cash.findViewById<TextView>(R.id.tv_bank_card).text.toString())
    }

    @Test
    fun storeKeeperManagesTheCardsFromTheCardChoice() {
        signIn()
        // The manage button is offered for the store-keeper role, so the role is switched before
        // the choice screen is built.
        ConstansTypeValue.userType = ConstansTypeValue.TYPE_STORE_KEEPER
        val choose = Robolectric.buildActivity(SelectBankListActivity::class.java).setup().get()
        val manage = choose.findViewById<TextView>(R.id.titleBar_rightBtnId)
        assertEquals("管理银行卡", manage.text.toString())
        manage.performClick()
        val open = shadowOf(choose).nextStartedActivity
        assertEquals(BankListActivity::class.java.name, open.component?.className)

        val list = Robolectric.buildActivity(BankListActivity::class.java, open).setup().get()
        val rows = list.findViewById<View>(R.id.recyclerView)
        assertTrue(idleUntil { texts(rows).containsAll(listOf("招商银行", "工商银行")) })
        // The management list shows the full card number, spaces included.
        assertTrue(texts(rows).toString(), texts(rows).contains("6222 0200 0000 5678"))
        // The role goes back to VIP once the management list is open.
        ConstansTypeValue.userType = ConstansTypeValue.TYPE_VIP

        // the second card made default, the first deleted: each sends its card's id, and the card choice reloads after the delete
        val row = { i: Int, id: Int -> (rows as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(id) }
        row(1, R.id.tv_set_default).performClick()
        assertTrue(idleUntil { backend.requests("tbb/bank-card/set-default-card").isNotEmpty() })
        // Row 1 is card 12, so its id is sent.
        assertEquals("12", backend.requests("tbb/bank-card/set-default-card").single().params["id"])
        row(0, R.id.tv_del_card).performClick()
        // Waits until the list route has been asked five times in this test, a count that includes
        // the reload after the delete.
        assertTrue(idleUntil { backend.requests("tbb/bank-card/list").size >= 5 })
        // Row 0 is card 11.
        assertEquals("11", backend.requests("tbb/bank-card/del-bank-card").single().params["id"])
    }

    @Test
    fun theBankPickedForABankAccountWithdrawalShowsOnTheForm() {
        signIn()
        // flag 1 makes this the bank-account form, as the title check shows.
        val open = Intent().putExtra("flag", 1).putExtra("price", "88.00").putExtra("ShopOrSupplier", 1)
        val form = Robolectric.buildActivity(BankAlipayActivity::class.java, open).setup().get()
        assertEquals("输入银行卡账号", form.findViewById<TextView>(R.id.titleBar_titleId).text.toString())
        // The bank chooser is started for a result, and its list comes from the bank-list reply.
        form.findViewById<View>(R.id.bankAlipay_chooseBankLinear).performClick()
        val asked = shadowOf(form).nextStartedActivityForResult
        assertEquals(OpenBankActivity::class.java.name, asked.intent.component?.className)

        val banks = Robolectric.buildActivity(OpenBankActivity::class.java, asked.intent).setup().get()
        val rows = banks.findViewById<RecyclerView>(R.id.openBank_recyclerview)
        assertTrue(idleUntil { texts(rows).contains("招商银行") })
        // Position 1 is the second bank in that reply, bank_id 3.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(banks.isFinishing)

        // The chooser's own result code and intent are passed back, so whatever it set is what the
        // form receives.
        shadowOf(form).receiveResult(asked.intent, shadowOf(banks).resultCode, shadowOf(banks).resultIntent)
        assertEquals("招商银行", form.findViewById<TextView>(R.id.txt_name).text.toString())
        // The bank image row appears once a bank has been picked.
        assertTrue(form.findViewById<View>(R.id.bankAlipay_bankImgRelative).isShown)

        // on the amount step an amount that is no number is refused with a word, not a crash
        form.findViewById<TextView>(R.id.bankAlipay_nameEt).text = "林小满"
        form.findViewById<TextView>(R.id.bankAlipay_cardNumEt).text = "6222020000005678"
        // The first confirm moves the form from the card step to the amount step, where the money
        // and password fields are filled.
        form.findViewById<View>(R.id.bankAlipay_confirmTv).performClick()
        form.findViewById<TextView>(R.id.bankAlipay_moneyEt).text = "."
        form.findViewById<TextView>(R.id.bankAlipay_pwdEt).text = "123456"
        form.findViewById<View>(R.id.bankAlipay_confirmTv).performClick()
        // The toast uses a custom view, so its text is read from toastTvId inside it.
        assertEquals("请输入正确的提现金额", ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTvId)?.text?.toString())

        // a valid amount sends the bank card, its bank and its holder, not an Alipay account
        form.findViewById<TextView>(R.id.bankAlipay_moneyEt).text = "10"
        // 10 equals the lowest value in the reply. Only the fields naming the card are compared.
        form.findViewById<View>(R.id.bankAlipay_confirmTv).performClick()
        assertTrue(idleUntil { backend.requests("sup/index/supplie-get-cash").isNotEmpty() })
        val sent = backend.requests("sup/index/supplie-get-cash").single().params
        // process_type 2 with the card number in user_note: the same fields the card withdrawal
        // sends.
        assertEquals(listOf("2", "6222020000005678", "招商银行", "林小满"),
            listOf(sent["process_type"], sent["user_note"], sent["bank_account_name"], sent["realname"]))
    }
}
