/*
 * Tells one listener when the app comes to the foreground or goes to the background. It does this
 * with a counter of started activities, kept by a lifecycle callback registered on the
 * Application. Only the started and stopped callbacks take part. register stores the listener and
 * installs the callback, and activities started before it runs are not counted.
 */
package com.elvofen.vip.utils.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 应用前后台切换监听：按已开始的 Activity 计数
 */
class AppFrontBackHelper {

    private var mOnAppStatusListener: OnAppStatusListener? = null
    /**
     * Rises in onActivityStarted and falls in onActivityStopped. During a switch between two
     * activities the new one starts before the old one stops, so the count goes from 1 to 2 and
     * back to 1 without reaching 0.
     */
    private var activityStartCount = 0

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            activityStartCount++
            // 数值从 0 变到 1 说明是从后台切到前台
            if (activityStartCount == 1) {
                mOnAppStatusListener?.onFront()
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            activityStartCount--
            // 数值从 1 变到 0 说明是从前台切到后台
            if (activityStartCount == 0) {
                mOnAppStatusListener?.onBack()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    fun register(application: Application, listener: OnAppStatusListener) {
        mOnAppStatusListener = listener
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    /**
     * Only the callback is removed; the listener reference stays set and the counter keeps its
     * value.
     */
    fun unRegister(application: Application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    interface OnAppStatusListener {
        fun onFront()

        fun onBack()
    }
}
