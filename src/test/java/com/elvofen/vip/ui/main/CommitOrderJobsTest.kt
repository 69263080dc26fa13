/*
 * Robolectric tests of CommitOrderNewActivity, the order confirmation screen, run against a local
 * BackendServer that answers each path with canned JSON. Each test must call serve first, because
 * the @After shutdown reads the lateinit backend and would throw if it was never set. The
 * checkOrder_new reply is built by order() from a consignee fragment, an address id and the fixed
 * goods. openOrder then starts the screen with the cart's extras and waits for the goods to
 * render. The tests assert both the shown texts and the parameters the screen sent in its
 * requests.
 */
package com.elvofen.vip.ui.main

import com.elvofen.vip.signIn
import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.R
import com.elvofen.vip.ui.main.activity.CommitOrderNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The order confirmation opened by the cart's checkout: it shows the backend's order, submits it and hands on to payment. */
@RunWith(RobolectricTestRunner::class)
class CommitOrderJobsTest {

    /**
     * This is a bare JSON member, not an object. order() splices it into the data object right
     * after the consignee. It describes one supplier with one good, quantity 2 at ¥29.90, which
     * matches the 59.80 order_amount (2 × 29.90).
     */
    private val goods =
        """"cart_goods":[{"supplier_name":"小满好物","supplier_id":"7","goodlist":[{"rec_id":"5","goods_id":"31","goods_name":"蓝莓果酱","goods_attr":"","goods_number":"2","goods_thumb":"","shipping_name":"快递","formated_goods_price":"¥29.90","formated_market_price":"¥39.00","province_mo_one":0}]}]"""
    /**
     * The trailing comma lets this fragment sit directly before goods. Passing an empty string
     * instead removes the consignee key altogether, which gives the no-address case.
     */
    private val consignee = """"consignee":{"consignee":"王小满","mobile":"13800000000","merged_address":"浙江省杭州市西湖区文三路1号"},"""

    /**
     * The addressId becomes request_info.address_id. The submit test expects that same value back
     * as address_id in the done_new request, so the screen is shown to echo what checkOrder
     * returned.
     */
    private fun order(consignee: String, addressId: String) =
        """{"status":{"succeed":1},"data":{$consignee$goods,"user_info":{"user_money":"0","user_money_formated":"¥0.00"},"money_detail":{},"request_info":{"rec_id":"5","address_id":"$addressId","shipping_id":"3","order_amount":"59.80","tb_id":"","bonus_id":""}}}"""

    private lateinit var backend: BackendServer

    /**
     * Only two paths get replies. done_new returns order_id 88, and the submit test expects that
     * id to be carried into the payment/prepay request.
     */
    private fun serve(checkOrder: String) {
        backend = BackendServer(mapOf(
            "new_flow_vip/checkOrder_new" to checkOrder,
            "new_flow_vip/done_new" to """{"status":{"succeed":1},"data":{"order_id":"88","order_sn":"2024060188"}}"""
        )).start()
    }

    @Before
    fun signedIn() = signIn()

    @After
    fun stop() = backend.shutdown()

    private fun text(order: CommitOrderNewActivity, id: Int) = order.findViewById<TextView>(id).text.toString()

    /** Opens the order screen as the cart's checkout does and waits for the backend's order. */
    private fun openOrder(): CommitOrderNewActivity {
        // The rec_id 5 passed here is the value the first test expects checkOrder_new to receive.
        val intent = Intent(RuntimeEnvironment.getApplication(), CommitOrderNewActivity::class.java)
            .putExtra("rec_id", "5").putExtra("flag", 1).putExtra("isLivePayRecord", false)
        val order = Robolectric.buildActivity(CommitOrderNewActivity::class.java, intent).setup().get()
        // assertTrue fails the test if the good's name never appears in the list.
        assertTrue(idleUntil { texts(order.findViewById(R.id.recyclerview)).contains("蓝莓果酱") })
        return order
    }

    /**
     * This reads the text of the latest toast's custom view. It gives null when there is no toast,
     * or when the toast's view lacks toastTvId.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTvId)?.text?.toString()

    @Test
    fun theOrderScreenShowsTheBackendsAddressAndGoods() {
        serve(order(consignee, "12"))
        val order = openOrder()
        // single() also fails the test unless exactly one checkOrder request was made.
        assertEquals("5", backend.requests("new_flow_vip/checkOrder_new").single().params["rec_id"])
        assertEquals("收货人：王小满", text(order, R.id.tvUserName))
        assertEquals("13800000000", text(order, R.id.tvPhoneNo))
        assertEquals("浙江省杭州市西湖区文三路1号", text(order, R.id.tvAdress))
        val shown = texts(order.findViewById(R.id.recyclerview))
        assertTrue(shown.toString(), shown.containsAll(listOf("小满好物", "蓝莓果酱", "x2", "¥29.90")))
        // The pay price is order_amount 59.80 with the ¥ prefix, while the popup in the next test
        // shows it without the prefix.
        assertEquals("¥59.80", text(order, R.id.commitOrder_payPriceTv))
    }

    @Test
    fun submittingCreatesTheOrderAndAsksForItsPayment() {
        // the pay step goes on only when the chosen pay app is there
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        serve(order(consignee, "12"))
        val order = openOrder()
        order.findViewById<View>(R.id.commitOrder_commitTv).performClick()
        // Tapping commit only opens the payment popup; no order is created until the popup's
        // button is tapped.
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(pop.isShowing)
        assertEquals("实付金额：59.80", pop.contentView.findViewById<TextView>(R.id.tv_price).text.toString())

        pop.contentView.findViewById<View>(R.id.btn_ppw_to_order).performClick()
        // The test waits for prepay because it is the last request in the chain; done_new must
        // already be answered before it is sent.
        assertTrue(idleUntil { backend.requests("payment/prepay").isNotEmpty() })
        val create = backend.requests("new_flow_vip/done_new").single().params
        assertEquals("5", create["rec_id"])
        assertEquals("12", create["address_id"])
        assertEquals("59.80", create["order_amount"])
        val prepay = backend.requests("payment/prepay").single().params
        // The 88 here comes from the done_new reply, which ties the two requests together.
        assertEquals("88", prepay["order_id"])
        assertEquals("weixin", prepay["pay_code"])
    }

    @Test
    fun withoutAnAddressTheOrderAsksForOneAndSendsNothing() {
        // Both the consignee and the address id are empty, so the screen has no address to submit.
        serve(order("", ""))
        val order = openOrder()
        assertEquals(View.VISIBLE, order.findViewById<View>(R.id.layout_Address).visibility)
        assertFalse(order.findViewById<View>(R.id.commitOrder_commitTv).isEnabled)
        // performClick calls the listener even on a disabled view, so the click reaches the
        // screen's own guard, which answers with a toast.
        order.findViewById<View>(R.id.commitOrder_commitTv).performClick()
        assertEquals("请选择收货地址", toast())
        // Draining the main looper first runs anything the click queued, so the empty done_new log
        // is checked after those tasks have run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.requests("new_flow_vip/done_new").isEmpty())
    }
}
