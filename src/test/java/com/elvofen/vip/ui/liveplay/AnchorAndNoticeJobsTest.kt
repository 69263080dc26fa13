/*
 * Checks two discovery screens, each built directly with the extras its start path puts, against
 * replies from the start folder plus four paths. Every test signs in first through the shared
 * helper. The notice test waits for the trailer detail, taps subscribe, and expects the room sent
 * as s_room_id followed by a success toast. The category test expects the child tabs to be fetched
 * by parent id and the chosen child's page to list its rooms.
 */
package com.elvofen.vip.ui.liveplay

import com.elvofen.vip.signIn
import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.R
import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import com.elvofen.vip.ui.live.LiveCategoryChildListFragment
import com.elvofen.vip.ui.live.activity.LiveSecondCategoryActivity
import com.elvofen.vip.ui.liveplay.activity.LookNoticeActivity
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Live discovery: a live notice (subscribe) and a second-level category (its tabs and rooms). */
@RunWith(RobolectricTestRunner::class)
class AnchorAndNoticeJobsTest {

    /**
     * Builds one room from an id and a start time. Only room 21 is used, as the category list's
     * single entry.
     */
    private fun room(id: String, start: Long) =
        """{"content":"","cover":"c$id","createTime":0,"direction":0,"gId":"","id":"$id","userHeadimg":"","is_stopped":0,"maxMemberNum":0,"mediaFormat":0,"memberNum":"5","yuyue":"2","praise":0,"price":"","products":[],"shareCover":"","start_time":$start,"streamId":$id,"target_url":"","title":"room $id","uId":1,"userId":1,"userName":"a","userPortrait":"","is_sub":false,"video_start_time":"","video_close_time":"","lastId":"$id","goods_count":"0"}"""

    /**
     * checkchild answers its code as a string, with two children under parent 2. category-list
     * answers room 21 whatever category is asked for.
     */
    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "lv/relationship/live-subscribe" to """{"code":1001,"message":"","data":{}}""",
        "lv/room/trailer-detail-info" to """{"code":1001,"message":"","data":{"room_info":{"id":"13","streamId":"13","title":"周末预告","cover":"","start_time":2147483000}}}""",
        "lv/live-category/checkchild" to """{"code":"1001","message":"","data":[{"id":"5","parent_id":"2","name":"美妆"},{"id":"6","parent_id":"2","name":"服饰"}]}""",
        "lv/live/category-list" to """{"code":1001,"message":"","data":[${room("21", 1000000000)}]}"""
    )).start()

    /**
     * Runs before each test, so both screens see a signed-in user.
     */
    @Before
    fun signedIn() = signIn()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun subscribingOnALiveNoticeSendsItsRoom() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LookNoticeActivity::class.java).putExtra("streamId", "13")
        val notice = Robolectric.buildActivity(LookNoticeActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { notice.findViewById<TextView>(R.id.tv_title).text.toString() == "周末预告" })
        // The room id sent is the streamId extra, 13.
        assertEquals("13", backend.requests("lv/room/trailer-detail-info").single().params["room_id"])
        notice.findViewById<View>(R.id.iv_collection).performClick()
        assertTrue(idleUntil { backend.requests("lv/relationship/live-subscribe").isNotEmpty() })
        assertEquals("13", backend.requests("lv/relationship/live-subscribe").single().params["s_room_id"])
        // The text is read through toastTvId in the toast's own view.
        assertTrue(idleUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTvId)?.text?.toString() == "预约成功" })
    }

    @Test
    fun aSecondLevelCategoryOpensOnItsTabAndListsItsRooms() {
        // as LiveSecondCategoryActivity.start puts them: the title, the parent category and the chosen child
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveSecondCategoryActivity::class.java)
            .putExtra("title", "时尚").putExtra("id_parent", "2").putExtra("category_id", "6")
        val screen = Robolectric.buildActivity(LiveSecondCategoryActivity::class.java, intent).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.view_pager_live)
        // Two children give two pages. The parent id 2 is the one sent to checkchild.
        assertTrue(idleUntil { pager.adapter?.count == 2 })
        assertEquals("2", backend.requests("lv/live-category/checkchild").single().params["id"])
        // With category_id 6, the pager opens on index 1, which is the second child's position in
        // the reply.
        assertEquals(1, pager.currentItem)
        assertTrue(texts(screen.findViewById(R.id.live_category_indicator)).containsAll(listOf("美妆", "服饰")))

        // type holds the child id as an Int, which picks out the page for 6 among the child
        // fragments.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<LiveCategoryChildListFragment>().single { it.type == 6 }
        assertTrue(idleUntil { page.view?.let { texts(it).contains("room 21") } == true })
        // any is used because the category-list path may be asked more than once.
        assertTrue(backend.requests("lv/live/category-list").any { it.params["category_id"] == "6" })
    }
}
