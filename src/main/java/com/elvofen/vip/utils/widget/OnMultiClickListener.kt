/*
 * Counts a click only if at least 1000 ms have passed since the last counted one, then calls
 * onMultiClick. Each listener instance keeps its own time, so its first click always counts.
 */
package com.elvofen.vip.utils.widget

import android.view.View

/**
 * 防连点：两次点击间隔不到 MIN_CLICK_DELAY_TIME 时后一次不算
 */
abstract class OnMultiClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    open fun onMultiClick(v: View?) {}

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now
            onMultiClick(v)
        }
    }

    companion object {
        private const val MIN_CLICK_DELAY_TIME = 1000L
    }
}
