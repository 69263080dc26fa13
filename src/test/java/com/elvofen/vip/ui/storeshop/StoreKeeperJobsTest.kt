/*
 * Checks the store-keeper's screens under Robolectric. Sign-in writes the role and ids where the
 * app reads them, the workspace opens from the store profile reply, and each screen it opens is
 * built from the intent it started. Replies come from a mutable map handed to the BackendServer,
 * and some tests replace the store profile or add routes before the screen asks for them. The role
 * lives in static fields and in UserInfoHelper, so stop puts both back to VIP after each test.
 */
package com.elvofen.vip.ui.storeshop

import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.mine.activity.MyAchievementsActivity
import com.elvofen.vip.ui.mine.activity.StoreActivity
import com.elvofen.vip.ui.storeshop.activity.OAActivity
import com.elvofen.vip.ui.storeshop.activity.OAFinanceMonthInfoActivity
import com.elvofen.vip.ui.storeshop.activity.OAMainActivity
import com.elvofen.vip.ui.storeshop.activity.ShopManagerActivity
import com.elvofen.vip.ui.storeshop.activity.ShopNameActivity
import com.elvofen.vip.ui.storeshop.activity.ShopSortActivity
import com.elvofen.vip.ui.storeshop.activity.VisitActivity
import com.elvofen.vip.utils.tool.mPreferenceDelegates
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
import java.io.File

/** The store-keeper's workspace and the screens it opens: shop goods, shop editing, shop name, visitors, achievements, OA. */
@RunWith(RobolectricTestRunner::class)
class StoreKeeperJobsTest {

    /**
     * The store profile reply, with shop level and upgrade flag set by the caller. The figures
     * 12.5, 230 and 88.8 appear on the workspace with two decimals, and h5_url with h5_url_name
     * feed the OA page.
     */
    private fun storeMine(level: Int, upgrade: Int) =
        """{"status":{"succeed":1},"data":{"shop_id":"21","shop_name":"小满的店","shop_code":"K8Q2","shop_level":$level,"is_upgrade":$upgrade,"is_supplier":"0","is_experience":"0","h5_url":"http://h5.test/oa?from=app","h5_url_name":"OA系统","my_day_unincome":"12.5","myuncome":"230","myincome_total":"0","user_money":"88.8","frozen_money":"3","vip_number":"5","is_realname":"1","shopCategory":{"name":"美妆","apply":"1"}}}"""

    /**
     * A HashMap so that tests can put entries into it; they rely on the server answering from the
     * map as it is when a request arrives. stat_visit builds seven days where day n has n × 5 page
     * views and n user views, so the busiest day has 35.
     */
    private val replies = HashMap(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "user/info_vip@vip_mine" to """{"status":{"succeed":1},"data":{"identity":"store","user_name":"林小满","mobile_phone":"138****0000","headimg":"","user_money":"0.00","await_pay_num":"0","await_ship_num":"0","shipped_num":"0","back_order_num":"0","unread_news":0}}""",
        "user/info@store_mine" to storeMine(1, 0),
        "vuser/v_shop/detail" to """{"status":{"succeed":1},"data":{"supplier_url":"","storeInfo":{"shop_id":"21","shop_name":"小满的店","shop_desc":"只卖好物","shop_img":"","shop_headimg":""}}}""",
        "vuser/man_vshop/singleGoodsPage" to """{"status":{"succeed":1},"data":{"singleGoods":[{"goods_id":"301","goods_name":"玫瑰精华水","shop_price":"59.00","market_price":"99.00","goods_thumb":""}]}}""",
        "vuser/man_vshop/brandGoodsPage" to """{"status":{"succeed":1},"data":{"brandList":[{"brand_id":"8","brand_name":"花间集","brand_logo":""}]}}""",
        "vuser/vshop_display" to """{"status":{"succeed":1},"data":{"singleGoods":[{"id":"301","goods_name":"玫瑰精华水"},{"id":"302","goods_name":"薰衣草面霜"}]}}""",
        "vuser/man_vshop/itemSort" to """{"status":{"succeed":1}}""",
        "vuser/man_vshop/dropShopItem" to """{"status":{"succeed":1}}""",
        "vuser/v_shop/update" to """{"status":{"succeed":1,"error_desc":""}}""",
        "stat/stat_visit" to """{"status":{"succeed":1},"data":{"sevenDaysVisit":[${(1..7).joinToString(",") { """{"current_time":"05-0$it","page_view":"${it * 5}","user_view":"$it"}""" }}],"sevenDaysHotGoods":[{"goods_id":"301","goods_name":"玫瑰精华水","goods_thumb":""}],"sevenDaysHotCate":[{"cat_id":"4","cat_name":"护肤","cat_parent_id":"1","cat_parent_name":"美妆","type_img":""}]}}""",
        "user/info_vip@finance_manage" to """{"status":{"succeed":1},"data":[{"date":"2024-04","money":"120.00","status":"1"},{"date":"2024-05","money":"36.50","status":"0"}]}""",
        "user/info_vip@month_finance_manage" to """{"status":{"succeed":1},"data":[{"title":"推广收益","time":"2024-04-12","money":"20.00"}]}""",
        "lv/achievement/get-user-sum" to """{"code":1001,"message":"","data":{"money":"66.60"}}""",
        "lv/achievement/get-user-info" to """{"code":1001,"message":"","data":[{"mobile_phone":"139****2222","money":"6.60","pay_time":"2024-05-01 10:00","headimg":"","last_id":"3"}]}"""
    ))
    /**
     * Started once per test instance. Entries changed afterwards still reach it through replies.
     */
    private val backend = BackendServer(replies).start()

    @After
    fun stop() {
        backend.shutdown()
        // These role fields are static, so later tests would otherwise start as store-keeper.
        UserInfoHelper.instance().userType = "vip"
        ConstansTypeValue.userType = "vip"
        ConstansTypeValue.isStoreKeeper = false
        ConstansTypeValue.isStoreAndPush = false
    }

    /** Signed in as a store-keeper, the way the app keeps the role between starts. */
    private fun signInAsStoreKeeper() {
        // The role and ids are set on UserInfoHelper before init, as they are kept between app
        // starts.
        UserInfoHelper.instance().sid = "sid-1"
        UserInfoHelper.instance().uid = "7"
        UserInfoHelper.instance().userType = "store"
        UserInfoHelper.instance().init()
        // what OAActivity reads, in this test's application
        var sid: String by mPreferenceDelegates.preference(RuntimeEnvironment.getApplication(), "sid", "")
        var uid: String by mPreferenceDelegates.preference(RuntimeEnvironment.getApplication(), "uid", "")
        sid = "sid-1"
        uid = "7"
    }

    /** The workspace as StoreActivity.start opens it for a store-keeper, once its profile has arrived. */
    private fun openWorkspace(open: Intent = Intent(RuntimeEnvironment.application, StoreActivity::class.java).putExtra("userType", "store")): StoreActivity {
        val store = Robolectric.buildActivity(StoreActivity::class.java, open).setup().get()
        assertTrue(idleUntil { store.findViewById<TextView>(R.id.tv_store_store_name)?.text?.toString() == "小满的店" })
        return store
    }

    /**
     * Clicks the view and returns the intent the click started, as the shadow recorded it.
     */
    private fun tap(activity: Activity, id: Int): Intent {
        activity.findViewById<View>(id).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun mineTabStoreEntryOpensTheWorkspaceWithTheShopsFigures() {
        signInAsStoreKeeper()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The mine tab shows the store entry only after its reply names the identity store.
        main.findViewById<View>(R.id.relayout_mine).performClick()
        assertTrue(idleUntil { main.findViewById<View>(R.id.view_store)?.isShown ?: false })
        val open = tap(main, R.id.view_store)
        assertEquals(StoreActivity::class.java.name, open.component?.className)
        assertEquals("store", open.getStringExtra("userType"))

        val store = openWorkspace(open)
        // 12.5, 230 and 88.8 from the profile, each shown to two decimals.
        assertEquals("12.50", store.findViewById<TextView>(R.id.tv_today_money).text.toString())
        assertEquals("230.00", store.findViewById<TextView>(R.id.tv_accumulate_estimate).text.toString())
        assertEquals("88.80", store.findViewById<TextView>(R.id.tv_my_balance).text.toString())
        // Level 1 gives this user-type label and the promoted-order entry; level 0 changes the
        // entry, as a later test shows.
        assertEquals("播商服务商", store.findViewById<TextView>(R.id.etv_store_user_type).text.toString())
        assertEquals("推广订单", store.findViewById<TextView>(R.id.item_store_push_order).text.toString())
        assertEquals(View.VISIBLE, store.findViewById<View>(R.id.etv_go_supplier_store).visibility)
    }

    @Test
    fun aShopWithoutCategoryPicksASecondLevelOneFromItsRowsGrid() {
        // A profile without shopCategory makes the workspace offer the category picker. The
        // category reply has two top levels, and the second has two children, ids 51 and 52.
        replies["user/info@store_mine"] = storeMine(1, 0).replace(""""shopCategory":{"name":"美妆","apply":"1"}""", """"shopCategory":null""")
        replies["lv/live-category/category"] = """{"code":1001,"data":[{"id":"3","name":"美食","need_apply":"0"},{"id":"5","name":"服饰","need_apply":"0","child":[{"id":"51","name":"女装","need_apply":"0"},{"id":"52","name":"男装","need_apply":"0"}]}]}"""
        replies["lv/live-category/applycategory"] = """{"code":"1001","message":""}"""
        signInAsStoreKeeper()
        val store = openWorkspace()
        store.findViewById<View>(R.id.cl_con_set_category).performClick()
        val rows = { store.findViewById<RecyclerView>(R.id.rv_shop_category) }
        // Two rows, one per top level.
        assertTrue(idleUntil { rows()?.childCount == 2 })
        // a row with children opens its grid; a child picked there is what 确定 sends
        rows().getChildAt(1).findViewById<View>(R.id.tv_level_name).performClick()
        val grid = { rows().getChildAt(1).findViewById<RecyclerView>(R.id.rv_child_list) }
        assertTrue(idleUntil { grid().isShown && grid().childCount == 2 })
        // Child 0 of the second row is id 51.
        grid().getChildAt(0).performClick()
        store.findViewById<View>(R.id.etv_commit).performClick()
        assertTrue(idleUntil { backend.requests("lv/live-category/applycategory").isNotEmpty() })
        assertEquals("51", backend.requests("lv/live-category/applycategory").single().params["category_id"])
    }

    @Test
    fun shopEntryListsTheShopsSingleGoodsAndItsBrands() {
        signInAsStoreKeeper()
        // The supplier store entry passes the profile's shop_id 21 on.
        val open = tap(openWorkspace(), R.id.etv_go_supplier_store)
        assertEquals(ShopManagerActivity::class.java.name, open.component?.className)
        assertEquals("21", open.getStringExtra("shop_id"))

        val shop = Robolectric.buildActivity(ShopManagerActivity::class.java, open).setup().get()
        assertTrue(idleUntil { shop.findViewById<TextView>(R.id.shopManager_shopNameTvId).text.toString() == "小满的店" })
        assertEquals("只卖好物", shop.findViewById<TextView>(R.id.shopManager_shopDescTvId).text.toString())
        // The goods fragment is read only once its view exists; until then the check stays false.
        assertTrue(idleUntil { shop.singleFragment?.view?.let { texts(it).contains("玫瑰精华水") } ?: false })
        assertEquals("21", backend.requests("vuser/man_vshop/singleGoodsPage").single().params["shop_id"])

        // The brand tab loads brands through their own route, with the same shop_id.
        shop.findViewById<View>(R.id.shopManager_brandTvId).performClick()
        assertTrue(idleUntil { shop.brandFragment?.view?.let { texts(it).contains("花间集") } ?: false })
        assertEquals("21", backend.requests("vuser/man_vshop/brandGoodsPage").single().params["shop_id"])
    }

    @Test
    fun shopEditingMovesAGoodsUpAndRemovesOne() {
        signInAsStoreKeeper()
        val shop = Robolectric.buildActivity(ShopManagerActivity::class.java,
            Intent(RuntimeEnvironment.application, ShopManagerActivity::class.java).putExtra("shop_id", "21")).setup().get()
        val open = tap(shop, R.id.tv_edt)
        assertEquals(ShopSortActivity::class.java.name, open.component?.className)
        val sort = Robolectric.buildActivity(ShopSortActivity::class.java, open).setup().get()
        val rows = sort.findViewById<RecyclerView>(R.id.recyclerView)
        // Each row shows the goods name and then its two buttons, in the order of the
        // vshop_display reply.
        assertTrue(idleUntil { texts(rows) == listOf("玫瑰精华水", "上移", "移除", "薰衣草面霜", "上移", "移除") })
        assertEquals("21", backend.requests("vuser/vshop_display").single().params["shop_id"])

        // Up on row 1 swaps the two goods. itemSort sends the whole new order as ids joined by
        // commas, 302 before 301.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_sort_up).performClick()
        assertTrue(idleUntil { texts(rows).first() == "薰衣草面霜" && backend.requests("vuser/man_vshop/itemSort").isNotEmpty() })
        assertEquals(listOf("21", "302,301"), backend.requests("vuser/man_vshop/itemSort").single().params.let { listOf(it["shop_id"], it["goods_ids"]) })

        // After the swap, row 1 holds goods 301, so that is the id removed.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_sort_del).performClick()
        assertTrue(idleUntil { texts(rows) == listOf("薰衣草面霜", "上移", "移除") })
        assertEquals("301", backend.requests("vuser/man_vshop/dropShopItem").single().params["goods_id"])
    }

    @Test
    fun shopNameEditorSendsTheNewNameAndHandsItBackButSendsNoEmptyName() {
        signInAsStoreKeeper()
        // opened by the shop info page's name row, with flag 1
        val open = Intent(RuntimeEnvironment.application, ShopNameActivity::class.java).putExtra("flag", 1)
        val edit = Robolectric.buildActivity(ShopNameActivity::class.java, open).setup().get()
        // The right-hand area of the title bar acts as save.
        val save = edit.findViewById<View>(R.id.titleBar_rightTvRelativeId)
        save.performClick()
        // The pause and the main looper run give a send time to happen before the check that an
        // empty name sent nothing.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.requests("vuser/v_shop/update").isEmpty())

        edit.findViewById<TextView>(R.id.shopName_nameEt).text = "小满优选"
        // More than a second passes before the second tap on save.
        Thread.sleep(1100)
        save.performClick()
        assertTrue(idleUntil { edit.isFinishing })
        val sent = backend.requests("vuser/v_shop/update").single().params
        assertEquals("shop_name", sent["field"])
        assertEquals("小满优选", sent["value"])
        // The new name is handed back as data, with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("小满优选", shadowOf(edit).resultIntent.getStringExtra("data"))
    }

    @Test
    fun visitorsEntryShowsTheWeeksVisitsOnAScaleAndTheHotGoods() {
        signInAsStoreKeeper()
        // The add-up entry opens the visitors screen.
        val open = tap(openWorkspace(), R.id.item_store_add_up)
        assertEquals(VisitActivity::class.java.name, open.component?.className)

        val visit = Robolectric.buildActivity(VisitActivity::class.java, open).setup().get()
        // The whole window is searched, since the day labels, hot goods and hot categories sit in
        // different views.
        assertTrue(idleUntil { texts(visit.window.decorView).contains("玫瑰精华水") })
        val shown = texts(visit.window.decorView)
        // The labels of the first and last of the seven days, and the hot category's name.
        assertTrue(shown.toString(), shown.containsAll(listOf("05-01", "05-07", "护肤")))
        // busiest day 35 page views: the scale runs to 50 in fifths
        assertEquals(listOf("10", "20", "30", "40", "50"), listOf(R.id.tv_scale_zero, R.id.tv_scale_one, R.id.tv_scale_two,
            R.id.tv_scale_three, R.id.tv_scale_for).map { visit.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun levelZeroShopsOrderEntryOpensTheInvitationAchievements() {
        signInAsStoreKeeper()
        // Set after sign-in but before the workspace asks, so the workspace sees level 0.
        replies["user/info@store_mine"] = storeMine(0, 0)
        val store = openWorkspace()
        // At level 0 the order entry is labelled for achievements instead.
        assertEquals("我的业绩", store.findViewById<TextView>(R.id.item_store_push_order).text.toString())
        val open = tap(store, R.id.item_store_push_order)
        assertEquals(MyAchievementsActivity::class.java.name, open.component?.className)

        val achievements = Robolectric.buildActivity(MyAchievementsActivity::class.java, open).setup().get()
        val page = achievements.findViewById<View>(R.id.flContainer)
        assertTrue(idleUntil { texts(page).containsAll(listOf("139****2222", "66.60")) })
        val shown = texts(page)
        // The sum, the pay time behind a prefix, and the row's money with a plus sign.
        assertTrue(shown.toString(), shown.containsAll(listOf("66.60", "时间：2024-05-01 10:00", "+6.60")))
        // The first page is asked with last_id 0.
        assertEquals("0", backend.requests("lv/achievement/get-user-info").first().params["last_id"])
    }

    @Test
    fun upgradedShopsSystemEntryOpensTheOaPageForTheSignedInUser() {
        signInAsStoreKeeper()
        // Level 1 with is_upgrade 1 is the case this test uses for the system entry.
        replies["user/info@store_mine"] = storeMine(1, 1)
        val open = tap(openWorkspace(), R.id.ll_system)
        assertEquals(OAActivity::class.java.name, open.component?.className)

        val oa = Robolectric.buildActivity(OAActivity::class.java, open).setup().get()
        // The title is h5_url_name from the profile.
        assertEquals("OA系统", oa.findViewById<TextView>(R.id.titleBar_titleId).text.toString())
        // The link is h5_url with token and user_id appended from the sid and uid that sign-in
        // wrote to preferences. The library WebView exposes its platform WebView through view, and
        // that view's shadow records the last URL.
        assertEquals("http://h5.test/oa?from=app&token=sid-1&user_id=7",
            shadowOf(oa.findViewById<com.tencent.smtt.sdk.WebView>(R.id.wxWebview).view as WebView).lastLoadedUrl)
    }

    @Test
    fun aMonthOfTheOaFinanceListOpensThatMonthsDetail() {
        signInAsStoreKeeper()
        // The url extra is empty; the finance list still comes from its own route.
        val open = Intent(RuntimeEnvironment.application, OAMainActivity::class.java).putExtra("url", "")
        val oa = Robolectric.buildActivity(OAMainActivity::class.java, open).setup().get()
        val rows = { oa.findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView) }
        assertTrue(idleUntil { rows()?.let { texts(it).contains("2024-04") } ?: false })
        // user_id 7 comes from the sign-in.
        assertEquals("7", backend.requests("user/info_vip", "finance_manage").single().params["user_id"])
        // Row 0 is the month with status 1.
        rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val month = shadowOf(oa).nextStartedActivity
        assertEquals(OAFinanceMonthInfoActivity::class.java.name, month.component?.className)

        val detail = Robolectric.buildActivity(OAFinanceMonthInfoActivity::class.java, month).setup().get()
        assertEquals("已结算详情", detail.findViewById<TextView>(R.id.titleBar_titleId).text.toString())
        assertTrue(idleUntil { texts(detail.findViewById(R.id.recyclerView)).contains("推广收益") })
        val asked = backend.requests("user/info_vip", "month_finance_manage").single().params
        // The detail asks for the tapped month's date and status, with the same user_id.
        assertEquals(listOf("2024-04", "1", "7"), listOf(asked["date"], asked["status"], asked["user_id"]))
    }
}
