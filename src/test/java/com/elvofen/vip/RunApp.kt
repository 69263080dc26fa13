package com.elvofen.vip

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start: runs the app under Robolectric (its host). Starts the backend stand-in with the reply
 * files of src/test/resources/start, lets Robolectric create the manifest's Application, launches the
 * launcher activity (or -Dapp.activity=<class>), lets posted work and frames run, prints the view tree and saves
 * a PNG. Not a test (Surefire's default includes skip its name); start it with
 *   mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.activity=com.elvofen.vip.ui.home.MainActivity]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {

    @Test
    fun run() {
        val backend = BackendServer(BackendServer.repliesIn(File("src/test/resources/start"))).start()
        try {
            println("services run: " + runStartedServices())
            val name = System.getProperty("app.activity") ?: "com.elvofen.vip.ui.activity.WelcomeActivity"
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name) as Class<out Activity>
            var activity: Activity = Robolectric.buildActivity(cls).setup().visible().get()
            repeat(100) { frame(); Thread.sleep(20) }
            show(activity)
            // the screen the app went on to, if the launched one started another
            val next = shadowOf(activity).nextStartedActivity
            if (next != null && activity.isFinishing) {
                println("=== ${cls.name} started ${next.component?.className}")
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next)
                    .setup().visible().get()
                repeat(100) { frame(); Thread.sleep(20) }
                show(activity)
            }
            println("backend received: " + backend.received.joinToString { it.route + (it.act?.let { a -> "@$a" } ?: "") })
        } finally {
            backend.shutdown()
        }
    }

    /** Prints the activity's view tree and saves it as target/screenshots/<activity>.png. */
    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("=== ${activity.javaClass.name} (${root.width}x${root.height})")
        dump(root, 0)
        val out = File("target/screenshots/${activity.javaClass.simpleName}.png")
        out.parentFile?.mkdirs()
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${out.absolutePath}")
    }

    private fun dump(v: View, depth: Int) {
        val id = if (v.id != View.NO_ID) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "#" + v.id } else ""
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (if (id.isNotEmpty()) " id=$id" else "") + text +
            " [${v.left},${v.top} ${v.width}x${v.height}]" + if (v.visibility != View.VISIBLE) " (hidden)" else "")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
