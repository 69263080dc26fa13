/*
 * Drives the app's start path under Robolectric against a local backend that serves the reply
 * files of src/test/resources/start: the welcome screen, the guide, the main screen's tabs and the
 * first-run agreement. Each test gets a fresh backend from startBackend and loses it in
 * stopBackend. Tests that depend on where the welcome screen goes set UserInfoHelper's guide flag
 * first. Assertions read started intents through Robolectric's shadows and read what the screens
 * show through texts.
 */
package com.elvofen.vip

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.elvofen.vip.ui.activity.GuideActivity
import com.elvofen.vip.ui.activity.WelcomeActivity
import com.elvofen.vip.ui.dialog.DialogOpenOneFragment
import com.elvofen.vip.ui.home.HomeBuyFragment
import com.elvofen.vip.ui.home.LiveHomeListFragment
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.home.WebFragment
import com.elvofen.vip.ui.home.MineNewFragment
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** The start jobs, run from the app's launcher as the manifest joins its classes, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var backend: BackendServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start"))).start()
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Runs only one 16 ms frame, which is enough for work already posted. Anything that waits on
     * the backend goes through idleUntil instead.
     */
    private fun idle() = frame()

    /**
     * setup takes the activity through create, start and resume and on to visible, so its views
     * exist when it returns.
     */
    private fun <T : Activity> launch(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    /**
     * Reads MainActivity's private field currentFragment by reflection to learn which tab's
     * fragment is shown.
     */
    private fun currentTab(main: MainActivity): Any? =
        MainActivity::class.java.getDeclaredField("currentFragment").apply { isAccessible = true }.get(main)

    @Test
    fun firstRunAsksTheBackendThenShowsTheGuide() {
        UserInfoHelper.instance().isGuide = false
        val welcome = launch(WelcomeActivity::class.java)
        // Waits until the welcome screen has started something. peek leaves the intent in place
        // for the next line to take.
        assertTrue(idleUntil { shadowOf(welcome).peekNextStartedActivity() != null })
        assertEquals(GuideActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component?.className)
        // Exactly one request each goes to the initialize route and the start-ad route.
        assertEquals(1, backend.requests("tbb/index/get-initialize").size)
        assertEquals(1, backend.requests("tbb/index/start").size)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun laterRunGoesStraightToTheMainScreen() {
        UserInfoHelper.instance().isGuide = true
        val welcome = launch(WelcomeActivity::class.java)
        assertTrue(idleUntil { shadowOf(welcome).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component?.className)
    }

    @Test
    fun aFailedStartAdRequestStillLeadsOn() {
        backend.shutdown()
        // Uses the same replies without the start-ad route, so that request gets no reply of its
        // own. The welcome screen must still lead on to the main screen.
        backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) - "tbb/index/start").start()
        UserInfoHelper.instance().isGuide = true
        val welcome = launch(WelcomeActivity::class.java)
        assertTrue(idleUntil { shadowOf(welcome).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component?.className)
    }

    @Test
    fun cachedStartAdShowsWithItsSkipCountdown() {
        UserInfoHelper.instance().isGuide = false
        // A start ad already on disk at this path makes the welcome screen show it with a skip
        // countdown instead of moving on.
        val ad = File("${context.getExternalFilesDir(null)!!.path}adImage.jpg")
        FileOutputStream(ad).use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val welcome = launch(WelcomeActivity::class.java)
        val countDown = welcome.findViewById<TextView>(R.id.tv_time_count_down)
        // No screen is started until the countdown is tapped, and the tap skips the rest of it.
        assertTrue(idleUntil { countDown.visibility == View.VISIBLE && countDown.text.endsWith("跳过") })
        assertNull(shadowOf(welcome).nextStartedActivity)
        countDown.performClick()
        assertEquals(GuideActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component?.className)
        // the backend sent no ad this time, so the cached one is gone for the next start
        assertFalse(ad.exists())
    }

    @Test
    fun guidePagesLeadToTheMainScreenOnce() {
        val guide = launch(GuideActivity::class.java)
        guide.findViewById<View>(R.id.bt_next).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
        assertTrue(UserInfoHelper.instance().isGuide)
    }

    @Test
    fun mainScreenOpensOnTheLiveTabWithTheBackendsCategoriesAndRooms() {
        val main = launch(MainActivity::class.java)
        // The category and room names come from the reply files, so they show only once the
        // replies have been bound.
        assertTrue(idleUntil { texts(main.window.decorView).containsAll(listOf("推荐", "美妆", "春季新品直播", "小林")) })
        assertTrue(currentTab(main) is LiveHomeListFragment)
        assertEquals(1, backend.requests("lv/index/show-items").size)
    }

    @Test
    fun bottomTabsSwitchToGoodsSquareAndMine() {
        UserInfoHelper.instance().sid = "sid-1"
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.relayout_selection).performClick()
        assertTrue(idleUntil { (currentTab(main) as? HomeBuyFragment)?.view?.let { "搜索商品" in texts(it) } ?: false })
        main.findViewById<View>(R.id.relayout_square).performClick()
        idle()
        val square = currentTab(main) as WebFragment
        // The square tab is a web page, and here its url ends with an empty token parameter.
        assertTrue(shadowOf(findWebView(square.view!!)).lastLoadedUrl.endsWith("index.html#/?token="))
        main.findViewById<View>(R.id.relayout_mine).performClick()
        assertTrue(idleUntil { (currentTab(main) as? MineNewFragment)?.view?.let { "林小满" in texts(it) } ?: false })
        assertTrue(square.isHidden)
    }

    /**
     * Searches depth first for the first WebView. runCatching turns a subtree without one into
     * null, so the search moves on to the next child. The whole call throws if the tree has none.
     */
    private fun findWebView(v: View): WebView =
        v as? WebView ?: (0 until (v as ViewGroup).childCount).firstNotNullOf { i ->
            v.getChildAt(i).let { if (it is WebView) it else (it as? ViewGroup)?.let { g -> runCatching { findWebView(g) }.getOrNull() } }
        }

    @Test
    fun firstRunAgreementShowsOnceAndIsAccepted() {
        val main = launch(MainActivity::class.java)
        idle()
        // single fails unless exactly one agreement dialog was added on the first run.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<DialogOpenOneFragment>().single()
        dialog.view!!.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertFalse(main.isDialogOne)
        assertTrue(main.supportFragmentManager.fragments.none { it is DialogOpenOneFragment && it.isAdded })
        // A second main screen must not add the dialog again, so the acceptance outlives the first
        // activity.
        val again = launch(MainActivity::class.java)
        idle()
        assertNotNull(again)
        assertTrue(again.supportFragmentManager.fragments.none { it is DialogOpenOneFragment })
    }
}
