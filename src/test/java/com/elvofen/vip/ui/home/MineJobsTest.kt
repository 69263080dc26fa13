/*
 * Runs flows reached from the main screen's tabs against a local BackendServer: the mine tab's
 * customer-service entry, its order entries leading to the order list and a cancellation, and the
 * live tab's room search. Each test signs in, builds MainActivity, switches tabs by tapping the
 * tab views, and polls with idleUntil for views that appear later before tapping them. Screens
 * opened from the main screen are checked through the shadow's next started Intent and then built
 * from it. room builds one live room's JSON for the rooms-list reply.
 */
package com.elvofen.vip.ui.home

import com.elvofen.vip.signIn
import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import com.elvofen.vip.frame
import com.elvofen.vip.runStartedServices
import com.elvofen.vip.constans.KeyValue
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.ui.liveplay.activity.LiveSearchActivity
import com.elvofen.vip.ui.mine.activity.MyOrdersActivity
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
import java.io.File

/** Jobs reached from the main screen: the mine tab's orders and the live tab's search. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {

    /**
     * Only id and title vary. id fills id and lastId and, unquoted, the numeric streamId, so it
     * must be digits for the JSON to stay valid; room("31", ...) gives "streamId":31.
     */
    private fun room(id: String, title: String) =
        """{"content":"","cover":"","createTime":0,"direction":0,"gId":"","id":"$id","userHeadimg":"","is_stopped":0,"maxMemberNum":0,"mediaFormat":0,"memberNum":"5","yuyue":"2","praise":0,"price":"","products":[],"shareCover":"","start_time":1000000000,"streamId":$id,"target_url":"","title":"$title","uId":1,"userId":1,"userName":"小林","userPortrait":"","is_sub":false,"video_start_time":"","video_close_time":"","lastId":"$id","goods_count":"0"}"""

    /**
     * The order reply holds one order whose statuses are all 0 and whose order_id is 7, the id the
     * cancellation must send. The keywords reply's default_search becomes the search box hint.
     */
    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "orderVip/list/getOrder" to """{"status":{"succeed":1},"data":{"orderList":[{"supplier_name":"小满好物","order_sn":"SN20240001","total_fee":"59.00","order_id":"7","order_status":"0","pay_status":"0","shipping_status":"0","goods_list":[{"goods_name":"春季连衣裙","goods_number":"1","formated_goods_price":"59.00"}]}]}}""",
        "orderVip/list/cancelOrder" to """{"status":{"succeed":1}}""",
        "lv/search/keywords" to """{"code":1001,"message":"","data":{"default_search":"美妆","hot_keywords":["口红"],"history_keywords":[],"banner":[]}}""",
        "lv/search/rooms-list" to """{"code":1001,"message":"","data":[${room("31", "春装上新专场")}]}"""
    )).start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun mineTabCustomerServiceOpensTheChatInTheAppsLook() {
        signIn()
        runStartedServices()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.relayout_mine).performClick()
        assertTrue(idleUntil { main.findViewById<View>(R.id.tv_magic_service)?.isShown ?: false })
        main.findViewById<View>(R.id.tv_magic_service).performClick()
        frame()
        // After the tap, KeyValue.ysfOptions must be set; the !! fails the test if the tap left it
        // null.
        val look = KeyValue.ysfOptions!!.uiCustomization
        assertTrue(look.titleCenter)
        // Only the end of the avatar path is checked, so the part before the file name may vary.
        assertTrue(look.leftAvatar.endsWith("1560391414762062440.png"))
    }

    @Test
    fun mineTabOrderEntriesOpenTheOrderListWhichShowsTheBackendsOrders() {
        signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<View>(R.id.relayout_mine).performClick()
        assertTrue(idleUntil { main.findViewById<View>(R.id.shop_myOrderId)?.isShown ?: false })
        main.findViewById<View>(R.id.shop_myOrderId).performClick()
        val all = shadowOf(main).nextStartedActivity
        assertEquals(MyOrdersActivity::class.java.name, all.component?.className)
        // The default of -1 tells a missing flag extra apart from the all-orders value 0.
        assertEquals(0, all.getIntExtra("flag", -1))
        // Pausing and resuming brings the main screen back to the foreground between the two taps,
        // as returning from the order list would.
        controller.pause().resume()
        main.findViewById<View>(R.id.shop_waitPayId).performClick()
        val waitPay = shadowOf(main).nextStartedActivity
        assertEquals(MyOrdersActivity::class.java.name, waitPay.component?.className)
        assertEquals(1, waitPay.getIntExtra("flag", -1))

        // the waiting-for-payment page asks for the unpaid orders and lists them with their status
        val orders = Robolectric.buildActivity(MyOrdersActivity::class.java, Intent().putExtras(waitPay)).setup().get()
        assertTrue(idleUntil { texts(orders.window.decorView).contains("订单号: SN20240001") })
        val shown = texts(orders.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("春季连衣裙", "未付款")))
        val asked = backend.requests("orderVip/list/getOrder").single()
        // Flag 1 becomes status 1 in the request, and the first page asked for is 1.
        assertEquals("1", asked.params["status"])
        assertEquals("1", asked.params["page"])

        // a VIP user's row cancels through the VIP orders, as the list came from them
        orders.findViewById<View>(R.id.itemOrder_centerBtnId).performClick()
        // The centre button asks for confirmation in a dialog; its positive button sends the
        // cancel.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positiveBtnId).performClick()
        assertTrue(idleUntil { backend.requests("orderVip/list/cancelOrder").isNotEmpty() })
        assertEquals("7", backend.requests("orderVip/list/cancelOrder").single().params["order_id"])
    }

    @Test
    fun liveTabSearchSendsTheKeywordAndShowsTheRooms() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The search entry is polled for because the home view may be built only after setup.
        assertTrue(idleUntil { main.findViewById<View>(R.id.layout_serch) != null })
        main.findViewById<View>(R.id.layout_serch).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(LiveSearchActivity::class.java.name, open.component?.className)

        val search = Robolectric.buildActivity(LiveSearchActivity::class.java, open).setup().get()
        val box = search.findViewById<EditText>(R.id.goodSearch_editText)
        // The hint comes from the keywords reply's default_search, so waiting for it means the
        // keywords request has been answered before typing.
        assertTrue(idleUntil { box.hint?.toString() == "美妆" })
        box.setText("春装")
        // Fires the IME search action on the box, as pressing search on the keyboard would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(idleUntil { texts(search.findViewById(R.id.goodSearch_resultRecyclerview)).contains("春装上新专场") })
        // first(): further room requests may follow, but the first must carry the typed keyword.
        assertEquals("春装", backend.requests("lv/search/rooms-list").first().params["keyword"])
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.goodSearchResult_layoutId).visibility)
    }
}
