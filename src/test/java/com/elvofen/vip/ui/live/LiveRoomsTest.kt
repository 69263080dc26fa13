/*
 * Runs MainActivity against replies read from the start resource folder plus a two-room list,
 * waits until both rooms are laid out, then taps them. Room 11's start_time lies far below room
 * 12's. The tests expect 11 to open PlayerNewActivity and count viewers, and 12 to open
 * LookNoticeActivity and count bookings. Taps are spaced by pause to get past the tap guard. A
 * signed-out tap must reach PhoneLoginActivity.
 */
package com.elvofen.vip.ui.live

import android.os.Looper
import com.elvofen.vip.frame
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.liveplay.activity.LookNoticeActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.activity.PhoneLoginActivity
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The live tab's room list: a tap opens the room's player, or its notice before it starts, or the login when signed out. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomsTest {

    /**
     * Only id, start_time and is_stopped vary. memberNum 20000 and yuyue 2 feed the two count
     * labels.
     */
    private fun room(id: String, start: Long, stopped: Int) =
        """{"content":"","cover":"c$id","createTime":0,"direction":0,"gId":"","id":"$id","userHeadimg":"","is_stopped":$stopped,"maxMemberNum":0,"mediaFormat":0,"memberNum":"20000","yuyue":"2","praise":0,"price":"","products":[],"shareCover":"","start_time":$start,"streamId":$id,"target_url":"","title":"room $id","uId":1,"userId":1,"userName":"a","userPortrait":"","is_sub":false,"video_start_time":"","video_close_time":"","lastId":"$id","goods_count":"0"}"""

    /**
     * In a Kotlin map sum the right-hand entries win, so these two paths override any reply read
     * from the folder for them.
     */
    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "lv/index/show-items" to """{"code":1001,"data":[{"id":0,"name":"推荐","is_set":1}]}""",
        "lv/live/roomslist" to """{"code":1001,"message":"","data":[${room("11", 1000000000, 0)},${room("12", 4102444800, 0)}]}"""
    )).start()

    @After
    fun stop() = backend.shutdown()

    private fun roomsOf(main: MainActivity): RecyclerView {
        var list: RecyclerView? = null
        // Polls up to 200 times with 50 ms sleeps, about ten seconds, running frame on each pass.
        // It returns as soon as two rows exist and fails otherwise.
        repeat(200) {
            frame()
            list = main.findViewById<RecyclerView>(R.id.list_category_live)
            if ((list?.childCount ?: 0) >= 2) return list!!
            Thread.sleep(50)
        }
        throw AssertionError("the rooms did not show")
    }

    /** Lets the tap guard's second pass before the next tap. */
    private fun pause() {
        // Advances real time and then the main looper's clock, so the guard's interval has passed
        // on both.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun aTapOpensTheRunningRoomsPlayerOrTheNoticeOfOneNotStarted() {
        UserInfoHelper.instance().sid = "sid-1"
        BaseApplication.USERTOKEN = "token-1"
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val rooms = roomsOf(main)
        pause()
        rooms.getChildAt(0).performClick()
        val player = shadowOf(main).nextStartedActivity
        assertEquals(PlayerNewActivity::class.java.name, player.component?.className)
        // The streamId extra is room 11's, read from the first row.
        assertEquals("11", player.extras!!.getString("streamId"))
        // back from the player: the main screen opens screens again once it is resumed
        controller.pause().resume()
        pause()
        rooms.getChildAt(1).performClick()
        assertEquals(LookNoticeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aRunningRoomCountsItsViewersAndARoomNotStartedItsBookings() {
        val rooms = roomsOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // 20000 viewers appear in units of w, so only the suffix is checked. The booking count is
        // shown as sent.
        val counts = (0..1).map { rooms.getChildAt(it).findViewById<TextView>(R.id.tv_watch_no).text.toString() }
        assertTrue(counts[0], counts[0].endsWith("w人观看"))
        assertEquals("2人想看", counts[1])
    }

    @Test
    fun signedOutATapAsksForTheLogin() {
        // An empty sid marks the user as signed out. The token is left as it was.
        UserInfoHelper.instance().sid = ""
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rooms = roomsOf(main)
        pause()
        rooms.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every activity started on the application and looks for the login among them.
        val started = generateSequence { shadowOf(main.application).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), PhoneLoginActivity::class.java.name in started)
    }
}
