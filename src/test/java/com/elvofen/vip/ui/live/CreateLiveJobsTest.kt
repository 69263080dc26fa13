package com.elvofen.vip.ui.live

import com.elvofen.vip.idleUntil
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.model.ChooseGoodsBean
import com.elvofen.vip.ui.dialog.DialogTimePickerFragment
import com.elvofen.vip.ui.live.activity.CreateLiveRoomActivity
import com.elvofen.vip.ui.live.activity.CreateNoticeActivity
import com.elvofen.vip.ui.live.activity.PushLiveActivity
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
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat

/** The anchor creates a live room (then goes to the push screen) or a live notice (then goes to the notice screen). */
@RunWith(RobolectricTestRunner::class)
class CreateLiveJobsTest {

    private val backend = BackendServer(mapOf(
        "lv/room-enter/create-page-config" to """{"code":1001,"data":{"cover":"cover-7.jpg"}}""",
        "lv/live/live-category" to """{"code":1001,"data":[]}""",
        "user/info@store_mine" to """{"status":{"succeed":1},"data":{"shopCategory":{"id":"7","name":"美食","apply":"0"}}}""",
        "lv/room/createroom2" to """{"code":1001,"message":"","data":{"streamId":"501"}}""",
        "lv/room/push-server" to """{"code":1001,"message":"","data":{"push_server":1,"publish_url":"rtmp://push/501"}}"""
    )).start()

    @After
    fun stop() = backend.shutdown()

    /** Opens the create screen signed in, with the permissions held, once the page config (cover) and shop category came. */
    private fun openCreate(): ActivityController<CreateLiveRoomActivity> {
        UserInfoHelper.instance().sid = "sid-1"
        BaseApplication.USERTOKEN = "token-1"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateLiveRoomActivity::class.java).putExtra("supplier_type", false)
        val controller = Robolectric.buildActivity(CreateLiveRoomActivity::class.java, intent).setup()
        val create = controller.get()
        assertTrue(idleUntil { create.liveSettingConfig.coverUrl == "cover-7.jpg" && create.liveSettingConfig.liveCategoryId == 7 })
        return controller
    }

    /** Picks one goods through the goods screen's result; the create screen is paused meanwhile (it opens screens again once resumed). */
    private fun pickGoods(controller: ActivityController<CreateLiveRoomActivity>) {
        val create = controller.get()
        create.findViewById<View>(R.id.ll_select_good).performClick()
        val picker = shadowOf(create).nextStartedActivity
        assertEquals(LiveGoodSelectActivity::class.java.name, picker.component?.className)
        val goods = arrayListOf(ChooseGoodsBean.Product("", "31", 0, "", 5, 0, 1, "果酱", "29.90", "瓶", true, 0.0, true, false))
        controller.pause()
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("data", goods))
        controller.resume()
    }

    private fun confirm(create: CreateLiveRoomActivity) = create.findViewById<TextView>(R.id.tv_confirm)

    @Test
    fun creatingALiveSendsItsFieldsThenGoesToThePushScreenWithTheNewRoom() {
        val controller = openCreate()
        val create = controller.get()
        create.findViewById<View>(R.id.ll_live_creator).performClick()
        pickGoods(controller)
        // without a title the confirm stays off, and a tap sends nothing
        assertFalse(confirm(create).isClickable)
        confirm(create).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.requests("lv/room/createroom2").isEmpty())

        create.findViewById<EditText>(R.id.et_room_name).setText("今晚上新")
        assertTrue(confirm(create).isClickable)
        confirm(create).performClick()
        assertTrue(idleUntil { backend.requests("lv/room/createroom2").isNotEmpty() })
        val sent = backend.requests("lv/room/createroom2").single().params
        assertEquals("今晚上新", sent["title"])
        assertEquals("cover-7.jpg", sent["cover_url"])
        assertEquals("31", sent["pIds"])
        assertEquals("7", sent["live_category_id"])
        assertEquals("0", sent["startTime"])

        // the new room asks for its push address, then the push screen opens on it
        assertTrue(idleUntil { backend.requests("lv/room/push-server").isNotEmpty() })
        assertEquals("501", backend.requests("lv/room/push-server").single().params["room_id"])
        var push: Intent? = null
        assertTrue(idleUntil { push = shadowOf(create).nextStartedActivity; push != null })
        assertEquals(PushLiveActivity::class.java.name, push!!.component?.className)
        assertEquals("501", push!!.getStringExtra("streamId"))
        assertEquals("rtmp://push/501", push!!.getStringExtra("stream_publish_url"))
        assertTrue(create.isFinishing)
    }

    @Test
    fun creatingANoticeNeedsATimeSendsItThenGoesToTheNoticeScreenWithTheNewRoom() {
        val controller = openCreate()
        val create = controller.get()
        create.findViewById<View>(R.id.ll_notice_creator).performClick()
        pickGoods(controller)
        create.findViewById<EditText>(R.id.et_room_name).setText("周末预告")
        // a notice without a time cannot be confirmed
        assertFalse(confirm(create).isClickable)

        create.findViewById<View>(R.id.rl_add_time).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = create.supportFragmentManager.fragments.filterIsInstance<DialogTimePickerFragment>().single()
        picker.view!!.findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picked = create.findViewById<TextView>(R.id.tv_time_info).text.toString()
        assertTrue(confirm(create).isClickable)
        confirm(create).performClick()
        assertTrue(idleUntil { backend.requests("lv/room/createroom2").isNotEmpty() })
        val sent = backend.requests("lv/room/createroom2").single().params
        assertEquals("周末预告", sent["title"])
        assertEquals("cover-7.jpg", sent["cover_url"])
        assertEquals((SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(picked).time / 1000).toString(), sent["startTime"])

        var notice: Intent? = null
        assertTrue(idleUntil { notice = shadowOf(create).nextStartedActivity; notice != null })
        assertEquals(CreateNoticeActivity::class.java.name, notice!!.component?.className)
        assertEquals("501", notice!!.getStringExtra("room_id"))
        assertTrue(backend.requests("lv/room/push-server").isEmpty())
    }
}
