/*
 * Runs PhoneLoginActivity against a backend that answers the code request and the sign-in with
 * success. Each test signs out first and fills the phone and code fields through openLogin. It
 * then taps and checks what the backend received and what the screen did next. A successful
 * sign-in stores the returned sid as both the session id and the token, then opens the main screen
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.elvofen.vip.ui.activity

import com.elvofen.vip.idleUntil
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The phone login screen: asking for a code and signing in with phone and code. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginJobsTest {

    /**
     * The sign-in reply carries sid-new, the value expected afterwards in both UserInfoHelper and
     * USERTOKEN.
     */
    private val backend = BackendServer(mapOf(
        "sms_new" to """{"status":{"succeed":1}}""",
        "user/signin_new" to """{"status":{"succeed":1},"data":{"is_register":1,"sid":"sid-new","uid":"7","phone":"13800138000"}}"""
    )).start()

    @After
    fun stop() = backend.shutdown()

    /**
     * Clears both places where the app keeps a signed-in user, so earlier tests leave nothing
     * behind.
     */
    private fun signOut() {
        UserInfoHelper.instance().sid = ""
        BaseApplication.USERTOKEN = ""
    }

    private fun openLogin(phone: String, code: String): PhoneLoginActivity {
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.phoneLogin_phoneEt).setText(phone)
        login.findViewById<EditText>(R.id.phoneLogin_identifyEt).setText(code)
        return login
    }

    @Test
    fun theGetCodeButtonSendsThePhoneAndStartsTheCountdown() {
        signOut()
        val login = openLogin("13800138000", "")
        val button = login.findViewById<View>(R.id.phoneLogin_identifyBtn)
        button.performClick()
        assertTrue(idleUntil { backend.requests("sms_new").isNotEmpty() })
        assertEquals("13800138000", backend.requests("sms_new").single().params["phone"])
        // once the backend has sent the code, the button counts down and takes no taps
        assertTrue(idleUntil { !button.isClickable })
    }

    @Test
    fun loginNeedsTheAgreementThenSendsPhoneAndCodeAndStoresTheSignedInUser() {
        signOut()
        val login = openLogin("13800138000", "123456")
        val loginBtn = login.findViewById<View>(R.id.phoneLogin_loginBtn)
        // The button is already enabled with phone and code filled, so the missing agreement must
        // be caught on the tap itself.
        assertTrue(loginBtn.isEnabled)

        // without the agreement ticked the tap sends nothing
        loginBtn.performClick()
        // Gives a request time to reach the backend and runs what the tap posted, so an empty list
        // means nothing was sent.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.requests("user/signin_new").isEmpty())

        // Ticks the agreement, after which the same tap signs in and finishes the login screen.
        login.findViewById<View>(R.id.iv_cheackbtn).performClick()
        loginBtn.performClick()
        assertTrue(idleUntil { login.isFinishing })
        val sent = backend.requests("user/signin_new").single()
        assertEquals("13800138000", sent.params["phone"])
        assertEquals("123456", sent.params["code"])
        assertEquals("sid-new", UserInfoHelper.instance().sid)
        assertEquals("sid-new", BaseApplication.USERTOKEN)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }
}
