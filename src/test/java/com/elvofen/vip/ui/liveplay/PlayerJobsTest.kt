package com.elvofen.vip.ui.liveplay

import com.elvofen.vip.idleUntil
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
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

/** Watching a live room: the room's info comes from the backend and fills the room page; the viewer follows the anchor. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {

    private val roomInfo = """{"code":1001,"message":"","data":{"group_id":"g11","owner_supplier_status":0,"is_follow":false,"owner":{"headimg":"","owner_id":"88","user_name":"小李"},"lian_mai_owner":{},"count_product":"3","url":"rtmp://stream/11","is_stopped":0,"member_num":5,"praise_count":0,"is_mute":0,"gift_rank":0,"fans_count":"0","chat_owner_id":"","init_room_id":"0","city":"","init_group_id":"","live_room_screen":"0"}}"""

    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "lv/room/getliveroomurl" to roomInfo,
        "lv/live/open-list" to """{"code":1001,"message":"","data":[]}""",
        "lv/relationship/follow" to """{"code":1001,"message":"","data":{}}"""
    )).start()

    @After
    fun stop() = backend.shutdown()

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
        assertTrue(backend.requests("lv/room/getliveroomurl").all { it.params["streamId"] == "11" })
        assertEquals("直播ID:11", player.findViewById<TextView>(R.id.tv_live_id).text.toString())
        assertEquals("3件商品", player.findViewById<TextView>(R.id.tv_live_goods_car).text.toString())
    }

    @Test
    fun signedOutTheRoomAsksForTheLoginInsteadOfShowingTheRoom() {
        signIn("", "")
        val player = openRoom()
        assertTrue(idleUntil { backend.requests("lv/room/getliveroomurl").size >= 2 })
        assertTrue(idleUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTvId)?.text?.toString() == "请登录" })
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
        assertEquals("11", follow.params["live_room_id"])
    }
}
