package com.elvofen.vip

import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets posted work and the backend's answers run until [done] holds or about ten seconds pass; the main
 * looper's clock goes on a frame (16 ms) a step, so screens lay out and bind as on a device.
 */
fun idleUntil(done: () -> Boolean): Boolean {
    repeat(200) {
        frame()
        if (done()) return true
        Thread.sleep(50)
    }
    return false
}

/** Runs what is due on the main looper within the next frame (16 ms), layout and drawing included. */
fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

/**
 * Does the Android host's part for the services that the app started (InitializeService, which
 * BaseApplication starts): creates each and hands it its intent, then waits until it has stopped itself.
 * Answers the services' class names.
 */
fun runStartedServices(): List<String> {
    val app = RuntimeEnvironment.getApplication()
    val ran = mutableListOf<String>()
    while (true) {
        val intent = shadowOf(app).nextStartedService ?: return ran
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Service>
        val service = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get()
        assertTrue(idleUntil { shadowOf(service).isStoppedBySelf })
        ran.add(cls.name)
    }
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
