/*
 * Robolectric tests of the goods browsing screens, all run against one BackendServer per test. Its
 * replies come from files under src/test/resources/start, overlaid by the inline JSON in this
 * class. Some tests enter through MainActivity's goods tab: tapOnGoodsTab and tapOnGoodsMenu
 * switch to the tab, tap a view or a menu row, and return the Intent that the tap started. The
 * test then builds the target activity from that Intent, so the extras the tap set are what the
 * next screen receives. Other tests build a screen directly. Each test checks shown texts with
 * idleUntil and texts, and checks the parameters recorded by backend.requests.
 */
package com.elvofen.vip.ui.main

import com.elvofen.vip.signIn
import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import backend.BackendServer
import com.elvofen.vip.R
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.main.activity.GoodSearchActivity
import com.elvofen.vip.ui.main.activity.CategorySearchActivity
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.SecondCategorySearchActivity
import com.elvofen.vip.ui.main.activity.ShopActivity
import com.elvofen.vip.ui.main.activity.BrandActivity
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.ui.main.activity.SpecialInfoActivity
import com.elvofen.vip.ui.main.activity.SupplyGoodsFor618Activity
import android.widget.TextView
import com.elvofen.vip.ui.shop.TimeBuyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Goods browsing jobs: searching goods, the categories, the timed flash sale, a supplier's store, a brand, a topic and the 618 zone. */
@RunWith(RobolectricTestRunner::class)
class GoodsSearchJobsTest {

    /**
     * JUnit creates a new instance for each test, so every test starts its own server with an
     * empty request log. With Kotlin's map plus, an inline entry replaces a file reply that has
     * the same key. The key "homeVip/brand@brand_view" is matched by the two-argument
     * requests("homeVip/brand", "brand_view") lookup further down.
     */
    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "tbb/index-goods/index" to """{"code":1001,"data":{"banner":[],"default_search":"搜索商品","menu_list":[{"ad_code":"","ad_link":"5","ad_name":"小满品牌","is_belong":2},{"ad_code":"","ad_link":"9","ad_name":"春日专题","is_belong":5}],"recommend_goods":{"recommend_goods":[],"title":"优选","sub_title":""},"time":[]}}""",
        "homeVip/brand@brand_view" to """{"status":{"succeed":1},"data":{"brand_name":"小满好物","brand_img":"","brand_log":"","sell_number":"120","goods":[{"goods_thumb":"","goods_name":"桂花糕","shop_price":"15.00","market_price":"19.00","id":"51"}]}}""",
        "topic_goods_vip" to """{"status":{"succeed":1},"data":{"title":"春日专题","banner":[{"ad_code":"topic-9.jpg","ad_link":"","is_belong":-1}],"goods_list":[{"name":"点心","goods":[{"goods_id":"51","goods_name":"桂花糕","shop_price":"15.00","market_price":"19.00","goods_thumb":""}]}]}}""",
        "supplier/supplier/goods/queryGoodsCategory618" to """{"code":1001,"message":"","data":[{"cat_id":"3","cat_name":"点心"},{"cat_id":"4","cat_name":"美妆"}]}""",
        "supplier/supplier/goods/queryGoods618" to """{"code":1001,"message":"","data":{"goods_list":[{"goods_name":"桂花糕","goods_thumb":"","is_onshelf":"0","shop_price":"15.00","earn":"2.00","goods_id":"51"}]}}""",
        "tbb/search-goods/keywords" to """{"code":1001,"message":"","data":{"default_search":"果酱","hot_keywords":["蜂蜜"],"history_keywords":["红茶"],"banner":[]}}""",
        "tbb/search-goods/list" to """{"code":1001,"data":[{"goods_id":"31","name":"蓝莓果酱","shop_price":"29.90","market_price":"39.00","goods_thumb":""}]}""",
        "tbb/search-goods/clear-history-keywords" to """{"code":1001,"message":""}""",
        "category_vip" to """{"status":{"succeed":1},"data":[{"name":"食品","children":[{"name":"果酱","cat_id":"11"}]},{"name":"美妆","children":[{"name":"口红","cat_id":"21"},{"name":"面霜","cat_id":"22"}]}]}""",
        "goods_list_vip" to """{"status":{"succeed":1},"data":[{"id":"61","goods_name":"玫瑰口红","shop_price":"99.00","promote_price":"0","market_price":"129.00"}]}""",
        "tbb/index/time-items" to """{"code":1001,"message":"","data":{"time":[{"cat_id":"-1","cat_name":"昨日","now_time":1000,"time":"0","desc":""},{"cat_id":"8","cat_name":"10:00","now_time":1000,"time":"900","desc":""},{"cat_id":"9","cat_name":"14:00","now_time":1000,"time":"2000","desc":""}]}}""",
        "tbb/index/time-list" to """{"code":1001,"data":{"goods":[{"id":"41","goods_name":"草莓","goods_number":5,"ghost_count":5,"shop_price":"9.90","promote_price":"0","split_money":"","is_onshelf":"0","tag":[]}]}}""",
        "tbb/goods-detail/index" to """{"code":1001,"data":{"goods_id":"31","goods_name":"蓝莓果酱","goods_type":"0","shop_price":"29.90","promote_price":"0","market_price":"39.00","goods_number":"10","start_buy_num":"1","limited_buy_num":"0","supplier_info":{"supplier_id":"3","supplier_name":"小满好物","supplier_img":"","top_goods":[]}}}""",
        "tbb/index/cart-number" to """{"code":1001,"data":{"cart_number":0}}""",
        "tbb/supplier/index" to """{"code":1001,"message":"","data":{"address":"","certification":"","company_name":"小满好物","corporateIntro":"只卖好吃的","goods_count":1,"rank_id":0,"supplier_id":3,"supplier_img":"","supplier_name":"小满好物","top_goods":[{"goods_id":"51","goods_name":"桂花糕","market_price":"19.00","original_img":"","promote_price":"0","shop_price":"15.00","split_money":""}],"user_id":1,"zhizhao":[],"status":"1","text":""}}"""
    )).start()

    @Before
    fun signedIn() = signIn()

    @After
    fun stop() = backend.shutdown()

    /** Opens the goods tab and taps one of its views; answers the screen it starts. */
    private fun tapOnGoodsTab(id: Int): Intent {
        // Clicking relayout_selection switches to the goods tab. The wait on isShown is needed
        // because the tab's content appears only after loading, and the view may be missing until
        // then.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.relayout_selection).performClick()
        assertTrue(idleUntil { main.findViewById<View>(id)?.isShown ?: false })
        main.findViewById<View>(id).performClick()
        return shadowOf(main).nextStartedActivity
    }

    /** Opens the goods tab and taps its menu entry of that name; answers the screen it starts. */
    private fun tapOnGoodsMenu(name: String): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.relayout_selection).performClick()
        var menu: RecyclerView? = null
        // menu is assigned inside the lambda, which may run repeatedly. After the wait it holds
        // the RecyclerView whose texts contained the name, and the next line taps the first row
        // whose texts contain it.
        assertTrue(idleUntil { menu = main.findViewById(R.id.recycler_goods_type); menu?.let { name in texts(it) } ?: false })
        (0 until menu!!.childCount).map { menu!!.getChildAt(it) }.first { name in texts(it) }.performClick()
        return shadowOf(main).nextStartedActivity
    }

    private fun labels(search: GoodSearchActivity, id: Int) = texts(search.findViewById(id))

    @Test
    fun goodsTabSearchSendsTheKeywordListsTheGoodsAndOpensOne() {
        val open = tapOnGoodsTab(R.id.tv_good_search)
        assertEquals(GoodSearchActivity::class.java.name, open.component?.className)

        val search = Robolectric.buildActivity(GoodSearchActivity::class.java, open).setup().get()
        val box = search.findViewById<EditText>(R.id.goodSearch_editText)
        // The hint equals default_search from the keywords reply, which shows that the keywords
        // have loaded before the labels are checked.
        assertTrue(idleUntil { box.hint?.toString() == "果酱" })
        assertEquals(listOf("蜂蜜"), labels(search, R.id.goodSearch_labels_hot))
        assertEquals(listOf("红茶"), labels(search, R.id.goodSearch_labels_history))

        box.setText("蓝莓")
        // This sends the editor's search action, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val rows = search.findViewById<RecyclerView>(R.id.goodSearch_resultRecyclerview)
        assertTrue(idleUntil { texts(rows).contains("蓝莓果酱") })
        // The first list request must carry the typed word as keyword.
        assertEquals("蓝莓", backend.requests("tbb/search-goods/list").first().params["keyword"])
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.goodSearchResult_layoutId).visibility)

        // The first result row opens the detail screen with goods_id 31, taken from the search
        // reply.
        rows.getChildAt(0).performClick()
        val detail = shadowOf(search).nextStartedActivity
        assertEquals(GoodsDetailInfoActivity::class.java.name, detail.component?.className)
        assertEquals("31", detail.getStringExtra("goods_id"))
    }

    @Test
    fun aHistoryWordSearchesItselfAndClearingTheHistoryEmptiesIt() {
        val search = Robolectric.buildActivity(GoodSearchActivity::class.java).setup().get()
        assertTrue(idleUntil { labels(search, R.id.goodSearch_labels_history) == listOf("红茶") })
        // Tapping the history word alone starts a list search with that word.
        search.findViewById<ViewGroup>(R.id.goodSearch_labels_history).getChildAt(0).performClick()
        assertTrue(idleUntil { backend.requests("tbb/search-goods/list").isNotEmpty() })
        assertEquals("红茶", backend.requests("tbb/search-goods/list").first().params["keyword"])

        search.findViewById<View>(R.id.goodSearch_deleteRelative).performClick()
        assertTrue(idleUntil { labels(search, R.id.goodSearch_labels_history).isEmpty() })
        // The test expects exactly one clear request for one tap.
        assertEquals(1, backend.requests("tbb/search-goods/clear-history-keywords").size)
    }

    @Test
    fun goodsTabCategoriesShowTheBackendsCategoriesAndAChildOpensItsGoods() {
        val open = tapOnGoodsTab(R.id.tv_title_good_type)
        assertEquals(CategorySearchActivity::class.java.name, open.component?.className)

        val categories = Robolectric.buildActivity(CategorySearchActivity::class.java, open).setup().get()
        val left = categories.findViewById<RecyclerView>(R.id.categorySearch_leftRecyclerId)
        val right = categories.findViewById<View>(R.id.categorySearch_framelayoutId)
        // The left column lists the parent names in reply order, and the right panel starts out on
        // the first parent.
        assertTrue(idleUntil { texts(left) == listOf("食品", "美妆") })
        assertTrue(idleUntil { texts(right).containsAll(listOf("食品", "果酱")) })
        // Tapping the second parent replaces the right panel's content, so the first parent's
        // child must be gone.
        left.getChildAt(1).performClick()
        assertTrue(idleUntil { texts(right).containsAll(listOf("美妆", "口红", "面霜")) })
        assertTrue(texts(right).toString(), "果酱" !in texts(right))

        // The test expects the child at index 1 to be the one with cat_id 22, the second child of
        // the second parent.
        categories.findViewById<RecyclerView>(R.id.content_rightRecyclerId).getChildAt(1).performClick()
        val second = shadowOf(categories).nextStartedActivity
        assertEquals(SecondCategorySearchActivity::class.java.name, second.component?.className)
        val goods = Robolectric.buildActivity(SecondCategorySearchActivity::class.java, second).setup().get()
        assertTrue(idleUntil { texts(goods.window.decorView).contains("玫瑰口红") })
        // The goods screen asks for page 1 of that category.
        assertTrue(backend.requests("goods_list_vip").any { it.params["cat_id"] == "22" && it.params["page"] == "1" })

        // sorting: the popup's option row carries its label and takes the tap; the goods are asked for again, sorted
        val asked = backend.requests("goods_list_vip").size
        goods.findViewById<View>(R.id.secondCategorySeach_sortRelative).performClick()
        // popuwindow is read straight from the activity after the sort tap has created it.
        val priceUp = goods.popuwindow!!.contentView.findViewById<View>(R.id.sortPopup_priceUpLinear)
        // The wait ensures the popup row has been laid out before its texts are read and it is
        // tapped.
        assertTrue(idleUntil { priceUp.height > 0 })
        assertEquals(listOf("价格从低到高"), texts(priceUp))
        priceUp.performClick()
        assertTrue(idleUntil { backend.requests("goods_list_vip").size > asked })
        val sorted = backend.requests("goods_list_vip").last()
        assertEquals("22", sorted.params["cat_id"])
        // The sorted request keeps cat_id 22 and carries more parameters than the first one. The
        // test does not pin the names of the added parameters.
        assertTrue(sorted.params.size > backend.requests("goods_list_vip").first().params.size)
    }

    @Test
    fun theFlashSaleLabelsItsSlotsAndListsTheGoodsOfTheSlotOnSale() {
        val open = Intent(RuntimeEnvironment.application, TimeBuyActivity::class.java)
        val sale = Robolectric.buildActivity(TimeBuyActivity::class.java, open).setup().get()
        assertTrue(idleUntil { texts(sale.findViewById(R.id.magic_time)).contains("抢购中") })
        // Each slot shows its name followed by a status label. The fixture gives now_time 1000
        // with slot times 900 and 2000, and expects the first to be labelled on sale and the
        // second preheating. The cat_id -1 slot gets its own label.
        assertEquals(listOf("昨日", "昨日精选", "10:00", "抢购中", "14:00", "预热中"), texts(sale.findViewById(R.id.magic_time)))

        val pager = sale.findViewById<ViewPager>(R.id.view_pager_good)
        // The pager starts on index 1, the on-sale slot with cat_id 8, not on the first slot, and
        // the goods are requested with that cat_id.
        assertEquals(1, pager.currentItem)
        assertTrue(idleUntil { texts(pager).contains("草莓") })
        assertTrue(backend.requests("tbb/index/time-list").any { it.params["cat_id"] == "8" })
    }

    @Test
    fun theDetailsShopEntryOpensTheSuppliersStoreWithItsGoods() {
        val intent = Intent(RuntimeEnvironment.application, GoodsDetailInfoActivity::class.java).putExtra("goods_id", "31")
        val detail = Robolectric.buildActivity(GoodsDetailInfoActivity::class.java, intent).setup().get()
        // A non-null bean shows that the detail reply has been parsed, so the head view exists to
        // be tapped.
        assertTrue(idleUntil { detail.bean != null })
        detail.headBodyView.findViewById<View>(R.id.layout_goods_shop).performClick()
        // Other activities may be started before the store. The sequence drains started activities
        // until ShopActivity appears; if nextStartedActivity runs out and returns null, the
        // sequence ends and first throws.
        val open = generateSequence { shadowOf(detail).nextStartedActivity }
            .first { it.component?.className == ShopActivity::class.java.name }
        assertEquals("3", open.getStringExtra("supplier_id"))

        val shop = Robolectric.buildActivity(ShopActivity::class.java, open).setup().get()
        val list = shop.findViewById<RecyclerView>(R.id.recyclerView_shop)
        assertTrue(idleUntil { texts(list).contains("桂花糕") })
        // The count label is built from goods_count 1, and the intro line comes from
        // corporateIntro.
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("小满好物", "只卖好吃的", "店铺在售1件宝贝")))
        assertEquals("3", backend.requests("tbb/supplier/index").single().params["supplier_id"])
    }

    @Test
    fun aBrandOfTheGoodsMenuListsTheBrandsGoods() {
        // This menu entry's ad_link 5 becomes the brand_id sent below. Its is_belong of 2 is the
        // value for which the test expects BrandActivity to open.
        val open = tapOnGoodsMenu("小满品牌")
        assertEquals(BrandActivity::class.java.name, open.component?.className)
        val brand = Robolectric.buildActivity(BrandActivity::class.java, open).setup().get()
        val list = brand.findViewById<RecyclerView>(R.id.recyclerView)
        // The heat label shows sell_number 120.
        assertTrue(idleUntil { texts(list).containsAll(listOf("小满好物", "热度 120")) })
        // the goods are below the brand's cover
        list.scrollToPosition(1)
        assertTrue(idleUntil { texts(list).contains("桂花糕") })
        val asked = backend.requests("homeVip/brand", "brand_view").single()
        assertEquals("5", asked.params["brand_id"])
        assertEquals("1", asked.params["page"])

        // in store-and-push mode the header hints to buy
        val pushing = ConstansTypeValue.isStoreAndPush
        // The global flag is set only while the activity is built and is restored right away, so
        // the screen must read it during setup. Other tests then see the earlier value.
        ConstansTypeValue.isStoreAndPush = true
        val store = Robolectric.buildActivity(BrandActivity::class.java, open).setup().get()
        ConstansTypeValue.isStoreAndPush = pushing
        assertTrue(idleUntil { store.findViewById<View>(R.id.brand_buyTv)?.visibility == View.VISIBLE })
    }

    @Test
    fun aTopicOfTheGoodsMenuShowsItsBannerAndItsGoods() {
        // This entry's ad_link 9 becomes the topic_id, and its is_belong of 5 is the value for
        // which the test expects SpecialInfoActivity to open.
        val open = tapOnGoodsMenu("春日专题")
        assertEquals(SpecialInfoActivity::class.java.name, open.component?.className)
        val topic = Robolectric.buildActivity(SpecialInfoActivity::class.java, open).setup().get()
        val pager = topic.findViewById<ViewPager>(R.id.viewPager)
        assertTrue(idleUntil { texts(pager).contains("桂花糕") })
        assertEquals("春日专题", topic.findViewById<TextView>(R.id.titleBar_titleId).text.toString())
        // The banner is shown because the topic reply has one banner entry.
        assertTrue(topic.findViewById<View>(R.id.xbanner).isShown)
        assertEquals("9", backend.requests("topic_goods_vip").single().params["topic_id"])
    }

    @Test
    fun the618ZoneTabsItsCategoriesAndListsTheGoodsOfTheFirst() {
        val zone = Robolectric.buildActivity(SupplyGoodsFor618Activity::class.java).setup().get()
        // The tabs follow the category reply in order, and the first one, cat_id 3, is the
        // category whose goods are requested first.
        assertTrue(idleUntil { texts(zone.findViewById(R.id.secondCategorySeach_tabLayoutId)) == listOf("点心", "美妆") })
        val pager = zone.findViewById<ViewPager>(R.id.secondCategorySeach_viewpagerId)
        assertTrue(idleUntil { texts(pager).contains("桂花糕") })
        assertEquals("3", backend.requests("supplier/supplier/goods/queryGoods618").first().params["cat_id"])
    }
}
