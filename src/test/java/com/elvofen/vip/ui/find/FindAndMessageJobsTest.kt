/*
 * Drives the discover, notice, web-page and main screens under Robolectric against a local
 * BackendServer. The server's canned replies come from the shared start folder plus the routes set
 * below. Most tests sign in, build a screen from an Intent carrying the extras its opener would
 * put in, and wait with idleUntil for the backend reply to reach the views. They then check both
 * the visible texts and the parameters the backend recorded. Hand-offs are followed by building
 * the next screen from the shadow's next started Intent, or by feeding a result back with
 * receiveResult. ConstansTypeValue.isStoreAndPush is a shared static flag that some tests set
 * before building a screen.
 */
package com.elvofen.vip.ui.find

import com.elvofen.vip.signIn
import com.elvofen.vip.idleUntil
import com.elvofen.vip.texts
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import android.support.v4.widget.SwipeRefreshLayout
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.ui.find.activity.GroupDetailActivity
import com.elvofen.vip.ui.find.activity.GroupDetailSingleActivity
import com.elvofen.vip.ui.find.activity.MaterialAddActivity
import com.elvofen.vip.ui.find.activity.TopicAddGoodSearchActivity
import com.elvofen.vip.ui.mine.activity.ExerciseMessgaeActivity
import com.elvofen.vip.ui.mine.activity.MessageDetailActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.ListView
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMTextElem
import org.junit.Assert.assertFalse
import com.elvofen.vip.utils.view.CustomBaseDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Discover group feeds, a topic's new material and its goods search, the notice messages and their detail, and the web page screen. */
@RunWith(RobolectricTestRunner::class)
class FindAndMessageJobsTest {

    /**
     * Each key names a route, with two parts joined by @ where the tests look it up as two
     * arguments, and maps to the JSON body returned. Kotlin's map plus lets these entries replace
     * any same-keyed reply from the start folder. Success is marked either by status.succeed 1 or
     * by code 1001, depending on the route.
     */
    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "discovery@shopkeeper_publish" to """{"status":{"succeed":1,"error_desc":"发布成功"}}""",
        "lv/user/tim-login-info" to """{"code":1001,"message":"","data":{"userID":"u7","userSig":"sig-7","userName":"林小满"}}""",
        "discovery@group_info" to """{"status":{"succeed":1},"data":{"group_name":"美妆交流群","description":"每天分享好物","head_img":"","background_img":""}}""",
        "discovery@group_official" to """{"status":{"succeed":1},"data":[{"headimg":"","nickname":"小林","add_time":"05-01 10:00","content":"今日上新口红","img":[],"goods":{"goods_id":"9"}},{"headimg":"","nickname":"阿杰","add_time":"05-01 11:00","content":"防晒霜到货","img":[],"goods":null}]}""",
        "tbb/search-goods/list" to """{"code":1001,"message":"","data":[{"goods_id":"9","name":"玫瑰口红","goods_thumb":"","shop_price":"99.00","market_price":"129.00"},{"goods_id":"10","name":"清透防晒霜","goods_thumb":"","shop_price":"59.00","market_price":"79.00"}]}""",
        "news_box_vip@news_info" to """{"status":{"succeed":1},"data":[{"push_title":"发货提醒","push_content":"您的订单已发货","time":"2024-05-01","push_extras_value":""}]}"""
    )).start()

    /**
     * JUnit builds a new instance, and so a new server, for each test; this stops that instance's
     * server after every test.
     */
    @After
    fun stop() = backend.shutdown()

    /**
     * The Robolectric application that the intents, preferences and permission grants below are
     * built on.
     */
    private fun context() = RuntimeEnvironment.getApplication()

    @Test
    fun aGroupNotJoinedShowsItsInfoAndTheBackendsOfficialFeed() {
        signIn()
        // a group the user has not joined opens this page with the group's id
        val single = Robolectric.buildActivity(GroupDetailSingleActivity::class.java,
            Intent(context(), GroupDetailSingleActivity::class.java).putExtra("group_id", "12")).setup().get()
        // The feed text is waited for first. The second wait covers the group name and description
        // from group_info, plus a poster's nickname taken from the feed reply.
        assertTrue(idleUntil { texts(single.window.decorView).contains("今日上新口红") })
        assertTrue(idleUntil { texts(single.window.decorView).containsAll(listOf("美妆交流群", "每天分享好物", "小林")) })

        // first() only checks the earliest feed request, so further feed requests do not fail the
        // test, while group_info must be asked exactly once.
        val asked = backend.requests("discovery", "group_official")
        assertEquals("12", asked.first().params["group_id"])
        assertEquals("1", asked.first().params["page"])
        assertEquals("12", backend.requests("discovery", "group_info").single().params["group_id"])
    }

    /**
     * Runs on a 1000dp-tall screen so the pager's first page is tall enough for both feed rows to
     * be laid out as views.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aJoinedGroupsFirstTabListsTheBackendsOfficialFeed() {
        signIn()
        val group = Robolectric.buildActivity(GroupDetailActivity::class.java,
            Intent(context(), GroupDetailActivity::class.java).putExtra("group_id", "12")).setup().get()
        val pager = group.findViewById<ViewPager>(R.id.groupDetail_viewpager)
        // A lambda rather than a value, so the first tab's fragment view is fetched anew on each
        // poll; the !! throws while that fragment has no view yet.
        val official = { (pager.adapter as LazyViewpagerAdapter).getItem(0).view!! }
        assertTrue(idleUntil { texts(official()).containsAll(listOf("今日上新口红", "防晒霜到货")) })
        // Here exactly one feed request is allowed, unlike the not-joined page, which is checked
        // with first().
        assertEquals("12", backend.requests("discovery", "group_official").single().params["group_id"])
    }

    @Test
    fun aTopicsNewMaterialTakesTheGoodsPickedFromTheSearch() {
        signIn()
        // as the group page opens it for a topic
        val add = Robolectric.buildActivity(MaterialAddActivity::class.java, Intent(context(), MaterialAddActivity::class.java)
            .putExtra("isTopic", true).putExtra("group_id", "12").putExtra("group_name", "美妆交流群")).setup().get()
        // Tapping the goods title row must start the goods search for a result; the captured
        // request also supplies the intent used later to route the result back.
        add.findViewById<View>(R.id.materialAdd_goodTitleView).performClick()
        val asked = shadowOf(add).nextStartedActivityForResult
        assertEquals(TopicAddGoodSearchActivity::class.java.name, asked.intent.component?.className)

        // The search screen is built from the very Intent the material page sent, so it gets
        // whatever extras that page put in.
        val search = Robolectric.buildActivity(TopicAddGoodSearchActivity::class.java, asked.intent).setup().get()
        search.findViewById<EditText>(R.id.edt_search).setText("美妆")
        search.findViewById<View>(R.id.tv_search).performClick()
        val rows = search.findViewById<RecyclerView>(R.id.recyclerView)
        // Also waits for the second row's view holder, since the tap below needs row 1 (the goods
        // with id 10) bound to a view.
        assertTrue(idleUntil { texts(rows).containsAll(listOf("玫瑰口红", "清透防晒霜")) && rows.findViewHolderForAdapterPosition(1) != null })
        assertEquals("美妆", backend.requests("tbb/search-goods/list").single().params["keyword"])
        // Picking position 1 selects the second goods; the search screen must then finish at once
        // with RESULT_OK.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)

        // receiveResult delivers the search's result Intent to the material page's
        // onActivityResult, as the system would once the search has finished.
        shadowOf(add).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        assertEquals("清透防晒霜", add.findViewById<TextView>(R.id.materialAdd_goodsTitleTv).text.toString())
        // the id that publishing the topic sends with it
        assertEquals("10", MaterialAddActivity::class.java.getDeclaredField("goods_id").apply { isAccessible = true }.get(add))
    }

    @Test
    fun theNoticeListShowsTheBackendsMessagesAndATapOpensItsDetail() {
        signIn()
        // With false here, the list's requests go to news_box_vip, whose reply is set above. The
        // failure test sets the flag to true to reach news_box routes that have no reply.
        ConstansTypeValue.isStoreAndPush = false
        val list = Robolectric.buildActivity(ExerciseMessgaeActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.exercise_recyclerviewId)
        assertTrue(idleUntil { texts(rows).contains("发货提醒") })
        assertTrue(texts(rows).containsAll(listOf("您的订单已发货", "2024-05-01")))
        // Only the earliest request's push_type is checked, and it must be 0.
        assertEquals("0", backend.requests("news_box_vip", "news_info").first().params["push_type"])

        // Child 0 is the first laid-out row, which holds the reply's only message.
        rows.getChildAt(0).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, open.component?.className)
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, open).setup().get()
        assertEquals("发货提醒", detail.findViewById<TextView>(R.id.messageDetail_titleTv).text.toString())
        assertEquals("您的订单已发货", detail.findViewById<TextView>(R.id.messageDetail_contentTv).text.toString())
        // The reply's push_extras_value is empty, and the detail must hide its link row in that
        // case.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.messageDetail_linkTv).visibility)
    }

    @Test
    fun aFailedRefreshOfTheNoticeListStopsItsSpinner() {
        signIn()
        ConstansTypeValue.isStoreAndPush = true // news_box has no reply here, so its requests fail
        val list = Robolectric.buildActivity(ExerciseMessgaeActivity::class.java).setup().get()
        val swipe = list.findViewById<SwipeRefreshLayout>(R.id.swiprefresh)
        // The spinner is switched on by hand and the refresh listener is read from
        // SwipeRefreshLayout's private mListener field and called directly, in place of a pull
        // gesture. The test then checks that the screen switches the spinner off once its request
        // fails.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // At least two news_box requests, the one made on opening and the one from the refresh,
        // must be recorded before the spinner has to be off.
        assertTrue(idleUntil { backend.requests("news_box").size >= 2 && !swipe.isRefreshing })
    }

    @Test
    fun theWebPageScreenLoadsThePageItsOpenerGivesUnderItsTitle() {
        // The URL is built from the app.server system property; only the URL the WebView was told
        // to load is compared, not the page's content.
        val page = System.getProperty("app.server") + "/h5/rules.html"
        val opener = Robolectric.buildActivity(ExerciseMessgaeActivity::class.java).setup().get()
        CustomHtmlActivity.startTitle(opener, page, "活动规则")
        // The Intent that startTitle builds is taken from the opener's shadow and used unchanged
        // to build the web screen, so the extras the helper writes are what the screen reads.
        val open = shadowOf(opener).nextStartedActivity
        val web = Robolectric.buildActivity(CustomHtmlActivity::class.java, open).setup().get()
        assertEquals("活动规则", web.findViewById<TextView>(R.id.titleBar_titleId).text.toString())
        // The WebView is searched for inside the wxWebview view, which may be the WebView itself
        // or a layout holding it; a null result makes the comparison fail rather than throw.
        assertEquals(page, webViewIn(web.findViewById(R.id.wxWebview))?.let { shadowOf(it).lastLoadedUrl })
    }

    /**
     * Depth-first search that returns v if it is a WebView, else the first WebView found among a
     * ViewGroup's children in child order, else null. The sequence is lazy, so the search stops at
     * the first match.
     */
    private fun webViewIn(v: View): WebView? =
        if (v is WebView) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { webViewIn(g.getChildAt(it)) }.firstOrNull() }

    @Test
    @Config(qualifiers = "h1000dp")
    fun aMaterialWithAPickedImageIsPublishedToTheGroup() {
        signIn()
        ConstansTypeValue.isStoreAndPush = true
        // Grants the camera and storage permissions up front, so no runtime permission request
        // stands between the chooser tap and the picker.
        shadowOf(context()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric's MimeTypeMap has no mappings by default, so jpg is mapped to image/jpeg for
        // the picked file to be taken as an image.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val group = Robolectric.buildActivity(GroupDetailActivity::class.java,
            Intent(context(), GroupDetailActivity::class.java).putExtra("group_id", "12")).setup().get()
        group.findViewById<View>(R.id.groupDetail_publishLinear).performClick()
        val open = shadowOf(group).nextStartedActivity
        assertEquals(MaterialAddActivity::class.java.name, open.component?.className)
        // Switched back to false only after the group page has started the material page, so the
        // group page is built with true and the material page with false.
        ConstansTypeValue.isStoreAndPush = false

        val add = Robolectric.buildActivity(MaterialAddActivity::class.java, open).setup().get()
        add.findViewById<TextView>(R.id.materialAdd_contentEtId).text = "新品试用"
        val grid = add.findViewById<RecyclerView>(R.id.recyclerView)
        // The first grid cell opens the picture chooser dialog when tapped, so the test waits
        // until the adapter has bound it.
        assertTrue(idleUntil { grid.findViewHolderForAdapterPosition(0) != null })
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val choose = ShadowDialog.getLatestDialog()
        // Item 2 of the chooser's list must lead to an ACTION_GET_CONTENT pick, as the next
        // assertion checks.
        choose.findViewById<ListView>(R.id.lv_picture_choose).performItemClick(null, 2, 2L)
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(context().cacheDir, "photo.jpg")
        // An 8x8 JPEG is written to the cache directory so the returned file URI points at a real
        // image that can be decoded.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The grid goes from one cell to two once the picked photo is added.
        assertTrue(idleUntil { grid.adapter!!.itemCount == 2 })

        add.findViewById<View>(R.id.material_releaseId).performClick()
        assertTrue(idleUntil { add.isFinishing })
        // Publishing must send exactly one POST to shopkeeper_publish; its reply has succeed 1,
        // and the page must then finish with RESULT_OK.
        assertEquals("POST", backend.requests("discovery", "shopkeeper_publish").single().method)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
    }

    @Test
    fun aSharedWebPageOffersItsShareAndItsBackClosesIt() {
        val page = System.getProperty("app.server") + "/h5/sale.html"
        val opener = Robolectric.buildActivity(ExerciseMessgaeActivity::class.java).setup().get()
        // The arguments after the title are passed as the opener would; the test expects them to
        // make the title bar's right icon open a share popup.
        CustomHtmlActivity.startAdLink(opener, page, "限时特卖", "5", true)
        val web = Robolectric.buildActivity(CustomHtmlActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        web.findViewById<View>(R.id.titleBar_rightImgRelativeId).performClick()
        // The share menu is a PopupWindow, so it is read from the application shadow's latest
        // popup rather than from the activity's views.
        val share = shadowOf(context()).latestPopupWindow
        assertTrue(share.isShowing)
        assertTrue(share.contentView.findViewById<View>(R.id.shareShop_popupFriend) != null)
        share.dismiss()

        web.findViewById<View>(R.id.titleBar_leftId).performClick()
        assertTrue(web.isFinishing)
        // Backing out of this page finishes it with RESULT_OK, not RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
    }

    @Test
    fun aChatMessageArrivingOnTheMainScreenShowsItsTip() {
        signIn()
        // where the IM login reads the IM user id, in this test's application (the app keeps it there too)
        var imUser: String by mPreferenceDelegates.preference(context(), "TXIMUserid", "")
        // Set before MainActivity is built, so the IM login that starts with it finds this user
        // id.
        imUser = "u7"
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The login is observed through the IM SDK's own logged-in user rather than through the
        // screen.
        assertTrue(idleUntil { TIMManager.getInstance().loginUser == "u7" })
        assertEquals("0", backend.requests("lv/user/tim-login-info").first().params["force"])

        // what the main screen shows as the message is handled (the tip slides away again afterwards)
        var shown = listOf<String>()
        // The listener records the decor view's texts at the moment the message is delivered,
        // because the tip slides away and cannot be read after the fact.
        val seen = TIMMessageListener { shown = texts(main.window.decorView); false }
        TIMManager.getInstance().addMessageListener(seen)
        val message = TIMMessage()
        message.addElement(TIMTextElem().apply { text = "在吗？想问下口红色号" })
        // Sends a text message into a C2C conversation with peer u9 and no callback; the test
        // relies on it being delivered to the registered listeners.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "u9").sendMessage(message, null)
        assertTrue(idleUntil { shown.contains("在吗？想问下口红色号") })
        // The listener is removed and the activity destroyed, so neither stays registered with the
        // TIMManager singleton for later tests.
        TIMManager.getInstance().removeMessageListener(seen)
        controller.destroy()
    }

    @Test
    fun cancellingTheImReloginReopensTheMainScreenInPlaceOfTheOldOne() {
        signIn()
        var imUser: String by mPreferenceDelegates.preference(context(), "TXIMUserid", "")
        imUser = "u7"
        // the IM sign-in is refused: the account is signed in elsewhere
        val refused = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
            "lv/user/tim-login-info" to """{"code":321735,"message":"账号已在其他设备登录"}""")).start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The refusal surfaces as a CustomBaseDialog, so the test polls until that is the latest
        // dialog.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is CustomBaseDialog })
        // The negative button is the cancel choice this test is about.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_negativeBtnId).performClick()
        refused.shutdown()

        // the main screen opens over the old one, which goes (so only one main screen listens for chat messages)
        val reopened = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, reopened.component?.className)
        // Masks out FLAG_ACTIVITY_CLEAR_TOP, so other flags on the Intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, reopened.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
