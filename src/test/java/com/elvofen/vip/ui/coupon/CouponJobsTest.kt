/*
 * Exercises the coupon screens against a backend whose replies are keyed by route and act, written
 * route@act, and whose requests are read back the same way. My coupons is opened signed in and
 * used only once its list shows 满99减20. Redeeming and giving are then checked by the requests they
 * send and the reloads that follow. The supplier's list and its add-count dialog are opened
 * without openMyCoupons and read the sup/bonus reply, whose coupon has 9999 issued.
 */
package com.elvofen.vip.ui.coupon

import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.ui.dialog.DialogAddCouponNumberFragment
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** My coupons beyond the list: redeeming a code and giving a coupon to another user; a supplier's coupon list and adding to a coupon at its maximum. */
@RunWith(RobolectricTestRunner::class)
class CouponJobsTest {

    /**
     * Four replies: the user's coupon list with one coupon (id 9), a successful redeem, a
     * successful gift naming the receiver 周小雨, and the supplier's list with the same coupon.
     */
    private val backend = BackendServer(mapOf(
        "user/info_vip@bonus_list" to """{"status":{"succeed":1},"data":{"count":1,"bonus":[{"supplier_name":"小满好物","supplier_id":3,"logo":"","bonus_list":[{"bonus_id":"9","goods_id_list":"","min_goods_amount":"99","supplier_id":"3","type_money":"20.00","type_name":"满99减20","use_end_date":"","use_start_date":"","used_time":"","user_id":"7","type":"1","is_giving":"1","bonus_use_time":"2024.01.01-2024.12.31","bonus_type":"1","countdown":"","bonus_use_con":"满99可用","is_belong":1,"ad_link":""}]}]}}""",
        "user/info_vip@exchange_coupon" to """{"status":{"succeed":1,"error_desc":""}}""",
        "user/info_vip@giving_coupon" to """{"status":{"succeed":1,"error_desc":""},"data":{"bonus_id":"9","msg":"","user_info":{"user_id":"12","mobile_phone":"13912345678","nickname":"周小雨","headimgurl":""}}}""",
        "sup/bonus/bonus-list" to """{"code":1001,"message":"","data":[{"bonus_id":"9","type_name":"满99减20","type_money":"20","goods_name":"桂花糕","min_goods_amount":"99","use_start_date":"2024.01.01","use_end_date":"2024.12.31","shenyu_num":5,"bonus_num":9999,"type_id":"4","receive_num":"3","used_num":"1","user_bonus_max":"2"}]}"""
    )).start()

    @After
    fun stop() = backend.shutdown()

    /**
     * Signs in the way the app keeps a user and waits until the one coupon in the list reply is
     * shown.
     */
    private fun openMyCoupons(): CouponManageActivity {
        UserInfoHelper.instance().sid = "sid-1"
        BaseApplication.USERTOKEN = "token-1"
        val coupons = Robolectric.buildActivity(CouponManageActivity::class.java).setup().get()
        assertTrue(idleUntil { texts(coupons.window.decorView).contains("满99减20") })
        return coupons
    }

    @Test
    fun redeemingACodeSendsItAndReloadsTheListButAnEmptyCodeSendsNothing() {
        val coupons = openMyCoupons()
        // Counts the list requests so far, so the reload after a redeem shows up as a larger
        // count.
        val asked = backend.requests("user/info_vip", "bonus_list").size
        val redeem = coupons.findViewById<View>(R.id.tv_btn_exchange)
        // With the code field still empty, the tap must send nothing. The sleep and idle give a
        // stray request time to reach the backend.
        redeem.performClick()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.requests("user/info_vip", "exchange_coupon").isEmpty())
        // the input closed; the title bar's "兑换优惠券" opens it again
        val input = coupons.findViewById<View>(R.id.layout_exchange)
        assertEquals(View.GONE, input.visibility)
        coupons.findViewById<View>(R.id.tv_right_text).performClick()
        assertEquals(View.VISIBLE, input.visibility)

        val code = coupons.findViewById<EditText>(R.id.edt_exchange)
        code.setText("CP2024")
        // Spaces the taps by more than a second, so a one-second guard like OnMultiClickListener's
        // would count the second tap.
        Thread.sleep(1100)
        redeem.performClick()
        // A cleared field marks the redeem as handled. The request carries the code as coupon, and
        // the list then reloads from page 1.
        assertTrue(idleUntil { code.text.isEmpty() })
        assertEquals("CP2024", backend.requests("user/info_vip", "exchange_coupon").single().params["coupon"])
        assertTrue(idleUntil { backend.requests("user/info_vip", "bonus_list").size > asked })
        assertEquals("1", backend.requests("user/info_vip", "bonus_list").last().params["page"])
    }

    @Test
    fun givingACouponAsksForTheReceiverThenConfirmsItAndSendsTheGift() {
        val coupons = openMyCoupons()
        // Opens a dialog asking for the receiver's phone. Its confirm button sends a lookup gift
        // request with giving_type 1.
        coupons.findViewById<View>(R.id.etv_coupon_give).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edt_info).setText("13912345678")
        dialog.findViewById<View>(R.id.dialog_positiveBtnId).performClick()

        assertTrue(idleUntil { shadowOf(coupons).peekNextStartedActivity() != null })
        val asked = backend.requests("user/info_vip", "giving_coupon").single().params
        assertEquals(mapOf("giving_type" to "1", "mobile_phone" to "13912345678", "bonus_id" to "9"),
            asked.filterKeys { it in setOf("giving_type", "mobile_phone", "bonus_id") })
        val open = shadowOf(coupons).nextStartedActivity
        assertEquals(CouponGiveInfoActivity::class.java.name, open.component?.className)

        // Starts the confirm screen with the intent the list screen sent, so it shows the receiver
        // that the reply named.
        val confirm = Robolectric.buildActivity(CouponGiveInfoActivity::class.java, open).setup().get()
        assertEquals("周小雨", confirm.findViewById<TextView>(R.id.tv_coupon_give_name).text.toString())
        // The phone is shown masked, keeping the first four and last four digits.
        assertEquals("1391****5678", confirm.findViewById<TextView>(R.id.tv_coupon_give_phone).text.toString())
        confirm.findViewById<View>(R.id.tv_give).performClick()
        assertTrue(idleUntil { confirm.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
        val sent = backend.requests("user/info_vip", "giving_coupon").last().params
        // The real gift differs from the lookup only in giving_type 2.
        assertEquals("2", sent["giving_type"])
        assertEquals("13912345678", sent["mobile_phone"])
        assertEquals("9", sent["bonus_id"])
        // the list of unused coupons reloads from its first page
        val listed = backend.requests("user/info_vip", "bonus_list").size
        // Hands RESULT_OK back to the list screen, as the confirm screen would on finishing, and
        // that triggers the reload.
        shadowOf(coupons).receiveResult(open, Activity.RESULT_OK, Intent())
        assertTrue(idleUntil { backend.requests("user/info_vip", "bonus_list").size > listed })
        assertEquals("1", backend.requests("user/info_vip", "bonus_list").last().params["page"])
    }

    @Test
    fun theSuppliersCouponListShowsItsCouponsNotStarted() {
        val list = Robolectric.buildActivity(PublishCouponListActivity::class.java).setup().get()
        val pager = list.findViewById<View>(R.id.view_pager)
        assertTrue(idleUntil { texts(pager).contains("满99减20") })
        // The list builds its lines from the reply: min_goods_amount 99 gives 满99元可用 and
        // user_bonus_max 2 gives 每人限领2张. The message shows all the texts if the check fails.
        assertTrue(texts(pager).toString(), texts(pager).containsAll(listOf("桂花糕", "满99元可用", "每人限领2张")))
        assertTrue(backend.requests("sup/bonus/bonus-list").any { it.params["status"] == "0" })
    }

    @Test
    fun addingToACouponAtItsMaximumSaysSoAndKeepsTheMaximum() {
        val list = Robolectric.buildActivity(PublishCouponListActivity::class.java).setup().get()
        val pager = list.findViewById<View>(R.id.view_pager)
        assertTrue(idleUntil { pager.findViewById<View>(R.id.tv_add_num)?.isShown == true })
        pager.findViewById<View>(R.id.tv_add_num).performClick()
        var add: DialogAddCouponNumberFragment? = null
        // Keeps polling until the add-count dialog has been added and has created its view. add is
        // set inside the lambda.
        assertTrue(idleUntil { add = list.supportFragmentManager.fragments.filterIsInstance<DialogAddCouponNumberFragment>().firstOrNull(); add?.view != null })
        val field = add!!.view!!.findViewById<EditText>(R.id.edt_num)
        // the coupon has 9999 of the 10000 a coupon may have: one more is the most
        add!!.view!!.findViewById<View>(R.id.tv_add).performClick()
        // The first + gives 1, since 9999 + 1 reaches the limit of 10000.
        assertEquals("1", field.text.toString())
        add!!.view!!.findViewById<View>(R.id.tv_add).performClick()
        // A second + leaves 1 in place and shows the limit toast, whose text sits in the toast's
        // own custom view.
        assertEquals("1", field.text.toString())
        assertEquals("您已达优惠券最大上限", ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTvId)?.text?.toString())
    }
}
