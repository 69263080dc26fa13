/*
 * Small context helpers: clipboard copy, dp and sp to pixel conversion, and a debug-build check.
 */
package com.elvofen.vip.utils.tool

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.TypedValue

object CommonUtils {

    /**
     * 复制到剪贴板
     */
    @JvmStatic
    fun CopyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.primaryClip = ClipData.newPlainText("text", text)
    }

    @JvmStatic
    fun dp2px(context: Context?, dpValue: Float): Int {
        // Without a context the value is returned unscaled and truncated, so 10.7 gives 10.
        val metrics = (context ?: return dpValue.toInt()).resources.displayMetrics
        // The result is truncated, not rounded: 15 dp at density 1.5 is 22.5, which gives 22.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics).toInt()
    }

    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Int = dp2px(context, dpValue)

    @JvmStatic
    fun sp2px(context: Context?, spValue: Float): Int {
        val metrics = (context ?: return spValue.toInt()).resources.displayMetrics
        // SP conversion also applies the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics).toInt()
    }

    /**
     * 是否为 debug 包
     */
    @JvmStatic
    fun isApkInDebug(context: Context): Boolean {
        return try {
            // Reads the debuggable flag of the installed app; any exception counts as not debug.
            context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            false
        }
    }
}
