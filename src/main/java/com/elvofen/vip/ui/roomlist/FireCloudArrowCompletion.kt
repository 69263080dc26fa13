/*
 * Plays a parsed SVGA animation in the iv_chuanyunjian view of a LiveRoomItemView. When playback
 * finishes, it hides that view and pops up a DialogUpLevelTip built from msg and alertUrl. The
 * dialog is stored in liveRoomItemView.upLevelDialog, so a later completion dismisses it before
 * showing its own.
 */
package com.elvofen.vip.ui.roomlist

import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.elvofen.vip.R
import com.elvofen.vip.ui.dialog.DialogUpLevelTip

class FireCloudArrowCompletion internal constructor(private val liveRoomItemView: LiveRoomItemView, private val msg: String, private val alertUrl: String?) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Stops here when the hosting activity is missing or destroyed, so no drawable, animation
        // or dialog is attached to a dead screen.
        if (liveRoomItemView.activity == null || liveRoomItemView.activity!!.isDestroyed) {
            return
        }
        val drawable = SVGADrawable(videoItem)
        // Each step looks the view up again; if the layout has no iv_chuanyunjian view, the ?.
        // calls skip every step.
        liveRoomItemView.findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.setImageDrawable(drawable)
        liveRoomItemView.findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.startAnimation()
        liveRoomItemView.findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.setCallback(object : SVGACallback {
            override fun onPause() {

            }

            override fun onFinished() {
                // Once playback ends, the view is hidden and any open level-up dialog is
                // dismissed, so dialogs never stack.
                liveRoomItemView.findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.visibility = View.GONE
                if (liveRoomItemView.upLevelDialog != null) {
                    liveRoomItemView.upLevelDialog!!.dismiss()
                }
                // An empty msg only hides the animation and builds no new dialog.
                if (!liveRoomItemView.strUtils.isEmpty(msg)) {
                    liveRoomItemView.upLevelDialog = DialogUpLevelTip(liveRoomItemView.context ?: throw NullPointerException(), msg, alertUrl)
                    // The popup shows over a shadowed background, and the back button does not
                    // close it.
                    XPopup.Builder(liveRoomItemView.context)
                            .dismissOnBackPressed(false)
                            .hasShadowBg(true)
                            .asCustom(liveRoomItemView.upLevelDialog as BasePopupView)
                            .show()
                }

            }

            override fun onRepeat() {

            }

            override fun onStep(i: Int, v: Double) {

            }

        })
    }


    /**
     * A parse failure leaves the view and any dialog untouched.
     */
    override fun onError() {}
}
