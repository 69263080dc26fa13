package com.elvofen.vip

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Lets posted work and the backend's answers run until [done] holds or about ten seconds pass. */
fun idleUntil(done: () -> Boolean): Boolean {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(50)
    }
    return false
}

/** The texts a view tree shows, in tree order. */
fun texts(v: View): List<String> =
    if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else listOfNotNull((v as? TextView)?.text?.toString())

/** Signed in as the app keeps a user: a session id and a token. */
fun signIn() {
    UserInfoHelper.instance().sid = "sid-1"
    BaseApplication.USERTOKEN = "token-1"
}

/** Opens the mine tab, waits for the entry (and [ready]) and taps it; answers the screen it starts. */
fun tapOnMineTab(id: Int, ready: (MainActivity) -> Boolean = { true }): Intent {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<View>(R.id.relayout_mine).performClick()
    assertTrue(idleUntil { (main.findViewById<View>(id)?.isShown ?: false) && ready(main) })
    main.findViewById<View>(id).performClick()
    return shadowOf(main).nextStartedActivity
}
