/*
 * Receives a parsed SVGA animation and plays it in the activity's iv_chuanyunjian view. When
 * playback finishes, it hides that view and replaces the activity's level-up dialog. msg and
 * alertUrl are held from construction until that finish callback, so the tip uses the values given
 * when parsing began.
 */
package com.elvofen.vip.ui.live.activity

import android.view.View
import com.lxj.xpopup.XPopup
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.elvofen.vip.R
import com.elvofen.vip.ui.dialog.DialogUpLevelTip

internal class CloudArrowCompletion(private val activity: PushLiveActivity, private val msg: String, private val alertUrl: String) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        // Each step looks the view up again with a safe call, so if the layout lacks this view,
        // nothing is drawn or started.
        activity.findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.setImageDrawable(drawable)
        activity.findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.startAnimation()
        activity.findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.setCallback(object : SVGACallback {
            override fun onFinished() {
                activity.findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.visibility = View.GONE
                // Any dialog already held in upLevelDialog is dismissed before it may be replaced,
                // so an earlier tip does not stay on screen under the new one.
                activity.upLevelDialog?.dismiss()
                // After the animation, show the level-up tip if there is a message
                if (!activity.strUtils.isEmpty(msg)) {
                    activity.upLevelDialog = DialogUpLevelTip(activity, msg, alertUrl)
                    XPopup.Builder(activity).dismissOnBackPressed(false).hasShadowBg(true).asCustom(activity.upLevelDialog).show()
                }
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        })
    }

    override fun onError() {
    }
}
