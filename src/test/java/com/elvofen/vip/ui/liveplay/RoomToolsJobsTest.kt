/*
 * Exercises the viewer's in-room tools in PlayerNewActivity on room 11, against replies from the
 * start folder plus one reply per tool. Every test signs in through @Before, which also sets uid 1
 * and a stored sid. Each test then opens the room through openRoom, which waits for the anchor
 * name so the room info has been applied. Dialogs are found three ways: by fragment tag, as
 * Robolectric's latest popup window, or by popup among the decor view's children. Each test checks
 * the request its tool sends and what the screen shows afterwards.
 */
package com.elvofen.vip.ui.liveplay

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.R
import com.elvofen.vip.frame
import com.elvofen.vip.idleUntil
import com.elvofen.vip.redpacket.DialogRedPacketUser
import com.elvofen.vip.texts
import com.elvofen.vip.ui.dialog.DialogBuyListFragment
import com.elvofen.vip.ui.dialog.DialogPopLiveRank
import com.elvofen.vip.ui.dialog.DialogRecommendPlayer
import com.elvofen.vip.ui.live.rank.LiveRankListFragment
import com.elvofen.vip.ui.liveplay.activity.AnchorInfoActivity
import com.elvofen.vip.ui.liveplay.activity.LiveReportActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A viewer's tools in a live room: the shopping bag (goods, add to cart), a red packet, reporting the room, its ranks, the anchor's page, a like, a diamond, the recommended rooms. */
@RunWith(RobolectricTestRunner::class)
class RoomToolsJobsTest {

    /**
     * red_paper_data is what makes the packet view show. owner_id 88 is the id that the rank,
     * recommend and anchor-page requests send.
     */
    private val roomInfo = """{"code":1001,"message":"","data":{"group_id":"g11","owner_supplier_status":0,"is_follow":false,"owner":{"headimg":"","owner_id":"88","user_name":"小李"},"lian_mai_owner":{},"count_product":"2","url":"rtmp://stream/11","is_stopped":0,"member_num":5,"praise_count":0,"is_mute":0,"gift_rank":0,"fans_count":"0","chat_owner_id":"","init_room_id":"0","city":"","init_group_id":"","live_room_screen":"0",
        "red_paper_data":{"roomId":"11","type":"2","status":"1","cha":"0"}}}"""

    /**
     * One goods row. Only the id and name vary, and last_id equals the id.
     */
    private fun good(id: String, name: String) =
        """{"goods_id":"$id","goods_name":"$name","goods_img":"","goods_number":"10","promote_price":"29.90","split_money":"0","relay_money":"0","is_recommend":0,"last_id":"$id","bonus_info":[]}"""

    /**
     * get_user_room_rank answers rownum 3 and two titles, of types 1 and 2. cloud-list's sum 5 is
     * the diamond count the diamond test starts from.
     */
    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "lv/room/getliveroomurl" to roomInfo,
        "lv/live/open-list" to """{"code":1001,"message":"","data":[]}""",
        "lv/goods/product-live" to """{"code":1001,"data":{"goods":[${good("31", "蓝莓果酱")},${good("32", "草莓果酱")}]}}""",
        "lv/bonus/bonus-list" to """{"code":1001,"data":[]}""",
        "tbb/index/cart-number" to """{"code":1001,"data":{"cart_number":0}}""",
        "tbb/goods-detail/index" to """{"code":1001,"data":{"goods_id":"32","goods_name":"草莓果酱","goods_type":"0","shop_price":"29.90","promote_price":"0","market_price":"39.00","goods_number":"10","start_buy_num":"1","limited_buy_num":"0"}}""",
        "cart_vip/create" to """{"status":{"succeed":1,"error_desc":"已加入购物车"}}""",
        "tls/RedPaper/status" to """{"code":1001,"message":"","data":{"type":"0","drawPrice":"0"}}""",
        "tls/RedPaper/draw" to """{"code":1001,"message":"","data":{"drawPrice":"1.88"}}""",
        "tbb/report/live-item-list" to """{"code":1001,"message":"","data":{"list":[{"type_id":7,"type_name":"虚假宣传","is_need_info":1},{"type_id":8,"type_name":"其他","is_need_info":0}]}}""",
        "tbb/report/send" to """{"code":1001,"message":"","data":{}}""",
        "service/commonActivity/get_user_room_rank" to """{"code":"1001","data":{"rownum":"3","autoType":1,"city":"杭州","title":[{"name":"热度榜","type":1},{"name":"城市榜","type":2}]}}""",
        "service/commonActivity/get_rank_info" to """{"code":"1001","data":{"tbbRanks":[{"rank":"1","userName":"阿强","score":120},{"rank":"2","userName":"阿美","score":80}]}}""",
        "lv/room/praise" to """{"code":1001,"message":"","data":{}}""",
        "lv/cloud/cloud-list" to """{"code":1001,"message":"","data":{"sum":"5"}}""",
        "lv/cloud/set-cloud" to """{"code":1001,"message":"","data":{}}""",
        "service/commonActivity/get_activity_user_diamondRank" to """{"code":"1001","data":{"isJoin":"1","status":"1","diamond":"3","activityUrl":"https://h5.example/battle?sid="}}""",
        "service/liveRoom/more_recommen" to """{"code":"1001","data":{"newRoom":[{"roomId":"31","userId":"91","userName":"小张","cover":""}]}}""",
        "lv/room-owner/index" to """{"code":1001,"data":{"owner_name":"小李","supplier_id":"0","fans_count":"5","living_data":[],"unopen_live_data":[],
            "opened_live_data":[{"title":"春茶专场","room_id":"21","status":3},{"title":"果酱试吃","room_id":"22","status":3}]}}"""
    )).start()

    @Before
    fun signIn() {
        // The fully qualified call reaches the shared helper, because this method has the same
        // name.
        com.elvofen.vip.signIn()
        // uid 1 is what the activity-rank request later sends as userId.
        UserInfoHelper.instance().uid = "1"
        // the quantity picker reads the stored sid of this test's context
        var stored: String by mPreferenceDelegates.preference(RuntimeEnvironment.getApplication(), "sid", "")
        // The assignment goes through the delegate, which stores it under the key sid.
        stored = "sid-1"
    }

    @After
    fun stop() = backend.shutdown()

    /** Opens room 11 as PlayerNewActivity.start does and waits for its info. */
    private fun openRoom(): PlayerNewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerNewActivity::class.java)
            .putExtra("streamId", "11").putExtra("image", "c11")
        val player = Robolectric.buildActivity(PlayerNewActivity::class.java, intent).setup().get()
        // Waiting for the anchor name means the room info reply has been applied before any tool
        // is used.
        assertTrue(idleUntil { player.findViewById<TextView>(R.id.tv_live_user_name)?.text?.toString() == "小李" })
        return player
    }

    /** The popups laid over the room. */
    private inline fun <reified T> popup(player: PlayerNewActivity): T? {
        val decor = player.window.decorView as ViewGroup
        // Dialogs added to the decor view become its children. lastOrNull takes the most recently
        // added match, so a later dialog of the same type wins.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
    }

    /**
     * Returns only the rows currently laid out. Rows off screen are not children.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun theShoppingBagListsTheRoomsGoodsAndAddsOneToTheCart() {
        val player = openRoom()
        player.findViewById<View>(R.id.iv_goods).performClick()
        var bag: DialogBuyListFragment? = null
        assertTrue(idleUntil {
            // The bag is a fragment found by its tag, and it counts as open once its view exists.
            bag = player.supportFragmentManager.findFragmentByTag("DialogBuyListFragment") as DialogBuyListFragment?
            bag?.view != null
        })
        assertEquals("11", backend.requests("lv/goods/product-live").single().params["room_id"])
        val goods = bag!!.view!!.findViewById<RecyclerView>(R.id.goods_list)
        assertTrue(idleUntil { texts(goods).containsAll(listOf("蓝莓果酱", "草莓果酱")) })
        // The header joins its label with the goods count, 2 here.
        assertEquals("全部商品2", bag!!.view!!.findViewById<TextView>(R.id.tv_good_number).text.toString())

        // the second goods' cart button asks for its detail, then the quantity picker adds it to the cart
        rows(goods).single { "草莓果酱" in texts(it) }.findViewById<View>(R.id.img_add_car).performClick()
        assertTrue(idleUntil { backend.requests("tbb/goods-detail/index").isNotEmpty() })
        assertEquals("32", backend.requests("tbb/goods-detail/index").single().params["goods_id"])
        assertTrue(idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true })
        // The quantity picker is a popup window. Its add button sends the cart request with the
        // default quantity 1.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_live_addcar).performClick()
        assertTrue(idleUntil { backend.requests("cart_vip/create").isNotEmpty() })
        val cart = backend.requests("cart_vip/create").single().params
        assertEquals("32", cart["goods_id"])
        assertEquals("1", cart["number"])
        // room_id ties the cart entry to the room it was added from.
        assertEquals("11", cart["room_id"])
    }

    @Test
    fun anOpenRedPacketIsGrabbedAndShowsTheAmountWon() {
        val player = openRoom()
        val red = player.findViewById<View>(R.id.lurv_red_packet)
        assertEquals(View.VISIBLE, red.visibility)
        // The packet view and its open label come straight from room info, before any tap.
        assertEquals("开抢", player.findViewById<TextView>(R.id.tv_red_packet_timer).text.toString())
        red.performClick()
        var dialog: DialogRedPacketUser? = null
        // The packet dialog is found among the decor view's children, not as a fragment.
        assertTrue(idleUntil { dialog = popup(player); dialog != null })
        // Opening the dialog asks for the packet's status in room 11.
        assertEquals("11", backend.requests("tls/RedPaper/status").single().params["roomId"])
        dialog!!.findViewById<View>(R.id.v_open_redpacket).performClick()
        // The amount shown is the draw reply's drawPrice, unchanged.
        assertTrue(idleUntil { dialog!!.findViewById<TextView>(R.id.tv_my_get_money).text.toString() == "1.88" })
        assertEquals("11", backend.requests("tls/RedPaper/draw").single().params["roomId"])
    }

    @Test
    fun reportingTheRoomSendsTheChosenReasonAndDescription() {
        val player = openRoom()
        player.findViewById<View>(R.id.iv_live_seting_more).performClick()
        // Tapping the popup's content view starts LiveReportActivity.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.performClick()
        val started = shadowOf(player).nextStartedActivity
        assertEquals(LiveReportActivity::class.java.name, started.component?.className)
        // Built from the started intent. The report it sends later must name room 11 as object_id.
        val report = Robolectric.buildActivity(LiveReportActivity::class.java, started).setup().get()
        val reasons = report.findViewById<RecyclerView>(R.id.list_report)
        assertTrue(idleUntil { texts(reasons).containsAll(listOf("虚假宣传", "其他")) })
        assertEquals("1", backend.requests("tbb/report/live-item-list").single().params["item_id"])

        // the first reason needs a description: without one nothing is sent
        rows(reasons).single { "虚假宣传" in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        report.findViewById<View>(R.id.etv_push_report).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The toast asks for the missing description, and nothing reaches report/send.
        assertEquals("请输入描述信息", ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTvId)?.text?.toString())
        assertTrue(backend.requests("tbb/report/send").isEmpty())

        report.findViewById<EditText>(R.id.edt_extra_report).setText("商品与描述不符")
        report.findViewById<View>(R.id.etv_push_report).performClick()
        // The report screen finishes once the report has been sent.
        assertTrue(idleUntil { report.isFinishing })
        val sent = backend.requests("tbb/report/send").single().params
        assertEquals("11", sent["object_id"])
        // type_id 7 is the first reason's id in the list reply.
        assertEquals("7", sent["type_id"])
        assertEquals("商品与描述不符", sent["info"])
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun theRankEntryShowsTheRoomsRanksWithTheHotRanksNames() {
        val player = openRoom()
        // The label joins the hot rank's title with rownum 3 from get_user_room_rank.
        assertTrue(idleUntil { player.findViewById<TextView>(R.id.tv_hot_rank).text.toString() == "热度榜 3" })
        // shopId is the owner id 88 from room info.
        assertEquals("88", backend.requests("service/commonActivity/get_user_room_rank").single().params["shopId"])
        player.findViewById<View>(R.id.ll_addcity_user_number).performClick()
        var ranks: DialogPopLiveRank? = null
        assertTrue(idleUntil { ranks = popup(player); ranks != null })
        assertTrue(idleUntil { backend.requests("service/commonActivity/get_rank_info").size == 2 })
        val asked = backend.requests("service/commonActivity/get_rank_info").map { it.params }
        // One get_rank_info ask per title type: 1 for the hot rank and 2 for the city rank. The
        // city rank's ask also carries the city from the rank reply.
        assertEquals(setOf("1", "2"), asked.map { it["type"] }.toSet())
        assertEquals("杭州", asked.single { it["type"] == "2" }["city"])
        // mFragments[0] is the hot rank's page, following the title order of the reply.
        val hot = (ranks!!.mFragments[0] as LiveRankListFragment).view!!.findViewById<RecyclerView>(R.id.list_rank)
        // the list shows the first of the hot rank's two rows on screen
        assertTrue(idleUntil { "阿强" in texts(hot) })
        // The adapter still holds both rows from tbbRanks.
        assertEquals(2, hot.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun tappingTheAnchorOpensTheirPageWithTheirLives() {
        val player = openRoom()
        player.findViewById<View>(R.id.iv_receipt).performClick()
        val started = shadowOf(player).nextStartedActivity
        assertEquals(AnchorInfoActivity::class.java.name, started.component?.className)
        val anchor = Robolectric.buildActivity(AnchorInfoActivity::class.java, started).setup().get()
        assertTrue(idleUntil { backend.requests("lv/room-owner/index").isNotEmpty() })
        // owner_id is 88, the owner named in room info.
        assertEquals("88", backend.requests("lv/room-owner/index").single().params["owner_id"])
        val lives = anchor.findViewById<RecyclerView>(R.id.list_video)
        // Both lives from opened_live_data must appear in list_video.
        assertTrue(idleUntil { texts(lives).containsAll(listOf("春茶专场", "果酱试吃")) })
    }

    @Test
    fun aTapOnTheHeartsSendsTheLikeAndCountsIt() {
        val player = openRoom()
        player.findViewById<View>(R.id.view_diverg).performClick()
        assertTrue(idleUntil { backend.requests("lv/room/praise").isNotEmpty() })
        val like = backend.requests("lv/room/praise").single().params
        assertEquals("11", like["room_id"])
        // One tap sends praise_count 1, and the like label then reads 1.
        assertEquals("1", like["praise_count"])
        assertEquals("1", player.findViewById<TextView>(R.id.tv_live_like_no).text.toString())
    }

    @Test
    fun aTapOnTheDiamondGivesOneOfTheViewersDiamonds() {
        val player = openRoom()
        val mine = player.findViewById<TextView>(R.id.tv_user_self_diamond)
        // The count starts at 5, from the diamond list's sum.
        assertTrue(idleUntil { mine.text.toString() == "5" })
        player.findViewById<View>(R.id.iv_live_blue_diamon).performClick()
        assertTrue(idleUntil { backend.requests("lv/cloud/set-cloud").isNotEmpty() })
        val sent = backend.requests("lv/cloud/set-cloud").single().params
        assertEquals("1", sent["diamond_sum"])
        assertEquals("11", sent["room_id"])
        // One diamond is given per tap, so 5 - 1 = 4 remain. The label shows 4 straight after the
        // request, without another list reply.
        assertEquals("4", mine.text.toString())
    }

    @Test
    fun theRoomsActivityEntryOpensThePageItsReplyNames() {
        val player = openRoom()
        assertTrue(idleUntil { backend.requests("service/commonActivity/get_activity_user_diamondRank").isNotEmpty() })
        // userId is the uid 1 set in signIn.
        assertEquals("1", backend.requests("service/commonActivity/get_activity_user_diamondRank").single().params["userId"])
        // the diamond entry shows before the reply; the level view shows only once it is handled
        assertTrue(idleUntil { player.findViewById<View>(R.id.view_up_level_diamond).isShown })
        player.findViewById<View>(R.id.ll_activity).performClick()
        val started = shadowOf(player).nextStartedActivity
        assertEquals(CustomHtmlActivity::class.java.name, started.component?.className)
        // The Link is the reply's activityUrl with the stored sid-1 appended after its trailing
        // sid=.
        assertEquals("https://h5.example/battle?sid=sid-1", started.getStringExtra("Link"))
        // The reply carries no title, so this title comes from the screen itself.
        assertEquals("百团大战", started.getStringExtra("title"))
    }

    /** A finger drawn left across the room, dropping by [drop] px at each of its five moves. */
    private fun swipeLeft(player: PlayerNewActivity, drop: Float) {
        val slide = player.findViewById<View>(R.id.live_slide_view)
        val t = SystemClock.uptimeMillis()
        val y = slide.height / 2f
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slide.width * 0.9f, y, 0))
        (1..5).forEach { slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * it, MotionEvent.ACTION_MOVE, slide.width * (0.9f - it * 0.1f), y + drop * it, 0)) }
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, slide.width * 0.4f, y + drop * 5, 0))
    }

    @Test
    fun aSwipeLeftOpensTheRecommendedRoomsAndAPickedRoomIsAskedFor() {
        val player = openRoom()
        // With a 10 px drop per move the swipe is slanted. The next test covers a straight one.
        swipeLeft(player, 10f)
        assertTrue(idleUntil { backend.requests("service/liveRoom/more_recommen").isNotEmpty() })
        // shopUserId is the anchor's owner id, 88.
        assertEquals("88", backend.requests("service/liveRoom/more_recommen").single().params["shopUserId"])
        var drawer: DialogRecommendPlayer? = null
        assertTrue(idleUntil { drawer = popup(player); drawer != null && "小张" in texts(drawer!!) })
        // The current room's anchor is still shown while the drawer is open.
        assertEquals("小李", player.findViewById<TextView>(R.id.tv_live_user_name).text.toString())

        rows(drawer!!.findViewById(R.id.rv_recommend_list)).single { "小张" in texts(it) }.performClick()
        // Picking a room asks for its room info, sending its roomId 31 as streamId.
        assertTrue(idleUntil { backend.requests("lv/room/getliveroomurl").any { it.params["streamId"] == "31" } })
    }

    @Test
    fun aStraightSwipeLeftOpensTheRecommendedRoomsToo() {
        val player = openRoom()
        // A drop of 0 keeps y fixed across every move.
        swipeLeft(player, 0f)
        assertTrue(idleUntil { backend.requests("service/liveRoom/more_recommen").isNotEmpty() })
    }
}
