/*
 * Tests the order detail screen against a local BackendServer that is built only from the replies
 * map. Each test may swap routes in through serve, for example a shipped order in place of an
 * unpaid one. Every test signs in first, calls serve, and opens the detail the way the order list
 * does, with flag 1, type false and order_id 7. openDetail waits until the order number is shown,
 * so the later checks run on a loaded screen. The tests then tap the detail's buttons, follow the
 * started screens, and check the requests the backend recorded.
 */
package com.elvofen.vip.ui.mine

import com.elvofen.vip.signIn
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
import com.elvofen.vip.ui.mine.activity.AddressManagerActivity
import com.elvofen.vip.ui.mine.activity.ApplyAfterSaleActivity
import com.elvofen.vip.ui.mine.activity.MyOrdersActivity
import com.elvofen.vip.ui.mine.activity.OrderDetailSecondActivity
import com.elvofen.vip.ui.mine.logistics.OrderLogisticsInfoActivity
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
import org.robolectric.shadows.ShadowDialog

/** The order detail's jobs: showing the order, cancelling it, its logistics, changing its address and after-sale of a goods. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailJobsTest {

    /**
     * An unpaid order: order, pay and shipping status are all 0, so the detail offers cancelling.
     */
    private val unpaid = """{"order_id":"7","order_sn":"SN20240001","consignee":"王小明","order_status":"0","pay_status":"0","shipping_status":"0","formated_add_time":"2024-03-01 10:00","formated_goods_amount":"¥59.00","formated_order_amount":"¥59.00","formated_expire_time":"0","if_back":"0"}"""
    /**
     * A shipped order, with pay_status 2 and shipping_status 1, so the detail offers no payment
     * and shows the logistics row.
     */
    private val shipped = """{"order_id":"7","order_sn":"SN20240001","consignee":"王小明","order_status":"1","pay_status":"2","shipping_status":"1","formated_add_time":"2024-03-01 10:00","formated_money_paid":"¥59.00","if_back":"0"}"""

    /**
     * Wraps one order and its goods in a detail reply. The goods argument is pasted inside the
     * list brackets, so passing two objects separated by a comma gives two goods. wuliu's
     * package_number 1 is the count of parcels the detail shows.
     */
    private fun detail(order: String, goods: String = """{"goods_id":"31","goods_name":"春季连衣裙","goods_attr":"M","goods_number":"1","goods_price":"¥59.00","goods_thumb":""}""") =
        """{"status":{"succeed":1},"data":{"orderList":$order,"goodsList":[$goods],"shippingAddress":{"consignee":"王小明","mobile":"13800001111","address":"湖滨路8号"},"wuliu":{"package_number":1,"info":{"shipping_name":"顺丰","shipping_no":"SF1001"}}}}"""

    /**
     * Unlike the other tests, no reply files are loaded, so only these routes are served. The map
     * is mutable, so serve can replace entries for one test.
     */
    private val replies = mutableMapOf(
        "orderVip/list/getOrder" to """{"status":{"succeed":1},"data":{"orderList":[{"supplier_name":"小满好物","order_sn":"SN20240001","total_fee":"59.00","order_id":"7","order_status":"0","pay_status":"0","shipping_status":"0","goods_list":[{"goods_name":"春季连衣裙","goods_number":"1","formated_goods_price":"59.00"}]}]}}""",
        "orderVip/detail" to detail(unpaid),
        "orderVip/list/delOrder" to """{"status":{"succeed":1}}""",
        "delivery" to """{"status":{"succeed":1},"data":[{"shippingName":"顺丰速运","deliveryId":"3","invoiceNo":"SF1001","canModify":0,"goodsInfo":[]}]}""",
        "user/info_vip@address_list" to """{"status":{"succeed":1},"data":{"default_address_id":"5","addressList":[{"consignee":"李小红","mobile":"13900002222","address":"江滨路9号","address_id":"6"}]}}""",
        "order/address" to """{"status":{"succeed":1}}"""
    )
    /**
     * Null until serve runs. Each test calls serve once, so one server exists per test.
     */
    private var backend: BackendServer? = null

    /**
     * The changed replies are merged into the map before the server starts. A test's changes reach
     * only its own instance, because JUnit builds a new instance per test.
     */
    private fun serve(vararg changed: Pair<String, String>) {
        replies.putAll(changed)
        backend = BackendServer(replies).start()
    }

    /**
     * Runs the shared sign-in before each test. The test's name for this method hides nothing,
     * because this class has no other signIn.
     */
    @Before
    fun signedIn() = signIn()

    @After
    fun stop() {
        // The safe call covers a test that never started a server.
        backend?.shutdown()
    }

    /** Opens the detail as the order list does: the list's flag and type and the order's id. */
    private fun openDetail(): OrderDetailSecondActivity {
        // The order list passes these same three extras.
        val intent = Intent(RuntimeEnvironment.application, OrderDetailSecondActivity::class.java)
            .putExtra("flag", 1).putExtra("type", false).putExtra("order_id", "7")
        val detail = Robolectric.buildActivity(OrderDetailSecondActivity::class.java, intent).setup().get()
        // The order number is the first field filled from the detail reply. When it shows, the
        // reply has been handled.
        assertTrue(idleUntil { text(detail, R.id.orderDetail_orderNumTv) == "SN20240001" })
        return detail
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun anOrderOfTheListOpensItsDetailWhichShowsTheOrder() {
        serve()
        // flag 1 in the list's intent is the flag that openDetail also passes to the detail.
        val orders = Robolectric.buildActivity(MyOrdersActivity::class.java, Intent().putExtra("flag", 1)).setup().get()
        // The order item exists only once the getOrder reply has been bound, so the wait checks
        // for the view itself.
        assertTrue(idleUntil { orders.findViewById<View>(R.id.layout_order_item) != null })
        orders.findViewById<View>(R.id.layout_order_item).performClick()
        val open = shadowOf(orders).nextStartedActivity
        assertEquals(OrderDetailSecondActivity::class.java.name, open.component?.className)
        assertEquals("7", open.getStringExtra("order_id"))

        val detail = Robolectric.buildActivity(OrderDetailSecondActivity::class.java, open).setup().get()
        assertTrue(idleUntil { text(detail, R.id.orderDetail_orderNumTv) == "SN20240001" })
        // Exactly one detail request is expected, carrying the id that the list put into its
        // intent.
        assertEquals("7", backend!!.requests("orderVip/detail").single().params["order_id"])
        assertEquals("王小明", text(detail, R.id.orderDetail_addressNameTv))
        assertEquals("湖滨路8号", text(detail, R.id.orderDetail_addressTv))
        // The amount actually paid shows the formatted order amount from the unpaid order.
        assertEquals("¥59.00", text(detail, R.id.orderDetail_actuallyMoneyTv))
        assertTrue(idleUntil { texts(detail.findViewById(R.id.orderDetail_recyclerViewId)).contains("春季连衣裙") })
    }

    @Test
    fun cancellingAnOrderAsksFirstThenSendsItsIdAndCloses() {
        serve()
        val detail = openDetail()
        // For the unpaid order, the centre button offers cancelling.
        assertEquals("取消订单", text(detail, R.id.itemOrder_centerBtnId))
        detail.findViewById<View>(R.id.itemOrder_centerBtnId).performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        // Tapping only shows the confirmation dialog. Nothing is sent before it is confirmed.
        assertTrue(backend!!.requests("orderVip/list/delOrder").isEmpty())
        ask.findViewById<View>(R.id.dialog_positiveBtnId).performClick()
        assertTrue(idleUntil { detail.isFinishing })
        assertEquals("7", backend!!.requests("orderVip/list/delOrder").single().params["order_id"])
    }

    @Test
    fun aShippedOrdersLogisticsRowOpensTheParcelsTheBackendSends() {
        // Only the detail reply is swapped for the shipped order. The other routes keep their
        // defaults.
        serve("orderVip/detail" to detail(shipped))
        val detail = openDetail()
        assertTrue(idleUntil { detail.findViewById<View>(R.id.orderDetail_logisticeLinear).visibility == View.VISIBLE })
        // The package count of 1 from wuliu is shown in the parcel count text.
        assertEquals("1件已发货", text(detail, R.id.tv_package_number))
        detail.findViewById<View>(R.id.layout_logistice).performClick()
        val open = shadowOf(detail).nextStartedActivity
        assertEquals(OrderLogisticsInfoActivity::class.java.name, open.component?.className)

        val logistics = Robolectric.buildActivity(OrderLogisticsInfoActivity::class.java, open).setup().get()
        assertTrue(idleUntil { texts(logistics.findViewById(R.id.list_logistics)).contains("顺丰速运") })
        assertTrue(texts(logistics.findViewById(R.id.list_logistics)).contains("SF1001"))
        // last is used because the logistics screen may ask delivery more than once, and only the
        // latest request is checked.
        assertEquals("7", backend!!.requests("delivery").last().params["order_id"])
    }

    @Test
    fun aPaidOrdersDetailOffersNoPayment() {
        serve("orderVip/detail" to detail(shipped))
        val detail = openDetail()
        // The title text is filled from the detail reply, so it marks when the buttons have been
        // set.
        assertTrue(idleUntil { text(detail, R.id.orderDetail_titleTv).isNotEmpty() })
        // isShown is false if the view or any parent is hidden, so either hidden state passes.
        assertFalse(detail.findViewById<View>(R.id.itemOrder_rightBtnId).isShown)
        assertFalse(detail.findViewById<View>(R.id.itemOrder_centerBtnId).isShown)
    }

    @Test
    fun afterSaleOfAShippedGoodsSendsTheReasonWithTheOrderAndGoodsAndTheDetailReloads() {
        // Two goods, both with is_back 0, and a reply for the after-sale request.
        serve("orderVip/detail" to detail(shipped, """{"goods_id":"31","goods_name":"春季连衣裙","goods_number":"1","is_back":"0"},{"goods_id":"32","goods_name":"夏日凉鞋","goods_number":"1","is_back":"0"}"""),
            "user/list/send_back_goods" to """{"status":{"succeed":1}}""")
        val detail = openDetail()
        val rows = detail.findViewById<RecyclerView>(R.id.orderDetail_recyclerViewId)
        // Row 1 must be laid out and have a view holder before its after-sale button can be
        // tapped.
        assertTrue(idleUntil { texts(rows).contains("夏日凉鞋") && rows.findViewHolderForAdapterPosition(1) != null })
        // Row 1 is the second goods, goods_id 32. Its id is what the request must carry, not the
        // first row's id.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.itemOrderDetail_backBtn).performClick()
        // The after-sale screen is started for a result, so its intent comes from the for-result
        // queue.
        val open = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(ApplyAfterSaleActivity::class.java.name, open.component?.className)

        val apply = Robolectric.buildActivity(ApplyAfterSaleActivity::class.java, open).setup().get()
        apply.findViewById<EditText>(R.id.edt_back_reason).setText("尺码不合适")
        apply.findViewById<EditText>(R.id.edt_back_postscript).setText("换大一码")
        apply.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(idleUntil { apply.isFinishing })
        val sent = backend!!.requests("user/list/send_back_goods").single().params
        // The order id and order number come from the detail reply, and the goods id comes from
        // the row that was tapped.
        assertEquals(listOf("7", "SN20240001", "32", "尺码不合适", "换大一码"),
            listOf("order_id", "order_sn", "goods_id", "back_reason", "back_postscript").map { sent[it] })
        // At least two detail loads are expected: the first one, and the reload after the
        // after-sale. The result is not passed back by hand here.
        assertTrue(idleUntil { backend!!.requests("orderVip/detail").size >= 2 })
    }

    @Test
    fun changingTheAddressSendsTheChosenOneAndTheDetailReloads() {
        serve()
        val detail = openDetail()
        detail.findViewById<View>(R.id.orderDetail_updateAddressBtn).performClick()
        val open = shadowOf(detail).nextStartedActivity
        assertEquals(AddressManagerActivity::class.java.name, open.component?.className)
        // flag 3 opens the address list for choosing an order's address, not for managing
        // addresses.
        assertEquals(3, open.getIntExtra("flag", 0))

        val addresses = Robolectric.buildActivity(AddressManagerActivity::class.java, open).setup().get()
        val rows = addresses.findViewById<android.support.v7.widget.RecyclerView>(R.id.addressManager_recyclerviewId)
        assertTrue(idleUntil { texts(rows).contains("李小红") })
        // Tapping the only address sends it for this order, then the list finishes with RESULT_OK.
        rows.getChildAt(0).performClick()
        assertTrue(idleUntil { addresses.isFinishing })
        // The chosen row's address_id, 6, is sent, not the reply's default_address_id of 5.
        assertEquals("6", backend!!.requests("order/address").single().params["address_id"])
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).resultCode)

        // Robolectric does not deliver results on its own, so the OK result is passed to the
        // detail, which then loads again.
        shadowOf(detail).receiveResult(open, Activity.RESULT_OK, Intent())
        // Exactly two detail loads are expected: the first one and the reload caused by the
        // result.
        assertTrue(idleUntil { backend!!.requests("orderVip/detail").size == 2 })
    }
}
