/*
 * Window and display helpers: the pixel size of an activity's display, the screen width from
 * resources, and a transparent status bar that content draws under.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.view.Window
import android.view.WindowManager

object ScreenUtil {

    /**
     * 屏幕宽高（像素）
     */
    @JvmStatic
    fun getScreenInfo(activity: Activity?): Size {
        // With a null activity the new metrics stay zeroed, so Size(0, 0) is returned.
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        return Size(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    @JvmStatic
    fun setScreenTopTransparent(window: Window) {
        // On API levels below 21 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and system-bar backgrounds enabled; otherwise
            // statusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // These layout flags let content extend under the status bar while keeping the insets
            // stable.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }
}
