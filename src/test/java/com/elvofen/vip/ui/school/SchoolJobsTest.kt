/*
 * Checks the school screens under Robolectric against a local BackendServer built only from the
 * three routes below. The home page lists columns with their courses, a column's list loads by
 * column id, and the older group list loads by group id. Each test builds its activity from an
 * intent and waits for a course title to appear. It then checks the request parameters and any
 * intent the screen started.
 */
package com.elvofen.vip.ui.school

import com.elvofen.vip.signIn
import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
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

/** The school: its columns with their courses, one column's course list, and the older group list. */
@RunWith(RobolectricTestRunner::class)
class SchoolJobsTest {

    /**
     * One course reply. is_buy is 0 and the url ends in lastId, so a tapped course can be told
     * apart by its link.
     */
    private fun course(title: String, price: Double, lastId: String) =
        """{"title":"$title","title_img":"","price":$price,"is_buy":0,"url":"http://h5.test/course/$lastId","lastId":"$lastId"}"""

    /**
     * The banner reply has three columns, the middle one with an empty article list.
     */
    private val backend = BackendServer(mapOf(
        "lv/school/banner" to """{"code":1001,"message":"","data":{"banner":[],"group":[
            {"id":3,"name":"直播入门","article":[${course("开播第一课", 0.0, "1")}]},
            {"id":4,"name":"空栏目","article":[]},
            {"id":5,"name":"选品技巧","article":[${course("爆品怎么选", 9.9, "9")}]}]}}""",
        "lv/school/article" to """{"code":1001,"message":"","data":[${course("开播第一课", 0.0, "1")},${course("灯光布置", 19.9, "2")}]}""",
        "tbb/school/group_acticle" to """{"code":1001,"message":"","data":[${course("话术训练", 0.0, "6")}]}"""
    )).start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun schoolHomeListsTheColumnsThatHaveCoursesAndOpensAColumn() {
        signIn()
        val school = Robolectric.buildActivity(BaoSchoolActivity::class.java).setup().get()
        val columns = school.findViewById<RecyclerView>(R.id.list_school_type)
        assertTrue(idleUntil { texts(columns).contains("选品技巧") })
        val shown = texts(columns)
        assertTrue(shown.toString(), shown.contains("直播入门") && shown.any { it.contains("开播第一课") } && shown.contains("爆品怎么选"))
        // A column with no courses is left off the home list.
        assertFalse(shown.contains("空栏目"))

        // "more" on the first column opens its list in the first column's style
        columns.getChildAt(0).findViewById<View>(R.id.tv_load_more).performClick()
        val open = shadowOf(school).nextStartedActivity
        assertEquals(NewCourseListActivity::class.java.name, open.component?.className)
        // The intent carries the column's id 3 and its name from the banner reply.
        assertEquals(3, open.getIntExtra("id", -1))
        assertEquals("直播入门", open.getStringExtra("title"))
        assertEquals(1, open.getIntExtra("sort", -1))
    }

    @Test
    fun columnListShowsItsCoursesAndOpensTheTappedOne() {
        signIn()
        val open = Intent(RuntimeEnvironment.application, NewCourseListActivity::class.java)
            .putExtra("id", 5).putExtra("title", "选品技巧").putExtra("sort", 2)
        val list = Robolectric.buildActivity(NewCourseListActivity::class.java, open).setup().get()
        val courses = list.findViewById<RecyclerView>(R.id.list_course)
        assertTrue(idleUntil { texts(courses).contains("灯光布置") })
        // The price 19.9 is shown with two decimals.
        assertTrue(texts(courses).toString(), texts(courses).containsAll(listOf("开播第一课", "19.90")))
        assertEquals("选品技巧", list.findViewById<TextView>(R.id.titleBar_titleId).text.toString())
        val asked = backend.requests("lv/school/article").first().params
        assertEquals("5", asked["belong"])
        // belong is the column id from the intent, and lastId 0 asks for the first page.
        assertEquals("0", asked["lastId"])

        // The second row is the course with lastId 2, so its url goes into Link.
        courses.getChildAt(1).performClick()
        val page = shadowOf(list).nextStartedActivity
        assertEquals(CustomHtmlActivity::class.java.name, page.component?.className)
        assertEquals("http://h5.test/course/2", page.getStringExtra("Link"))
    }

    @Test
    fun olderGroupListShowsTheGroupsCourses() {
        signIn()
        // as SchoolActivity.start gives it: the group's id and name
        val open = Intent(RuntimeEnvironment.application, CourseListActivity::class.java)
            .putExtra("str_id", 7).putExtra("str_title", "主播话术")
        val list = Robolectric.buildActivity(CourseListActivity::class.java, open).setup().get()
        assertTrue(idleUntil { texts(list.findViewById(R.id.list_course)).contains("话术训练") })
        assertEquals("主播话术", list.findViewById<TextView>(R.id.titleBar_titleId).text.toString())
        // The str_id 7 from the intent goes out as id.
        assertEquals("7", backend.requests("tbb/school/group_acticle").single().params["id"])
    }
}
