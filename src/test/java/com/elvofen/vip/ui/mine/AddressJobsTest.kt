/*
 * Tests the mine tab's address list, the add-address screen and the coupon list against a local
 * BackendServer that serves the start reply files plus the routes below. Keys written as path@act
 * are read back with requests(path, act). The tests open a screen from the mine tab with
 * tapOnMineTab, or build it directly, and then rebuild the started intent as an activity. Each
 * test calls the private signIn itself, which also stores uid 7, and that uid comes back in the
 * sent address.
 */
package com.elvofen.vip.ui.mine

import com.elvofen.vip.tapOnMineTab
import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.R
import com.elvofen.vip.ui.coupon.CouponManageActivity
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.mine.activity.AddressManagerActivity
import com.elvofen.vip.ui.mine.activity.AppendAddressActivity
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The mine tab's address and coupon jobs: the address list, adding an address, and the coupon list. */
@RunWith(RobolectricTestRunner::class)
class AddressJobsTest {

    /**
     * The region tree has a single entry at each level. The picker's first choice is therefore
     * province 11, city 111 and district 1111. The address list's default_address_id equals its
     * only row's address_id, 5.
     */
    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "user/info_vip@address_list" to """{"status":{"succeed":1},"data":{"default_address_id":"5","addressList":[{"consignee":"王小明","mobile":"13800001111","address":"湖滨路8号","address_id":"5"}]}}""",
        "region" to """{"status":{"succeed":1},"data":[{"id":"1","name":"中国","child":[{"id":"11","name":"浙江省","child":[{"id":"111","name":"杭州市","child":[{"id":"1111","name":"西湖区"}]}]}]}]}""",
        "user/info_vip@add_address" to """{"status":{"succeed":1,"error_desc":""}}""",
        "user/info_vip@bonus_list" to """{"status":{"succeed":1},"data":{"count":1,"bonus":[{"supplier_name":"小满好物","supplier_id":3,"logo":"","bonus_list":[{"bonus_id":"9","goods_id_list":"","min_goods_amount":"99","supplier_id":"3","type_money":"20.00","type_name":"满99减20","use_end_date":"","use_start_date":"","used_time":"","user_id":"7","type":"1","is_giving":"0","bonus_use_time":"2024.01.01-2024.12.31","bonus_type":"1","countdown":"","bonus_use_con":"满99可用","is_belong":1,"ad_link":""}]}]}}"""
    )).start()

    /**
     * A fresh server is started for each test instance, and it is shut down after each test.
     */
    @After
    fun stop() = backend.shutdown()

    /**
     * The local var is delegated, so assigning 7 goes through the delegate's setter for the key
     * uid.
     */
    private fun signIn() {
        com.elvofen.vip.signIn()
        var uid: String by mPreferenceDelegates.preference(RuntimeEnvironment.getApplication(), "uid", "")
        uid = "7"
    }

    @Test
    fun mineTabAddressEntryOpensTheListWhichShowsTheBackendsAddresses() {
        signIn()
        // tapOnMineTab returns the intent that the mine tab's entry started. Here that entry is
        // the address entry.
        val open = tapOnMineTab(R.id.tv_magic_adress)
        assertEquals(AddressManagerActivity::class.java.name, open.component?.className)

        val list = Robolectric.buildActivity(AddressManagerActivity::class.java, open).setup().get()
        val rows = list.findViewById<View>(R.id.addressManager_recyclerviewId)
        // Waits for the consignee's name, because the rows are filled only after the address_list
        // reply.
        assertTrue(idleUntil { texts(rows).contains("王小明") })
        // The default mark is expected on this row, because the row's id equals the reply's
        // default id.
        assertTrue(texts(rows).toString(), texts(rows).containsAll(listOf("13800001111", "湖滨路8号", "默认")))
        // Exactly one request for address_list is expected while the list opens.
        assertEquals(1, backend.requests("user/info_vip", "address_list").size)
    }

    @Test
    fun addingAnAddressSendsItsFieldsAndAnEmptyPhoneSendsNothing() {
        signIn()
        val list = Robolectric.buildActivity(AddressManagerActivity::class.java).setup().get()
        list.findViewById<View>(R.id.addressManage_addId).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(AppendAddressActivity::class.java.name, open.component?.className)

        val add = Robolectric.buildActivity(AppendAddressActivity::class.java, open).setup().get()
        // The add screen loads the region tree first. The picker is opened only once its province
        // data is present.
        assertTrue(idleUntil { add.adressHelper.getMProDatas().isNotEmpty() })
        // the region picker, taken as it opens: its first province, city and district
        add.findViewById<View>(R.id.addressAdd_areaLinear).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Taps the picker's done button without moving the wheels, which keeps the first entry at
        // every level.
        add.adressHelper.getMAreaPicker()!!.contentView.findViewById<View>(R.id.tv_over).performClick()
        // The area text joins province, city and district with two spaces each.
        assertEquals("浙江省  杭州市  西湖区", add.findViewById<TextView>(R.id.addressAdd_areaEt).text.toString())
        add.findViewById<TextView>(R.id.addressAdd_nameEt).text = "王小明"
        add.findViewById<TextView>(R.id.addressAdd_addressEt).text = "湖滨路8号"

        // The save button is fetched once and reused, so both taps hit the same view.
        val save = add.findViewById<View>(R.id.titleBar_rightTvRelativeId)
        save.performClick()
        // The 300 ms sleep and the looper run give any background request time to arrive, so
        // checking for no request is meaningful.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // The phone is still empty here, so no add_address request may have been sent.
        assertTrue(backend.requests("user/info_vip", "add_address").isEmpty())

        add.findViewById<TextView>(R.id.addressAdd_phoneEt).text = "13800001111"
        // The test waits 1100 ms before tapping save again, so the second tap does not follow the
        // first within a second.
        Thread.sleep(1100)
        save.performClick()
        assertTrue(idleUntil { add.isFinishing })
        // The address travels as a JSON string in the address parameter. Gson turns it into a map
        // to compare it whole.
        val sent = Gson().fromJson(backend.requests("user/info_vip", "add_address").single().params["address"], Map::class.java)
        // address_id is empty for a new address. The region ids are the ones picked above, and
        // user_id is the uid that signIn stored.
        assertEquals(mapOf("user_id" to "7", "flag" to "1", "address_id" to "", "consignee" to "王小明", "mobile" to "13800001111",
            "province" to "11", "city" to "111", "district" to "1111", "address" to "湖滨路8号", "is_default" to "0"), sent)
    }

    @Test
    fun mineTabCouponEntryOpensTheCouponsTheBackendSends() {
        signIn()
        val open = tapOnMineTab(R.id.tv_magic_coupon)
        assertEquals(CouponManageActivity::class.java.name, open.component?.className)

        val coupons = Robolectric.buildActivity(CouponManageActivity::class.java, open).setup().get()
        // Coupons are searched in the whole window, because the list sits inside the screen's
        // pages rather than under a single known view.
        assertTrue(idleUntil { texts(coupons.window.decorView).contains("满99减20") })
        val shown = texts(coupons.window.decorView)
        // The usage text shown is bonus_use_con after a fixed prefix.
        assertTrue(shown.toString(), shown.containsAll(listOf("小满好物", "使用条件：满99可用")))
        val asked = backend.requests("user/info_vip", "bonus_list")
        // Only one of the bonus_list requests needs type 1 and page 1, because the screen may ask
        // more than once.
        assertTrue(asked.any { it.params["type"] == "1" && it.params["page"] == "1" })
    }
}
