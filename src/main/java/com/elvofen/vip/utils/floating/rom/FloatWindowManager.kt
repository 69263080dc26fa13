/*
 * Gatekeeps and drives the floating video window. checkPermission and checkFloatLevel decide
 * whether the window may appear and where, applyPermission and applyPermissionDirect send the user
 * to the system overlay setting, and showWindow and dismissWindow start and stop
 * FloatingVideoService. The single shared instance keeps an isWindowShowing flag. showWindow sets
 * it, and dismissWindow or dismissWindowFlag clear it, so dismissWindow only stops the service
 * after a showWindow call.
 */
package com.elvofen.vip.utils.floating.rom

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.floating.FloatingVideoService
import com.elvofen.vip.utils.tool.mPreferenceDelegates

/**
 * 视频悬浮窗：权限、显示与关闭（单例）
 */
class FloatWindowManager private constructor() : ConstantStringValue {

    // 悬浮窗是否在显示
    private var isWindowShowing = false

    /**
     * 是否有悬浮窗权限
     */
    fun checkPermission(context: Context): Boolean {
        // Before Android 6.0 overlays need no runtime grant, so older systems always pass.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(context) else true
    }

    /**
     * 0：不能显示（无权限或设置里关了）；1：只在应用内显示；2：也可显示在其他应用上
     */
    fun checkFloatLevel(context: Context): Int {
        // The permission is checked first, so a denied permission yields 0 whatever the two
        // settings hold.
        if (!checkPermission(context)) {
            return 0
        }
        // Both switches are read with true passed as the default. For example, with permission
        // granted, float allowed and app-above off, the result is 1.
        val isAllowFloat = mPreferenceDelegates.preference(context, SP_SET_FLOAT_WINDOW, true)
                .findPreference(SP_SET_FLOAT_WINDOW, true)
        if (!isAllowFloat) {
            return 0
        }
        val isAppAbove = mPreferenceDelegates.preference(context, SP_SET_APP_ABOVE, true)
                .findPreference(SP_SET_APP_ABOVE, true)
        return if (isAppAbove) 2 else 1
    }

    /**
     * 先询问，再去设置页开启权限
     */
    fun applyPermission(context: Context) {
        AlertDialog.Builder(context)
                .setMessage("您的手机没有授予悬浮窗权限，请开启后再试")
                .setNegativeButton("暂不开启") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("现在去开启") { dialog, _ ->
                    dialog.dismiss()
                    applyPermissionDirect(context)
                }
                .show()
    }

    /**
     * 直接去设置页开启权限
     */
    fun applyPermissionDirect(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The package: Uri opens the overlay page for this app rather than the list of all
            // apps. The intent is only sent from 6.0 up, so on older systems the call does
            // nothing.
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
            // NEW_TASK lets a non-Activity context, such as a service, start the settings screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 显示悬浮窗播放
     */
    fun showWindow(context: Context, videoUrl: String, streamId: String, cover: String,
                   isPortrait: Boolean, isBackPlay: Boolean, seek: Long?) {
        val bundle = Bundle()
        bundle.putString(STR_VIDEO_URL, videoUrl)
        bundle.putString(STR_STREAMID, streamId)
        bundle.putString(STR_COVER, cover)
        bundle.putBoolean("isPortrait", isPortrait)
        bundle.putBoolean("isBackPlay", isBackPlay)
        // A null seek is sent as 0.
        bundle.putLong("seek", seek ?: 0)
        val intent = Intent(context, FloatingVideoService::class.java)
        intent.putExtra(STR_DATA, bundle)
        context.startService(intent)
        // The flag is set as soon as the service start is requested, not when the window actually
        // appears.
        isWindowShowing = true
    }

    /**
     * 关闭悬浮窗
     */
    fun dismissWindow(context: Context) {
        if (isWindowShowing) {
            // Guarded by the flag, so a second dismiss, or one without a prior show, leaves the
            // service alone.
            context.stopService(Intent(context, FloatingVideoService::class.java))
            isWindowShowing = false
        }
    }

    /**
     * 悬浮窗服务结束时清除显示标记
     */
    fun dismissWindowFlag() {
        isWindowShowing = false
    }

    companion object {
        private val instance = FloatWindowManager()

        @JvmStatic
        fun getInstance(): FloatWindowManager = instance
    }
}
