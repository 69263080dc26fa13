/*
 * Covers the goods flows under Robolectric with a local BackendServer: opening a recommended goods
 * from the main screen, the detail screen's data, sharing, adding to the cart signed out and
 * signed in, and buying. openDetail builds the detail screen for goods 31 and waits until its data
 * is loaded, and most tests start from it. addToCart then opens the quantity picker held by
 * goodsHelper and taps its cart button. The local signIn writes the sid and token before
 * openDetail. Started activities are drained from the shadow's queue with generateSequence, since
 * one tap may start several.
 */
package com.elvofen.vip.ui.home

import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.ui.activity.PhoneLoginActivity
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.CommitOrderNewActivity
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The goods tab's shop jobs: a recommended goods opens its detail, the detail loads from the backend, adds to the cart and is shared. */
@RunWith(RobolectricTestRunner::class)
class GoodsJobsTest {

    /**
     * The goods tab's single recommended row has goods id 31, the same id the detail reply
     * returns, so the tab test and the detail tests share one goods. The detail reply's null
     * specification and zero promote_price feed the buy and price checks below.
     */
    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "tbb/index-goods/index" to """{"code":1001,"data":{"banner":[],"default_search":"搜索商品","menu_list":[],"recommend_goods":{"recommend_goods":[{"goods_id":"31","goods_name":"蓝莓果酱","live_room_id":0,"goods_price":"29.90"}],"title":"优选","sub_title":"每日好物"},"time":[]}}""",
        "tbb/goods-detail/index" to """{"code":1001,"data":{"goods_id":"31","goods_name":"蓝莓果酱","goods_type":"0","shop_price":"29.90","promote_price":"0","market_price":"39.00","goods_number":"10","start_buy_num":"1","limited_buy_num":"0","img":[{"thumb_url":"goods-31.jpg"}],"attr_goods_info":{"specification":null}}}""",
        "tbb/index/cart-number" to """{"code":1001,"data":{"cart_number":0}}""",
        "cart_vip/create" to """{"status":{"succeed":1,"error_desc":"已加入购物车"}}""",
        "share/share_goods" to """{"data":{"logo_ion":"","redirect_url":"https://m.example/goods/31","invite_title":"蓝莓果酱","invite_desc":"每日好物"}}"""
    )).start()

    @After
    fun stop() = backend.shutdown()

    /** Signs in (or out, with ""): the singleton keeps the first test's context, the quantity picker reads this test's. */
    private fun signIn(sid: String, token: String) {
        // The user singleton's sid, the application's static token and the stored preference are
        // all set to the same values; an empty sid and token leave the user signed out.
        UserInfoHelper.instance().sid = sid
        BaseApplication.USERTOKEN = token
        // A delegated local property: assigning it writes the sid preference in this test's
        // application.
        var stored: String by mPreferenceDelegates.preference(RuntimeEnvironment.getApplication(), "sid", "")
        stored = sid
    }

    private fun openDetail(): GoodsDetailInfoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GoodsDetailInfoActivity::class.java).putExtra("goods_id", "31")
        val detail = Robolectric.buildActivity(GoodsDetailInfoActivity::class.java, intent).setup().get()
        // Waits until the screen holds its goods data from the detail request, so callers see a
        // filled page.
        assertTrue(idleUntil { detail.bean != null })
        return detail
    }

    /** Opens the quantity picker with the buy button and taps its add-to-cart button. */
    private fun addToCart(detail: GoodsDetailInfoActivity) {
        detail.findViewById<View>(R.id.tv_vip_buy).performClick()
        // The buy button opens the picker, whose window content holds both the add-to-cart and the
        // buy buttons.
        detail.goodsHelper.window!!.contentView.findViewById<View>(R.id.tv_live_addcar).performClick()
        // Runs the main looper's queued tasks, so any request or start triggered by the tap is
        // posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRecommendedGoodsOfTheGoodsTabOpensItsDetail() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.relayout_selection).performClick()
        var list: RecyclerView? = null
        // The list is looked up inside each poll because the tab's views appear only after the tab
        // tap; the loop ends once the list has a row.
        assertTrue(idleUntil { list = main.findViewById(R.id.list_youxuan); (list?.childCount ?: 0) > 0 })
        // the tap guard lets a tap through a second after the last one
        Thread.sleep(1100)
        // The sleep moves real time past the guard's second, and idleFor advances the main
        // looper's clock by two seconds, so the guard sees enough time passed whichever clock it
        // uses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        list!!.getChildAt(0).performClick()
        // Drains the started activities in order until the detail screen, skipping other starts
        // from the tab tap; first throws if none matches, because the sequence ends at the first
        // null.
        val started = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == GoodsDetailInfoActivity::class.java.name }
        assertEquals("31", started.getStringExtra("goods_id"))
    }

    @Test
    fun theDetailShowsTheGoodsTheBackendSends() {
        val detail = openDetail()
        assertEquals("31", backend.requests("tbb/goods-detail/index").single().params["goods_id"])
        assertEquals("蓝莓果酱", detail.headBodyView.findViewById<TextView>(R.id.tv_goods_name).text.toString())
        // promote_price is 0 in the reply, and the shown price is shop_price 29.90 prefixed with
        // ¥.
        assertEquals("¥29.90", detail.headBodyView.findViewById<TextView>(R.id.tv_sale_price_two).text.toString())
        // the goods' picture is the banner's page
        assertTrue(idleUntil { detail.headBodyView.findViewById<View>(R.id.iv_banner)?.isShown ?: false })
    }

    @Test
    fun sharingTheGoodsAsksTheBackendForItsSharePage() {
        signIn("sid-1", "token-1")
        val detail = openDetail()
        detail.findViewById<View>(R.id.layout_share).performClick()
        // The share menu is a PopupWindow, so it is read from the application shadow.
        val popup = shadowOf(detail.application).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals("分享赚¥0.0", popup.contentView.findViewById<TextView>(R.id.popupGoodDetailShare_earnTv).text.toString())
        assertTrue(texts(popup.contentView).containsAll(listOf("微信好友", "朋友圈")))
        popup.contentView.findViewById<View>(R.id.shareShop_popupFriend).performClick()
        assertTrue(idleUntil { backend.requests("share/share_goods").isNotEmpty() })
        // The wait only needs any request; single() then demands exactly one, and it must be for
        // goods 31.
        assertEquals("31", backend.requests("share/share_goods").single().params["goods_id"])
        // the share page reaches WeChat's SDK, which finds no WeChat here
        assertTrue(idleUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTvId)?.text?.toString() == "未安装微信" })
    }

    @Test
    fun signedOutAddingToTheCartAsksForTheLogin() {
        signIn("", "")
        val detail = openDetail()
        addToCart(detail)
        // All started activities are collected into a list whose text is the failure message, so a
        // failing run shows what did start.
        val started = generateSequence { shadowOf(detail.application).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), PhoneLoginActivity::class.java.name in started)
        assertTrue(backend.requests("cart_vip/create").isEmpty())
    }

    @Test
    fun signedInAddingToTheCartSendsTheGoodsToTheBackend() {
        signIn("sid-1", "token-1")
        val detail = openDetail()
        // The count is taken after openDetail because opening the screen may already have asked
        // for the cart count; only a later request shows that the add caused one.
        val countsBefore = backend.requests("tbb/index/cart-number").size
        addToCart(detail)
        assertTrue(idleUntil { backend.requests("cart_vip/create").isNotEmpty() })
        val cart = backend.requests("cart_vip/create").single()
        assertEquals("31", cart.params["goods_id"])
        // Number 1 matches the reply's start_buy_num of 1.
        assertEquals("1", cart.params["number"])
        // once added, the screen asks again for the cart count
        assertTrue(idleUntil { backend.requests("tbb/index/cart-number").size > countsBefore })
    }

    @Test
    fun buyingAGoodsWithNoSpecificationOpensItsOrder() {
        signIn("sid-1", "token-1")
        val detail = openDetail()
        detail.findViewById<View>(R.id.tv_vip_buy).performClick()
        // tv_live_buy is the picker's buy button; with a null specification in the reply, the
        // order must start with an empty spec.
        detail.goodsHelper.window!!.contentView.findViewById<View>(R.id.tv_live_buy).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() over the drained starts: exactly one order screen must be started.
        val order = generateSequence { shadowOf(detail.application).nextStartedActivity }
            .single { it.component?.className == CommitOrderNewActivity::class.java.name }
        assertEquals("31", order.getStringExtra("goods_id"))
        assertEquals("", order.getStringExtra("spec"))
    }
}
