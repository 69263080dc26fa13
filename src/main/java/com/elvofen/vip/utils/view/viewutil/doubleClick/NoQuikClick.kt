package com.elvofen.vip.utils.view.viewutil.doubleClick

/**
 * 防止快速点击: isQuikClick() is true when it is called again within MIN_CLICK_DELAY_TIME of the
 * last call that was let through.
 */
object NoQuikClick {

    private const val MIN_CLICK_DELAY_TIME = 1000L

    private var lastClickTime = 0L

    fun isQuikClick(): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true
        }
        lastClickTime = time
        return false
    }
}
