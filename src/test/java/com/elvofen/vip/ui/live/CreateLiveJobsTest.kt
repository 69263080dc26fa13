/*
 * Drives the anchor's creation screens under Robolectric against a BackendServer whose replies are
 * keyed by request path, then checks the parameters each screen sends and the screen it opens
 * next. openCreate signs in, grants the permissions and waits until the page config and the shop
 * category have reached the activity's liveSettingConfig. pickGoods returns a goods result while
 * the activity is paused. The tests cover a live room, a notice with a picked time, closing a
 * started live from the push screen, and adding then editing an info card. Each test instance
 * starts its own server, and stop shuts it down afterwards.
 */
package com.elvofen.vip.ui.live

import com.elvofen.vip.idleUntil
import com.elvofen.vip.signIn
import com.elvofen.vip.texts
import com.elvofen.vip.frame
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.model.ChooseGoodsBean
import com.elvofen.vip.ui.dialog.DialogTimePickerFragment
import com.elvofen.vip.ui.live.activity.CreateLiveRoomActivity
import com.elvofen.vip.ui.live.activity.CreateNoticeActivity
import com.elvofen.vip.ui.live.activity.AddInfoCardActivity
import com.elvofen.vip.ui.live.activity.LiveHistoryInfoActivity
import com.elvofen.vip.ui.live.activity.LiveInfoCardListActivity
import com.elvofen.vip.ui.live.activity.PushLiveActivity
import android.os.Bundle
import com.tencent.rtmp.TXLiveConstants
import com.elvofen.vip.ui.supplier.activity.LiveGoodSelectActivity
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat

/** The anchor creates a live room (then goes to the push screen) or a live notice (then goes to the notice screen). */
@RunWith(RobolectricTestRunner::class)
class CreateLiveJobsTest {

    /**
     * Canned replies per path. The cover and the shop category id "7" are what openCreate waits
     * for. createroom2 answers stream 501, and push-server's publish url is the one the push
     * screen must receive. The info-card list holds one card with bg_info 2, which the edit check
     * at the end reads back.
     */
    private val backend = BackendServer(mapOf(
        "lv/room-enter/create-page-config" to """{"code":1001,"data":{"cover":"cover-7.jpg"}}""",
        "lv/live/live-category" to """{"code":1001,"data":[]}""",
        "user/info@store_mine" to """{"status":{"succeed":1},"data":{"shopCategory":{"id":"7","name":"美食","apply":"0"}}}""",
        "lv/room/createroom2" to """{"code":1001,"message":"","data":{"streamId":"501"}}""",
        "lv/room/push-server" to """{"code":1001,"message":"","data":{"push_server":1,"publish_url":"rtmp://push/501"}}""",
        "lv/room/open-room" to """{"code":1001,"message":"","data":{"push_server":2,"group_id":"","is_open_create_order":"0","count_product":2}}""",
        "lv/room/closelocalroom" to """{"code":1001,"message":"","data":"关闭成功"}""",
        "lv/info-card/list" to """{"code":1001,"data":[{"card_id":"9","title":"老卡","info_one":"买一送一","info_two":"","bg_info":2}]}""",
        "lv/info-card/create-info" to """{"code":1001,"data":{"title":"标题","textOne":"第一行","textTwo":"第二行","warningInfo":"提示"}}""",
        "lv/info-card/save" to """{"code":1001,"message":"","data":""}"""
    )).start()

    /**
     * Runs after every test, so the server started with this instance does not outlive it.
     */
    @After
    fun stop() = backend.shutdown()

    /** Opens the create screen signed in, with the permissions held, once the page config (cover) and shop category came. */
    private fun openCreate(): ActivityController<CreateLiveRoomActivity> {
        // The sid and token are set before the activity is built, so everything setup triggers
        // already sees a signed-in user.
        UserInfoHelper.instance().sid = "sid-1"
        BaseApplication.USERTOKEN = "token-1"
        // Granted before setup, so any permission check the screen makes while it is created finds
        // these permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateLiveRoomActivity::class.java).putExtra("supplier_type", false)
        val controller = Robolectric.buildActivity(CreateLiveRoomActivity::class.java, intent).setup()
        val create = controller.get()
        // The later asserts compare cover_url and live_category_id with these two values, so both
        // must be in place first. The id is an Int here, while the shop category reply carries it
        // as the string "7". The test fails if idleUntil returns false.
        assertTrue(idleUntil { create.liveSettingConfig.coverUrl == "cover-7.jpg" && create.liveSettingConfig.liveCategoryId == 7 })
        return controller
    }

    /** Picks one goods through the goods screen's result; the create screen is paused meanwhile (it opens screens again once resumed). */
    private fun pickGoods(controller: ActivityController<CreateLiveRoomActivity>) {
        val create = controller.get()
        create.findViewById<View>(R.id.ll_select_good).performClick()
        // The intent that was started is kept, so the result can be addressed to it below.
        val picker = shadowOf(create).nextStartedActivity
        assertEquals(LiveGoodSelectActivity::class.java.name, picker.component?.className)
        // A single product with id 31. The pIds check later expects exactly this one id.
        val goods = arrayListOf(ChooseGoodsBean.Product("", "31", 0, "", 5, 0, 1, "果酱", "29.90", "瓶", true, 0.0, true, false))
        controller.pause()
        // receiveResult matches the result to the picker intent and delivers the goods list under
        // the data extra.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("data", goods))
        controller.resume()
    }

    /**
     * The tests read this button's clickability as its enabled state.
     */
    private fun confirm(create: CreateLiveRoomActivity) = create.findViewById<TextView>(R.id.tv_confirm)

    @Test
    fun creatingALiveSendsItsFieldsThenGoesToThePushScreenWithTheNewRoom() {
        val controller = openCreate()
        val create = controller.get()
        // Selects the live-room mode. The notice test taps ll_notice_creator instead.
        create.findViewById<View>(R.id.ll_live_creator).performClick()
        pickGoods(controller)
        // without a title the confirm stays off, and a tap sends nothing
        assertFalse(confirm(create).isClickable)
        confirm(create).performClick()
        // Idling the main looper runs whatever the tap posted. An empty request list afterwards
        // therefore means nothing was sent, not that it has not been sent yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.requests("lv/room/createroom2").isEmpty())

        // For a live room a title alone enables confirm, because no start time is asked for.
        create.findViewById<EditText>(R.id.et_room_name).setText("今晚上新")
        assertTrue(confirm(create).isClickable)
        confirm(create).performClick()
        assertTrue(idleUntil { backend.requests("lv/room/createroom2").isNotEmpty() })
        // single fails if confirm sent more than one createroom2 request.
        val sent = backend.requests("lv/room/createroom2").single().params
        assertEquals("今晚上新", sent["title"])
        assertEquals("cover-7.jpg", sent["cover_url"])
        assertEquals("31", sent["pIds"])
        assertEquals("7", sent["live_category_id"])
        // A live room is sent with startTime 0, unlike a notice, which sends epoch seconds.
        assertEquals("0", sent["startTime"])

        // the new room asks for its push address, then the push screen opens on it
        assertTrue(idleUntil { backend.requests("lv/room/push-server").isNotEmpty() })
        // The room id sent is the streamId 501 from the createroom2 reply, which links the two
        // requests.
        assertEquals("501", backend.requests("lv/room/push-server").single().params["room_id"])
        var push: Intent? = null
        // nextStartedActivity takes intents off a queue, so the lambda stores the first non-null
        // one in push.
        assertTrue(idleUntil { push = shadowOf(create).nextStartedActivity; push != null })
        assertEquals(PushLiveActivity::class.java.name, push!!.component?.className)
        assertEquals("501", push!!.getStringExtra("streamId"))
        assertEquals("rtmp://push/501", push!!.getStringExtra("stream_publish_url"))
        // The create screen finishes once it has handed off to the push screen.
        assertTrue(create.isFinishing)
    }

    @Test
    fun creatingANoticeNeedsATimeSendsItThenGoesToTheNoticeScreenWithTheNewRoom() {
        val controller = openCreate()
        val create = controller.get()
        // Selects the notice mode, which also requires a start time.
        create.findViewById<View>(R.id.ll_notice_creator).performClick()
        pickGoods(controller)
        create.findViewById<EditText>(R.id.et_room_name).setText("周末预告")
        // a notice without a time cannot be confirmed
        assertFalse(confirm(create).isClickable)

        create.findViewById<View>(R.id.rl_add_time).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = create.supportFragmentManager.fragments.filterIsInstance<DialogTimePickerFragment>().single()
        // Confirms without touching the wheels, so the time is the picker's default. The test
        // therefore reads it back from tv_time_info instead of fixing it.
        picker.view!!.findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picked = create.findViewById<TextView>(R.id.tv_time_info).text.toString()
        assertTrue(confirm(create).isClickable)
        confirm(create).performClick()
        assertTrue(idleUntil { backend.requests("lv/room/createroom2").isNotEmpty() })
        val sent = backend.requests("lv/room/createroom2").single().params
        assertEquals("周末预告", sent["title"])
        assertEquals("cover-7.jpg", sent["cover_url"])
        // startTime is the shown time in epoch seconds, parsed in the default zone. For example, a
        // time that parses to 1700000000000 ms is sent as 1700000000.
        assertEquals((SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(picked).time / 1000).toString(), sent["startTime"])

        var notice: Intent? = null
        assertTrue(idleUntil { notice = shadowOf(create).nextStartedActivity; notice != null })
        assertEquals(CreateNoticeActivity::class.java.name, notice!!.component?.className)
        assertEquals("501", notice!!.getStringExtra("room_id"))
        // A notice opens CreateNoticeActivity with room_id 501 and never asks for a push address.
        assertTrue(backend.requests("lv/room/push-server").isEmpty())
    }

    @Test
    fun closingAStartedLiveOnThePushScreenAsksThenSendsCloseLocalRoom() {
        signIn()
        // Starts on the push screen directly, with the extras the create flow would hand over.
        // push_server 2 matches the open-room reply.
        val intent = Intent(RuntimeEnvironment.getApplication(), PushLiveActivity::class.java).putExtra("streamId", "501")
            .putExtra("push_server", 2).putExtra("stream_publish_url", "rtmp://push/501").putExtra("cover_url", "cover-7.jpg")
        val push = Robolectric.buildActivity(PushLiveActivity::class.java, intent).setup().get()
        // the resolution shows its three choices; the "more" grid opens
        push.findViewById<View>(R.id.tv_live_seting_hd).performClick()
        assertTrue(idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true })
        // take(3) checks only the first three texts, and in order; any later texts in the popup
        // are ignored.
        assertEquals(listOf("标清", "高清", "超清"), texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView).take(3))
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.dismiss()
        push.findViewById<View>(R.id.tv_seting_start_live).performClick()
        // Opening the room is confirmed both by the open-room request and by the goods label built
        // from count_product 2 in its reply.
        assertTrue(idleUntil { backend.requests("lv/room/open-room").isNotEmpty() && push.findViewById<TextView>(R.id.tv_live_goods_car).text == "2件商品" })
        // the pusher's first report, 40 Kbps, shows as very poor, not as good
        push.onNetStatus(Bundle().apply { putInt(TXLiveConstants.NET_STATUS_NET_SPEED, 40) })
        assertEquals("很差 • ", push.findViewById<TextView>(R.id.tv_net_before).text.toString())
        push.findViewById<View>(R.id.iv_live_seting_image_setting).performClick()
        // The search covers the window's whole decor view, so a dialog or panel attached there is
        // found.
        assertTrue(idleUntil { texts(push.window.decorView).contains("禁言列表") })

        push.findViewById<View>(R.id.iv_live_seting_over).performClick()
        var dialog: android.app.Dialog? = null
        assertTrue(idleUntil { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true && texts(dialog!!.window!!.decorView).contains("确认关闭直播吗") })
        // Only the positive button of the confirmation sends closelocalroom.
        dialog!!.findViewById<View>(R.id.dialog_positiveBtnId).performClick()
        assertTrue(idleUntil { backend.requests("lv/room/closelocalroom").isNotEmpty() })
        // The streamId sent is the one given in the intent extras.
        assertEquals("501", backend.requests("lv/room/closelocalroom").single().params["streamId"])
        var history: Intent? = null
        assertTrue(idleUntil { history = shadowOf(push).nextStartedActivity; history != null })
        assertEquals(LiveHistoryInfoActivity::class.java.name, history!!.component?.className)
        // After closing, the push screen opens LiveHistoryInfoActivity and finishes itself.
        assertTrue(push.isFinishing)
    }

    @Test
    fun addingAnInfoCardWithAStyleSendsItThenTheListReloads() {
        signIn()
        val controller = Robolectric.buildActivity(LiveInfoCardListActivity::class.java).setup()
        val list = controller.get()
        // The first list request is awaited, so the reload after saving can be recognised as the
        // second one.
        assertTrue(idleUntil { backend.requests("lv/info-card/list").isNotEmpty() })
        // "新建" is on the clickable title-bar item
        val newCard = list.findViewById<View>(R.id.v_rightTvRelativeId)
        // Exactly one text is expected, so the tap lands on the new-card item and nothing else.
        assertEquals(listOf("新建"), texts(newCard))
        newCard.performClick()
        // Keeps both the intent and the request code. They are used to build the add screen and to
        // address its result later.
        val addIntent = shadowOf(list).nextStartedActivityForResult
        assertEquals(AddInfoCardActivity::class.java.name, addIntent.intent.component?.className)
        // The list is paused while the add screen runs over it.
        controller.pause()
        // Robolectric does not start the activity on its own, so it is built from the captured
        // intent.
        val add = Robolectric.buildActivity(AddInfoCardActivity::class.java, addIntent.intent).setup().get()
        // The hint only reads "标题" once the create-info reply has been applied, since its title
        // field supplies the hint.
        assertTrue(idleUntil { add.findViewById<EditText>(R.id.edt_title).hint == "标题" })
        add.findViewById<EditText>(R.id.edt_title).setText("限时秒杀")
        add.findViewById<EditText>(R.id.edt_content_one).setText("全场五折")
        add.findViewById<View>(R.id.etv_crad_two_bg).performClick()
        // frame lets the preview refresh before its first content line is read.
        frame()
        assertEquals("全场五折", add.findViewById<TextView>(R.id.tv_card_content_one).text.toString())
        add.findViewById<View>(R.id.titleBar_rightTvRelativeId).performClick()
        assertTrue(idleUntil { add.isFinishing })
        val sent = backend.requests("lv/info-card/save").single().params
        assertEquals("限时秒杀", sent["title"])
        assertEquals("全场五折", sent["info_one"])
        // Tapping the second background style sends bg_info 1. No card_id is sent, because the
        // card is new.
        assertEquals("1", sent["bg_info"])
        assertEquals(null, sent["card_id"])
        shadowOf(list).receiveResult(addIntent.intent, Activity.RESULT_OK, Intent())
        controller.resume()
        // The RESULT_OK return plus the resume makes the list ask again, bringing its requests to
        // 2.
        assertTrue(idleUntil { backend.requests("lv/info-card/list").size == 2 })

        // a listed card opens for editing with its fields and its style
        val row = list.findViewById<RecyclerView>(R.id.list_info_card)
        // Rows are laid out only after the reply arrives, hence the wait for a child.
        assertTrue(idleUntil { row.childCount > 0 })
        row.getChildAt(0).findViewById<View>(R.id.tv_card_edit).performClick()
        // The edit tap also starts for a result, and the same add screen is built from that
        // intent.
        val edit = Robolectric.buildActivity(AddInfoCardActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup().get()
        assertEquals("老卡", edit.findViewById<EditText>(R.id.edt_title).text.toString())
        // For the listed card, whose bg_info is 2, img_cut_off is expected to be invisible.
        assertEquals(View.INVISIBLE, edit.findViewById<View>(R.id.img_cut_off).visibility)
    }
}
