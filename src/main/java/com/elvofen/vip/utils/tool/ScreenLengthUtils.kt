/*
 * Reads screen and status-bar dimensions in pixels from a context's resources, returning 0 when
 * the context is null.
 */
package com.elvofen.vip.utils.tool

import android.content.Context

object ScreenLengthUtils {

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        // Looks up the platform dimen by name. An id of 0 means it is absent, which yields a
        // height of 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * 横幅高度：屏幕宽度的一半
     */
    @JvmStatic
    fun getBannerHeight(context: Context?): Int = getScreenWidth(context) / 2
}
