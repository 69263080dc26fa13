/*
 * Makes the status bar transparent with content drawn under it, and optionally switches the
 * status-bar icons to dark.
 */
package com.elvofen.vip.utils.view

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * 状态栏设置
 */
class ApplictionUtil {

    /**
     * 透明状态栏，内容铺到状态栏下面
     */
    fun setStatusBar(window: Window) {
        // The translucent flag must be cleared and system-bar backgrounds enabled; otherwise
        // statusBarColor is ignored.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // These layout flags let content extend under the status bar while keeping the insets
        // stable.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 透明状态栏，状态栏文字用深色（浅色页面上）
     */
    fun setStatusText(window: Window) {
        // Must run first, because it overwrites the visibility flags instead of ORing them.
        setStatusBar(window)
        // ORs in the light-bar flag so the layout flags set above are kept. The flag takes effect
        // from API 23.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
