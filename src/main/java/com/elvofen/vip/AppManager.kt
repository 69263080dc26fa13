/*
 * Keeps one process-wide activity stack: callers push each activity, read the most recently pushed
 * one, or remove and finish a given one.
 */
package com.elvofen.vip

import android.app.Activity
import java.util.Stack

/**
 * Activity 栈管理（单例）
 */
class AppManager private constructor() {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 当前（最后加入的）Activity
     */
    fun currentActivity(): Activity {
        // lastElement throws on an empty stack, so addActivity must run first.
        return activityStack.lastElement()
    }

    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            activityStack.remove(activity)
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getAppManager(): AppManager = instance
    }
}
