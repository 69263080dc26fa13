/*
 * Opens PlayerNewActivity on stream 11 with the extras its start path puts. The reply map is
 * mutable, so a test can change a reply before or during the run. The room info reply fills the
 * anchor, id, goods, viewer and info card views. open-list supplies the rooms a swipe moves to,
 * and follow records the anchor being followed. Signed-in state is set per test by the local
 * signIn, and the signed-out test expects a login toast instead of the anchor.
 */
package com.elvofen.vip.ui.liveplay

import com.elvofen.vip.idleUntil
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.roomlist.VideoPlayRecyclerView
import com.pili.pldroid.player.widget.PLVideoView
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Watching a live room: the room's info comes from the backend and fills the room page; the viewer follows the anchor, swipes to the next room, or watches a replay. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {

    /**
     * owner_id 88 is what follow sends as f_user_id. member_num 12000 and count_product 3 feed the
     * viewer and goods labels.
     */
    private val roomInfo = """{"code":1001,"message":"","data":{"group_id":"g11","owner_supplier_status":0,"is_follow":false,"owner":{"headimg":"","owner_id":"88","user_name":"小李"},"lian_mai_owner":{},"count_product":"3","url":"rtmp://stream/11","is_stopped":0,"member_num":12000,"praise_count":0,"is_mute":0,"gift_rank":0,"fans_count":"0","chat_owner_id":"","init_room_id":"0","city":"","init_group_id":"","live_room_screen":"0","info_card":{"title":"新品卡","info_one":"满99减10","info_two":"包邮","bg_info":1,"site":"0,0","status_display":1}}}"""

    /**
     * A HashMap, so tests can assign new replies into it after the server has started, as the
     * swipe and replay tests do.
     */
    private val replies = HashMap(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "lv/room/getliveroomurl" to roomInfo,
        "lv/live/open-list" to """{"code":1001,"message":"","data":[]}""",
        "lv/relationship/follow" to """{"code":1001,"message":"","data":{}}"""
    ))
    private val backend = BackendServer(replies).start()

    @After
    fun stop() = backend.shutdown()

    /**
     * Sets the sid and token the screens read. The signed-out test passes empty strings.
     */
    private fun signIn(sid: String, token: String) {
        UserInfoHelper.instance().sid = sid
        BaseApplication.USERTOKEN = token
    }

    /** Opens room 11 as PlayerNewActivity.start does. */
    private fun openRoom(): PlayerNewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerNewActivity::class.java)
            .putExtra("streamId", "11").putExtra("image", "c11")
        return Robolectric.buildActivity(PlayerNewActivity::class.java, intent).setup().get()
    }

    private fun anchorName(player: PlayerNewActivity) = player.findViewById<TextView>(R.id.tv_live_user_name)?.text?.toString()

    @Test
    fun openingARoomShowsTheAnchorAndRoomTheBackendSends() {
        signIn("sid-1", "token-1")
        val player = openRoom()
        assertTrue(idleUntil { anchorName(player) == "小李" })
        // all is used because room info may be asked more than once, and every ask must name
        // stream 11.
        assertTrue(backend.requests("lv/room/getliveroomurl").all { it.params["streamId"] == "11" })
        assertEquals("直播ID:11", player.findViewById<TextView>(R.id.tv_live_id).text.toString())
        assertEquals("3件商品", player.findViewById<TextView>(R.id.tv_live_goods_car).text.toString())
        // 12000 viewers are shown as 1.2w, since 12000 / 10000 = 1.2.
        assertEquals("1.2w观看", player.findViewById<TextView>(R.id.tv_live_watch_no).text.toString())
        assertEquals("新品卡", player.findViewById<TextView>(R.id.tv_card_info).text.toString())
    }

    @Test
    fun signedOutTheRoomAsksForTheLoginInsteadOfShowingTheRoom() {
        signIn("", "")
        val player = openRoom()
        // At least two room-info asks are awaited before the toast is checked.
        assertTrue(idleUntil { backend.requests("lv/room/getliveroomurl").size >= 2 })
        assertTrue(idleUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTvId)?.text?.toString() == "请登录" })
        // isNullOrEmpty accepts both a missing name view and an empty one.
        assertTrue(anchorName(player).isNullOrEmpty())
    }

    @Test
    fun followingTheAnchorSendsTheAnchorAndRoom() {
        signIn("sid-1", "token-1")
        val player = openRoom()
        assertTrue(idleUntil { anchorName(player) == "小李" })
        player.findViewById<View>(R.id.tv_follow).performClick()
        assertTrue(idleUntil { backend.requests("lv/relationship/follow").isNotEmpty() })
        val follow = backend.requests("lv/relationship/follow").single()
        assertEquals("88", follow.params["f_user_id"])
        // live_room_id is the stream id of the open room.
        assertEquals("11", follow.params["live_room_id"])
    }

    /** A finger drawn up the room pager, from near its bottom to near its top. */
    private fun swipeUp(list: RecyclerView) {
        // Seven points from 80% down to 20% of the height, 10 ms apart. With a height of 1000 the
        // finger passes 800, 700 and so on down to 200. The up event repeats the last point at 70
        // ms.
        val start = SystemClock.uptimeMillis()
        val x = list.width / 2f
        val ys = (0..6).map { list.height * (0.8f - it * 0.1f) }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, ys[0], 0))
        ys.drop(1).forEachIndexed { i, y -> list.dispatchTouchEvent(MotionEvent.obtain(start, start + 10L * (i + 1), MotionEvent.ACTION_MOVE, x, y, 0)) }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 70, MotionEvent.ACTION_UP, x, ys.last(), 0))
    }

    @Test
    fun swipingUpGoesToTheNextRoomAndShowsItsAnchor() {
        signIn("sid-1", "token-1")
        // two rooms follow, so a swipe that ran past the next one would show no anchor (13's owner is not the one answered)
        replies["lv/live/open-list"] = """{"code":1001,"message":"","data":[{"cover":"c12","streamId":"12","uId":"89","userId":"89","userName":"小王","title":"room 12"},{"cover":"c13","streamId":"13","uId":"90","userId":"90","userName":"小赵","title":"room 13"}]}"""
        val player = openRoom()
        assertTrue(idleUntil { anchorName(player) == "小李" && backend.requests("lv/live/open-list").isNotEmpty() })
        // The open-list ask names the current room, 11, as lastId.
        assertEquals("11", backend.requests("lv/live/open-list").first().params["lastId"])
        // Changed only after the first room is shown, so the next room-info ask, the one for 12,
        // gets owner 89 and group g12.
        replies["lv/room/getliveroomurl"] = roomInfo.replace("\"88\"", "\"89\"").replace("小李", "小王").replace("g11", "g12")
        val list = player.findViewById<VideoPlayRecyclerView>(R.id.rvVideo).recyclerView
        // The pager must hold at least the current and the next room before the swipe.
        assertTrue(idleUntil { list.adapter!!.itemCount >= 2 })
        swipeUp(list)
        assertTrue(idleUntil { anchorName(player) == "小王" })
        // last is used because the newest room-info ask must be the one for stream 12.
        assertEquals("12", backend.requests("lv/room/getliveroomurl").last().params["streamId"])
        assertEquals("直播ID:12", player.findViewById<TextView>(R.id.tv_live_id).text.toString())
    }

    @Test
    fun aReplayPlaysItsVideoInThePlayer() {
        signIn("sid-1", "token-1")
        // is_stopped 1 together with an mp4 url makes the room a replay. The video view must then
        // play that path.
        replies["lv/room/getliveroomurl"] = roomInfo.replace("\"is_stopped\":0", "\"is_stopped\":1").replace("rtmp://stream/11", "http://video/11.mp4")
        val player = openRoom()
        var video: PLVideoView? = null
        // The view is looked up again on every pass until it is found and playing.
        assertTrue(idleUntil { video = player.findViewById(R.id.plvideo); video?.isPlaying == true })
        assertEquals("http://video/11.mp4", video!!.videoPath)
        assertEquals("小李", anchorName(player))
        // The info card's first line is still filled on a replay.
        assertEquals("满99减10", player.findViewById<TextView>(R.id.tv_card_content_one).text.toString())
    }
}
