/*
 * Tests the mine tab's profile, avatar upload, settings, account security, real-name list, shop
 * change, phone change and password screens against a local BackendServer, with routes keyed as
 * path@act. Each test signs in, opens a screen from the mine tab or builds it directly, drives its
 * views, and checks what the backend recorded. Screens started for a result get their answer
 * passed back by hand with receiveResult. Robolectric does not run the result on its own. Every
 * test starts with a new default EventBus, for the reason given on freshEventBus.
 */
package com.elvofen.vip.ui.mine

import com.elvofen.vip.signIn
import com.elvofen.vip.tapOnMineTab
import com.elvofen.vip.idleUntil
import com.elvofen.vip.frame
import com.elvofen.vip.texts
import android.app.Activity
import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import org.robolectric.RuntimeEnvironment
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.mine.activity.AboutUsNewActivity
import com.elvofen.vip.ui.mine.activity.ChangeInvitationShopActivity
import com.elvofen.vip.ui.mine.activity.ChangePhoneNoActivity
import com.elvofen.vip.ui.mine.activity.InvitationShopActivity
import com.elvofen.vip.ui.mine.activity.PasswordActivity
import com.elvofen.vip.ui.mine.activity.MineDetailActivity
import com.elvofen.vip.ui.mine.activity.NicknameActivity
import com.elvofen.vip.ui.mine.activity.RealNameActivity
import com.elvofen.vip.ui.mine.activity.RealNameListActivity
import com.elvofen.vip.ui.mine.activity.SafeActivity
import com.elvofen.vip.ui.mine.activity.SettingsActivity
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.tencent.smtt.sdk.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The mine tab's profile, settings, account security and real-name jobs. */
@RunWith(RobolectricTestRunner::class)
class MineSettingsJobsTest {

    /**
     * These replies add to the start reply files and override any with the same route. A new
     * server runs for each test and is shut down after it.
     */
    private val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start")) + mapOf(
        "user/info_vip@personal_info" to """{"status":{"succeed":1},"data":{"headimg":"","name":"林小满","wxmp":""}}""",
        "user/info_vip" to """{"status":{"succeed":1}}""", // the avatar's upload, whose act is in its multipart body
        "user/info_vip@edit_nick_name" to """{"status":{"succeed":1,"error_desc":"修改成功"}}""",
        "user/safe_vip@mine" to """{"status":{"succeed":1},"data":{"nickname":"小满微信","mobile_phone":"13800001111"}}""",
        "user/info_vip@edit_binding_shop" to """{"status":{"succeed":1}}""",
        "user/info_vip@edit_shop_by_code" to """{"status":{"succeed":1},"data":{"user_id":"88","mobile_phone":"139****2222","shop_name":"阿杰的店"}}""",
        "user/info_vip@edit_shop" to """{"status":{"succeed":1}}""",
        "sms_new" to """{"status":{"succeed":1}}""",
        "user/safe_vip@edit_phone_check_phone" to """{"status":{"succeed":1}}""",
        "user/safe_vip@edit_phone" to """{"status":{"succeed":1}}""",
        "user/safe_vip@edit_password_check_phone" to """{"status":{"succeed":1}}""",
        "user/safe_vip@edit_password" to """{"status":{"succeed":1,"error_desc":"设置成功"}}""",
        "id_card@idcard_list" to """{"status":{"succeed":1},"data":[{"card_id":"3","name":"王小明","id_number":"330102199001011234","card_zm":"","card_fm":"","is_set":"1"}]}"""
    )).start()

    /**
     * Screens of earlier tests are never destroyed and stay subscribed on the app's EventBus: a shop change
     * (UserEnum.UserChange) would make their mine tabs reload and lay out views of windows that are gone.
     */
    @Before
    fun freshEventBus() = EventBus::class.java.getDeclaredField("defaultInstance").run { isAccessible = true; set(null, null) }

    /**
     * Shuts down the server that this test instance started.
     */
    @After
    fun stop() = backend.shutdown()

    @Test
    fun nicknameEditedInItsScreenIsSentAndShownInTheProfile() {
        // The shared top-level signIn is imported here, so each test calls it directly.
        signIn()
        // The user image on the mine tab opens the profile screen.
        val open = tapOnMineTab(R.id.iv_user)
        assertEquals(MineDetailActivity::class.java.name, open.component?.className)
        val detail = Robolectric.buildActivity(MineDetailActivity::class.java, open).setup().get()
        val name = detail.findViewById<TextView>(R.id.mineMsg_nicknameTv)
        // The nickname shown comes from the name field of the personal_info reply.
        assertTrue(idleUntil { name.text.toString() == "林小满" })

        detail.findViewById<View>(R.id.mineMsg_nickLinear).performClick()
        // The nickname screen is started for a result, so it is read from the for-result queue and
        // its request intent is kept for later.
        val asked = shadowOf(detail).nextStartedActivityForResult
        assertEquals(NicknameActivity::class.java.name, asked.intent.component?.className)

        val nick = Robolectric.buildActivity(NicknameActivity::class.java, asked.intent).setup().get()
        nick.findViewById<TextView>(R.id.nickname_editText).text = "小满2号"
        // The clear icon appears once the field holds text.
        assertEquals(View.VISIBLE, nick.findViewById<View>(R.id.nickname_clearImg).visibility)
        nick.findViewById<View>(R.id.titleBar_textBtnRightTvId).performClick()
        // The screen finishes only after the edit_nick_name reply. Waiting for that means the
        // request has been logged.
        assertTrue(idleUntil { nick.isFinishing })
        assertEquals("小满2号", backend.requests("user/info_vip", "edit_nick_name").single().params["nick_name"])
        assertEquals(Activity.RESULT_OK, shadowOf(nick).resultCode)

        // The nickname screen's result intent is passed back to the profile screen. The shown name
        // updates from that intent, not from a reload.
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(nick).resultIntent)
        assertEquals("小满2号", name.text.toString())
    }

    @Test
    fun aPickedAvatarIsUploadedAndItsFileIsKeptToShowIt() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // The avatar picker needs the camera and storage permissions. Granting them up front lets
        // the tap go straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric's MimeTypeMap starts without mappings, so jpg is mapped for the picked
        // file's extension to resolve.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val detail = Robolectric.buildActivity(MineDetailActivity::class.java, tapOnMineTab(R.id.iv_user)).setup().get()
        detail.findViewById<View>(R.id.mineMsg_headLinear).performClick()
        val pick = shadowOf(detail).nextStartedActivityForResult
        val photo = File(app.cacheDir, "photo.jpg")
        // Writes a real 8 by 8 JPEG, so the file decodes as an image when it is uploaded.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The file's URI is returned as the picker's result, as a gallery would return it.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The upload is the only user/info_vip request without an act, because its act is not a
        // query value.
        assertTrue(idleUntil { backend.requests("user/info_vip").any { it.act == null } })
        repeat(10) { frame(); Thread.sleep(50) } // the reply's handling runs
        // userHeadImage must name a file that still exists after the upload's reply has been
        // handled.
        assertTrue(File(detail.userHeadImage).exists())
    }

    @Test
    fun settingsOpensTheAboutPageAndLogoutSignsOut() {
        signIn()
        // The settings entry of the mine tab opens the settings screen. The controller is kept so
        // the screen can be paused and resumed later.
        val open = tapOnMineTab(R.id.mine_settingId)
        assertEquals(SettingsActivity::class.java.name, open.component?.className)
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, open).setup()
        val settings = controller.get()
        val quit = settings.findViewById<View>(R.id.setting_quitTvId)
        // The quit button is shown only while signed in.
        assertEquals(View.VISIBLE, quit.visibility)

        settings.findViewById<View>(R.id.setting_aboutId).performClick()
        val about = shadowOf(settings).nextStartedActivity
        assertEquals(AboutUsNewActivity::class.java.name, about.component?.className)
        val page = Robolectric.buildActivity(AboutUsNewActivity::class.java, about).setup().get()
        assertEquals("关于我们", page.findViewById<TextView>(R.id.titleBar_titleId).text.toString())
        // The web view's URL must end with the help path and the about_us code. The host in front
        // of it comes from the app's configuration.
        val url = page.findViewById<WebView>(R.id.wxWebview).url
        assertTrue(url, url.endsWith("/wap/shop_help.php?code=about_us"))

        // A pause and resume and a 1100 ms wait come before the quit tap, so the tap does not
        // follow the opening of the about page within a second.
        controller.pause().resume()
        Thread.sleep(1100)
        quit.performClick()
        // Quitting signs out at once, without any backend reply.
        assertFalse(UserInfoHelper.instance().isLogin())
        // After sign-out, the main screen is started and settings finishes.
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun accountSecurityShowsTheBoundWechatAndPhone() {
        signIn()
        // Settings is built without an intent. The account entry does not depend on the mine tab.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.setting_accounts_and_uan).performClick()
        val open = shadowOf(settings).nextStartedActivity
        assertEquals(SafeActivity::class.java.name, open.component?.className)

        val safe = Robolectric.buildActivity(SafeActivity::class.java, open).setup().get()
        val wechat = safe.findViewById<TextView>(R.id.safe_nickNameTv)
        // The WeChat name and the phone both come from the safe_vip@mine reply.
        assertTrue(idleUntil { wechat.text.toString() == "小满微信" })
        assertEquals("13800001111", safe.findViewById<TextView>(R.id.safe_phoneTv).text.toString())
        // The unbind button is visible because a WeChat nickname is bound.
        assertEquals(View.VISIBLE, safe.findViewById<View>(R.id.tv_unbind_weixin).visibility)
    }

    @Test
    fun realNameEntryListsTheIdCardsMaskedAndOpensOne() {
        signIn()
        val open = tapOnMineTab(R.id.tv_magic_true_name)
        assertEquals(RealNameListActivity::class.java.name, open.component?.className)

        val list = Robolectric.buildActivity(RealNameListActivity::class.java, open).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(idleUntil { texts(rows).contains("王小明") })
        // The 18-digit id number keeps its first 6 and last 4 digits, with 8 stars in between:
        // 330102 + ******** + 1234.
        assertTrue(texts(rows).toString(), texts(rows).contains("330102********1234"))

        // The view holder for position 0 is the only card. The !! assumes the wait above has laid
        // it out.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val card = shadowOf(list).nextStartedActivity
        assertEquals(RealNameActivity::class.java.name, card.component?.className)
        // flag 1 and the card's JSON in data are what the card screen receives. The data is
        // checked only by its card_id.
        assertEquals(1, card.getIntExtra("flag", -1))
        assertTrue(card.getStringExtra("data"), card.getStringExtra("data").contains("\"card_id\":\"3\""))
    }

    @Test
    fun theShopFoundByItsCodeIsShownAndConfirmingSendsTheChange() {
        signIn()
        val open = tapOnMineTab(R.id.tv_magic_store)
        assertEquals(ChangeInvitationShopActivity::class.java.name, open.component?.className)
        val change = Robolectric.buildActivity(ChangeInvitationShopActivity::class.java, open).setup().get()
        // The code typed into the field is sent as shop_code.
        change.findViewById<TextView>(R.id.phoneLogin_phoneEt).text = "K8Q2"
        change.findViewById<View>(R.id.btn_invitation).performClick()
        var found: Intent? = null
        // nextStartedActivity removes what it returns, so the first non-null intent is kept across
        // polls until it is the shop screen.
        assertTrue(idleUntil {
            found = shadowOf(change).nextStartedActivity ?: found
            found?.component?.className == InvitationShopActivity::class.java.name
        })
        assertEquals("K8Q2", backend.requests("user/info_vip", "edit_shop_by_code").single().params["shop_code"])

        val shop = Robolectric.buildActivity(InvitationShopActivity::class.java, found).setup().get()
        // The shop name comes from the edit_shop_by_code reply, shown after a fixed label.
        assertEquals("店铺名称：阿杰的店", shop.findViewById<TextView>(R.id.tv_shop_name).text.toString())
        val confirm = shop.findViewById<TextView>(R.id.tv_change)
        assertEquals("确认更换", confirm.text.toString())
        confirm.performClick()
        assertTrue(idleUntil { shop.isFinishing })
        // p_user_id is the user_id, 88, from the code lookup reply. It is passed from screen to
        // screen, not typed by the user.
        assertEquals("88", backend.requests("user/info_vip", "edit_shop").single().params["p_user_id"])
    }

    @Test
    fun changingThePhoneChecksTheOldNumbersCodeThenSendsTheNewNumber() {
        signIn()
        val safe = Robolectric.buildActivity(SafeActivity::class.java).setup().get()
        safe.findViewById<View>(R.id.layout_login).performClick()
        // The safety page starts the phone change for a result. Its intent is read from that
        // queue.
        val open = shadowOf(safe).nextStartedActivityForResult.intent
        assertEquals(ChangePhoneNoActivity::class.java.name, open.component?.className)
        val change = Robolectric.buildActivity(ChangePhoneNoActivity::class.java, open).setup().get()
        val newPhone = change.findViewById<View>(R.id.layout_newphone)
        // The first step asks only for the old phone's code. The new-number section stays hidden
        // until that code is accepted.
        assertTrue(change.findViewById<View>(R.id.password_identifyEt).isShown)
        assertFalse(newPhone.isShown)

        change.findViewById<View>(R.id.password_getIdentifyTv).performClick()
        assertTrue(idleUntil { backend.requests("sms_new").isNotEmpty() })
        // Asking for a code in the first step requests an SMS of type check_old_phone.
        assertEquals("check_old_phone", backend.requests("sms_new").single().params["type"])
        change.findViewById<TextView>(R.id.password_identifyEt).text = "123456"
        change.findViewById<View>(R.id.phoneLogin_confirmation).performClick()
        // The accepted code switches the steps: the new-number section appears and the first one
        // hides.
        assertTrue(idleUntil { newPhone.isShown })
        assertFalse(change.findViewById<View>(R.id.password_firstLinear).isShown)
        assertEquals("123456", backend.requests("user/safe_vip", "edit_phone_check_phone").single().params["code"])

        // The second step sends the new number together with its own code, which differs from the
        // first code.
        change.findViewById<TextView>(R.id.phoneLogin_phoneEt).text = "13900002222"
        change.findViewById<TextView>(R.id.phoneLogin_identifyEt).text = "654321"
        change.findViewById<View>(R.id.phoneLogin_loginBtn).performClick()
        var main: Intent? = null
        // the started screens may still hold this one, which the safety page started for a result
        assertTrue(idleUntil {
            main = shadowOf(change).nextStartedActivity ?: main
            main?.component?.className == MainActivity::class.java.name
        })
        // A single edit_phone request holds both the new phone and the second code.
        val sent = backend.requests("user/safe_vip", "edit_phone").single().params
        assertEquals(listOf("13900002222", "654321"), listOf(sent["phone"], sent["code"]))
    }

    @Test
    fun theWithdrawalPasswordIsAskedOnlyOnceThePhoneCodeIsAccepted() {
        signIn()
        val safe = Robolectric.buildActivity(SafeActivity::class.java).setup().get()
        safe.findViewById<View>(R.id.safe_passwordLinearId).performClick()
        val open = shadowOf(safe).nextStartedActivity
        assertEquals(PasswordActivity::class.java.name, open.component?.className)
        val password = Robolectric.buildActivity(PasswordActivity::class.java, open).setup().get()
        val first = password.findViewById<TextView>(R.id.password_pwd01Et)
        // As with the phone change, the first step shows only the code field, and both password
        // fields are hidden.
        assertTrue(password.findViewById<View>(R.id.password_identifyEt).isShown)
        assertFalse(first.isShown)

        password.findViewById<TextView>(R.id.password_identifyEt).text = "123456"
        password.findViewById<View>(R.id.password_confirmTv).performClick()
        // The password fields appear only after the edit_password_check_phone reply has accepted
        // the code.
        assertTrue(idleUntil { first.isShown })
        assertFalse(password.findViewById<View>(R.id.password_identifyEt).isShown)
        // Both fields get the same value. The screen finishes after the edit_password reply.
        first.text = "246810"
        password.findViewById<TextView>(R.id.password_pwd02Et).text = "246810"
        password.findViewById<View>(R.id.password_confirmTv).performClick()
        assertTrue(idleUntil { password.isFinishing })
        // The password is sent as typed.
        assertEquals("246810", backend.requests("user/safe_vip", "edit_password").single().params["password"])
    }
}
