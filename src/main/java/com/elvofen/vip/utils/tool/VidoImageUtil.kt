/*
 * Starts an activity with a shared-element transition from the given view, and does nothing when
 * the activity is null.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.content.Intent
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.view.View

object VidoImageUtil {

    /**
     * 打开视频页，封面 view 作为共享元素过渡
     */
    @JvmStatic
    fun ShowVidoImageMove(activity: Activity?, intent: Intent, view: View) {
        if (activity == null) {
            return
        }
        // The transition name must match the one set on the shared view in the target layout, or
        // no shared transition runs.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "videoImage")
        ActivityCompat.startActivity(activity, intent, options.toBundle())
    }
}
