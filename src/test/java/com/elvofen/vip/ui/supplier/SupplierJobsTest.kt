/*
 * Drives the supplier screens under Robolectric against a local BackendServer, which answers each
 * route with a fixed JSON reply and records every request. Each test signs in and builds an
 * activity from an intent. It waits with idleUntil until the reply is rendered, then checks both
 * the visible texts and the parameters the app sent to a route. When a screen launches another,
 * the test reads the started intent from the shadow activity and builds the next activity from it.
 * The server starts when the test instance is built, and stop() shuts it down and resets the
 * global user type.
 */
package com.elvofen.vip.ui.supplier

import com.elvofen.vip.signIn
import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.ui.mine.activity.StoreActivity
import com.elvofen.vip.ui.supplier.activity.AddNewIssuingBayActivity
import com.elvofen.vip.ui.supplier.activity.FreeShippingActivity
import com.elvofen.vip.ui.supplier.activity.GoodsFareActivity
import com.elvofen.vip.ui.supplier.activity.IssuingBayActivity
import com.elvofen.vip.ui.supplier.activity.SupplierAdressListActivity
import com.elvofen.vip.ui.supplier.activity.SupplierAppendAddressActivity
import com.elvofen.vip.ui.supplier.activity.SupplierApplicationActivity
import com.elvofen.vip.ui.supplier.activity.SupplierApplicationWriteActivity
import com.elvofen.vip.ui.supplier.activity.SupplierOrderActivity
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The supplier workspace: its overview and orders, applying, shipping templates, warehouses and return addresses. */
@RunWith(RobolectricTestRunner::class)
class SupplierJobsTest {

    private val backend = BackendServer(mapOf(
        "user/info@store_mine" to """{"status":{"succeed":1},"data":{"is_supplier":"1","shop_name":"小满的店","shop_level":0,"is_experience":"0","shopCategory":{"id":"7","name":"美食","apply":"1"}}}""",
        "sup/index/index" to """{"code":1001,"data":{"sup_info":{"user_name":"小满供货","header_img":"","experience_time":"0"},"sup_finance":{"supplier_id":"21","user_money":"320.50","bond_money":"1000","not_set_money":"88.00","today_order_sum":"4","today_order_money":"236.00"},"sup_order":{"await_pay_num":"2","await_ship_num":"3","shipped_num":"0","back_order_num":"0","back_order_url":""}}}""",
        "sup/order/list" to """{"code":1001,"data":{"orderList":[{"order_sn":"2024050101","add_time":"2024-05-01 10:00","total_fee":"58.00","order_id":"301","goods_list":[]},{"order_sn":"2024050102","add_time":"2024-05-01 11:00","total_fee":"99.00","order_id":"302","goods_list":[]}]}}""",
        "sup/shipping-area/shipping-area" to """{"code":1001,"data":{"shipping_area_list":[{"shipping_area_id":"8","shipping_area_name":"江浙沪模板","supplier_id":"21"}]}}""",
        // warehouses and return addresses come from the same list
        "sup/sdaddress/list" to """{"code":1001,"data":[{"suppliers_id":"3","suppliers_name":"杭州仓","name":"王小明","tel":"13800001111","address":"湖滨路8号","is_set":"1","explain_text":"请勿到付"}]}""",
        "sup/sdaddress/add" to """{"code":"1001","message":""}""",
        "sup/join/ispast" to """{"code":1001,"data":{"status":"0","supplier_bond":"1000","pending_payment":"0"}}""",
        "sup/join/newjoin" to """{"code":"1001","data":""}"""
    )).start()

    @After
    fun stop() {
        // shutdown also clears the app.server property, so nothing is left pointing at a closed
        // port.
        backend.shutdown()
        // userType is static and shared by every test in the JVM. The first test switches it to
        // store keeper, and without this reset later tests would open their screens as that type.
        ConstansTypeValue.userType = ConstansTypeValue.TYPE_VIP
    }

    private fun context() = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "h1000dp")
    fun aStoreKeeperWhoSuppliesSwitchesToTheWorkspaceWhichShowsTheOverviewAndOpensTheOrders() {
        signIn()
        // Set before the activity is built, so both the intent extra and the screen read the
        // store-keeper type.
        ConstansTypeValue.userType = ConstansTypeValue.TYPE_STORE_KEEPER
        val store = Robolectric.buildActivity(StoreActivity::class.java,
            Intent(context(), StoreActivity::class.java).putExtra("userType", ConstansTypeValue.userType)).setup().get()
        val entry = { store.findViewById<TextView>(R.id.etv_supplier) }
        // The label is drawn vertically, one character per line. Waiting for it also waits for the
        // user/info reply, which is what sets is_supplier checked below.
        assertTrue(idleUntil { entry()?.text?.toString() == "供\n应\n商\n管\n理" })
        assertTrue(UserInfoHelper.instance().is_supplier)
        entry().performClick()

        // The click switches to the workspace, which requests sup/index/index. Seeing the reply's
        // user_name means that reply has been rendered.
        assertTrue(idleUntil { store.findViewById<TextView>(R.id.tv_user_name)?.text?.toString() == "小满供货" })
        val shown = texts(store.findViewById<View>(R.id.tv_user_name).rootView)
        // The expected texts come from the reply's bond_money (with two leading spaces and 元
        // added), user_money, not_set_money and today_order_money. The full text list is the
        // failure message.
        assertTrue(shown.toString(), shown.containsAll(listOf("  1000元", "320.50", "88.00", "236.00")))
        // supplier_id from sup_finance is kept in the shared UserInfoHelper, where later supplier
        // requests can read it.
        assertEquals("21", UserInfoHelper.instance().supplier_id)

        // the orders entry opens the order screen on its first tab (all orders)
        store.findViewById<View>(R.id.tv_more_order).performClick()
        // nextStartedActivity removes the intent from the queue, and the order screen is then
        // built from that same intent.
        val open = shadowOf(store).nextStartedActivity
        assertEquals(SupplierOrderActivity::class.java.name, open.component?.className)
        // The -1 default tells a missing extra apart from tab 0.
        assertEquals(0, open.getIntExtra("type", -1))
        val orders = Robolectric.buildActivity(SupplierOrderActivity::class.java, open).setup().get()
        val list = orders.findViewById<View>(R.id.myorders_viewpagerId)
        // Each order number is shown with the "订单号: " prefix. Both orders in the reply must
        // appear.
        assertTrue(idleUntil { texts(list).containsAll(listOf("订单号: 2024050101", "订单号: 2024050102")) })
        // single() also asserts that opening the screen asked for the list exactly once. The test
        // only pins the value "911".
        assertEquals("911", backend.requests("sup/order/list").single().params["composite_status"])

        // each entry shows its label; the switch row goes back to the shop's workspace
        val workspace = store.findViewById<View>(R.id.tv_user_name).rootView
        // Each string must be shown somewhere under the workspace root. The whole text list is the
        // failure message.
        assertTrue(texts(workspace).toString(), texts(workspace).containsAll(listOf("全部订单", "待发货", "发货仓", "运费模板", "退货地址")))
        val back = store.findViewById<TextView>(R.id.tv_user_change)
        assertTrue(back.isShown)
        assertEquals("切换到店铺", back.text.toString())
        back.performClick()
        // Both conditions are checked, because either view alone could still hold its state from
        // before the click.
        assertTrue(idleUntil { !back.isShown && entry().isShown })
    }

    @Test
    fun aSearchTypedOnTheOrdersOpenedAtTheToShipTabAsksForTheKeywordOnTheAllOrdersPage() {
        signIn()
        // Opened with type 2. The search below is still expected to send the same composite_status
        // "911" that the tab-0 screen sent.
        val orders = Robolectric.buildActivity(SupplierOrderActivity::class.java,
            Intent(context(), SupplierOrderActivity::class.java).putExtra("type", 2)).setup().get()
        // Waiting for the first load keeps it from being mistaken for the search request.
        assertTrue(idleUntil { backend.requests("sup/order/list").isNotEmpty() })
        val box = orders.findViewById<TextView>(R.id.et_search_keyword)
        box.text = "2024050102"
        // This calls the editor action directly, as the keyboard's search key would, without any
        // key events.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(idleUntil { backend.requests("sup/order/list").any { it.params["search_item"] == "2024050102" } })
        // Taking the last request that carries the keyword picks the search request rather than
        // the initial load.
        val sent = backend.requests("sup/order/list").last { it.params["search_item"] == "2024050102" }.params
        assertEquals("911", sent["composite_status"])
        assertEquals("1", sent["search_type"])
    }

    @Test
    fun applyingSendsTheFormOnlyOnceTheAgreementIsTickedAndPaysNothing() {
        signIn()
        val apply = Robolectric.buildActivity(SupplierApplicationActivity::class.java).setup().get()
        // the progress shown at the start closes only once the reply is handled
        assertTrue(idleUntil { backend.requests("sup/join/ispast").isNotEmpty() && ShadowDialog.getLatestDialog()?.isShowing == false })
        // tvAppSupplier opens the form screen, which is then read from the started intent.
        apply.findViewById<View>(R.id.tvAppSupplier).performClick()
        val open = shadowOf(apply).nextStartedActivity
        assertEquals(SupplierApplicationWriteActivity::class.java.name, open.component?.className)

        val write = Robolectric.buildActivity(SupplierApplicationWriteActivity::class.java, open).setup().get()
        // The form screen makes its own ispast request, bringing the count to 2. The form content
        // is visible only after that reply.
        assertTrue(idleUntil { backend.requests("sup/join/ispast").size == 2 && write.findViewById<View>(R.id.svContent).visibility == View.VISIBLE })
        val fields = mapOf(R.id.etShopName to "小满好物", R.id.etUseName to "王小明", R.id.etPhoneNum to "13800001111",
            R.id.etIDNum to "330100199001010011", R.id.etBankCardNum to "6222000011112222", R.id.etBankName to "杭州银行")
        // The fields are filled with setText directly, so no typing events or input filters are
        // exercised.
        fields.forEach { (id, text) -> write.findViewById<TextView>(id).text = text }
        write.findViewById<View>(R.id.tvCommit).performClick()
        // Running the main looper lets any request queued by the click go out, so the empty check
        // is meaningful. An unticked agreement sends nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.requests("sup/join/newjoin").isEmpty())

        // Clicking this row ticks the agreement, which commit requires.
        write.findViewById<View>(R.id.llCheckAgree).performClick()
        write.findViewById<View>(R.id.tvCommit).performClick()
        // The test waits for a third ispast request, which follows the submission, before reading
        // what newjoin received.
        assertTrue(idleUntil { backend.requests("sup/join/ispast").size == 3 })
        val sent = backend.requests("sup/join/newjoin").single().params
        // filterKeys compares only the six form fields, so other parameters the app adds do not
        // affect the check.
        assertEquals(mapOf("company_name" to "小满好物", "contacts_name" to "王小明", "tel" to "13800001111",
            "id_card_no" to "330100199001010011", "bank_account_number" to "6222000011112222", "bank_name" to "杭州银行"),
            sent.filterKeys { it in setOf("company_name", "contacts_name", "tel", "id_card_no", "bank_account_number", "bank_name") })
        // The ispast reply has pending_payment "0", and no received route may contain "pay".
        assertTrue(backend.received.none { it.route.contains("pay") })
    }

    @Test
    fun freeShippingAndFareTemplatesListTheBackendsTemplates() {
        signIn()
        val free = Robolectric.buildActivity(FreeShippingActivity::class.java,
            Intent(context(), FreeShippingActivity::class.java).putExtra("optType", 0)).setup().get()
        // The wait reads every text under the decor view, so it does not depend on which list view
        // holds the template name.
        assertTrue(idleUntil { texts(free.window.decorView).contains("江浙沪模板") })
        val fare = Robolectric.buildActivity(GoodsFareActivity::class.java,
            Intent(context(), GoodsFareActivity::class.java).putExtra("optType", 0)).setup().get()
        // The fare screen shares the template route with the free-shipping screen. The check below
        // keeps only first pages, those without last_id, and tells the two apart by
        // is_free_shipping.
        assertTrue(idleUntil { texts(fare.window.decorView).contains("江浙沪模板") })
        // first pages: free-shipping templates, then fare templates
        assertEquals(listOf("1", "0"), backend.requests("sup/shipping-area/shipping-area")
            .filter { "last_id" !in it.params }.map { it.params["is_free_shipping"] })
    }

    @Test
    fun addingAWarehouseSendsItsFieldsAndTheListReloads() {
        signIn()
        val list = Robolectric.buildActivity(IssuingBayActivity::class.java,
            Intent(context(), IssuingBayActivity::class.java).putExtra("optType", 0)).setup().get()
        // The warehouse name comes from the shared sdaddress/list reply, so this first list load
        // is request 1 of the 2 awaited at the end.
        assertTrue(idleUntil { texts(list.window.decorView).contains("杭州仓") })
        list.findViewById<View>(R.id.tvAddNewIssuingBay).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(AddNewIssuingBayActivity::class.java.name, open.component?.className)

        val add = Robolectric.buildActivity(AddNewIssuingBayActivity::class.java, open).setup().get()
        // a field left empty is named by its hint, and nothing is sent
        add.findViewById<TextView>(R.id.etIssuingName).text = "宁波仓"
        // Only the name is filled. The toast names the description field by its hint, and it uses
        // a custom view, so its text is read from toastTvId.
        add.findViewById<View>(R.id.tvSaveIssuingBay).performClick()
        assertEquals("请输入发货仓说明", ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTvId)?.text?.toString())
        assertTrue(backend.requests("sup/sdaddress/add").isEmpty())
        mapOf(R.id.etIssuingName to "宁波仓", R.id.etIssuingInfo to "次日发货", R.id.etReceiverName to "李娜",
            R.id.etReceiverPhone to "13900002222", R.id.etReceiverAddress to "江东路1号", R.id.etBackReason to "质量问题可退")
            .forEach { (id, text) -> add.findViewById<TextView>(id).text = text }
        add.findViewById<View>(R.id.tvSaveIssuingBay).performClick()
        // The form finishes itself only after a save, so this wait marks the add request as done.
        assertTrue(idleUntil { add.isFinishing })
        val sent = backend.requests("sup/sdaddress/add").single().params
        assertEquals("宁波仓", sent["suppliers_name"])
        assertEquals("次日发货", sent["suppliers_desc"])
        assertEquals("13900002222", sent["tel"])
        assertEquals("江东路1号", sent["address"])
        // A second list request shows that the list reloaded after the form closed.
        assertTrue(idleUntil { backend.requests("sup/sdaddress/list").size == 2 })
    }

    @Test
    fun theReturnAddressListShowsTheBackendsAddressesAndAddingOneReloadsIt() {
        signIn()
        val list = Robolectric.buildActivity(SupplierAdressListActivity::class.java,
            Intent(context(), SupplierAdressListActivity::class.java)).setup().get()
        assertTrue(idleUntil { texts(list.window.decorView).contains("王小明") })
        assertTrue(texts(list.window.decorView).containsAll(listOf("13800001111", "湖滨路8号", "请勿到付")))
        // The title bar's right text starts the add screen for a result. The list reloads only
        // when that result comes back.
        list.findViewById<View>(R.id.titleBar_rightTvRelativeId).performClick()
        // The ForResult variant keeps the intent that receiveResult needs further down.
        val open = shadowOf(list).nextStartedActivityForResult
        assertEquals(SupplierAppendAddressActivity::class.java.name, open.intent.component?.className)

        val add = Robolectric.buildActivity(SupplierAppendAddressActivity::class.java, open.intent).setup().get()
        add.findViewById<TextView>(R.id.edit_address_name).text = "李娜"
        add.findViewById<TextView>(R.id.edit_address_phone).text = "13900002222"
        add.findViewById<TextView>(R.id.edit_return_address).text = "江东路1号"
        add.findViewById<TextView>(R.id.edit_return_address_tip).text = "请勿到付"
        add.findViewById<View>(R.id.btn_save_address).performClick()
        assertTrue(idleUntil { add.isFinishing })
        // is_set is sent as "0" although the test never touches it, which makes that the form's
        // default.
        assertEquals(mapOf("name" to "李娜", "tel" to "13900002222", "address" to "江东路1号", "explain_text" to "请勿到付", "is_set" to "0"),
            backend.requests("sup/sdaddress/add").single().params.filterKeys { it in setOf("name", "tel", "address", "explain_text", "is_set") })
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        // Robolectric does not return results between activities by itself, so RESULT_OK is handed
        // to the list by hand. This triggers the second list request.
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, Intent())
        assertTrue(idleUntil { backend.requests("sup/sdaddress/list").size == 2 })
    }
}
