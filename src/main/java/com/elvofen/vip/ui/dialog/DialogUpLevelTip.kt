/*
 * A centered popup that shows a level-up message over an image loaded from a URL. Tapping the
 * image closes it. As an animation callback it also closes when the animation finishes.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.view.View

import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.opensource.svgaplayer.SVGACallback
import com.elvofen.vip.R

import kotlinx.android.synthetic.main.dialog_pop_uplevel.view.*

class DialogUpLevelTip(context: Context,data:String?,bgurl:String?) : CenterPopupView(context), SVGACallback {
    private var mMsg:String?=null
    private var alertUrl:String?=null
    init {
        mMsg=data
        alertUrl=bgurl

    }

    override fun onCreate() {
        super.onCreate()

        // A null message is shown as empty text.
        tv_up_tip?.text=mMsg?:""
        // Glide loads the background from alertUrl into v_top_up.
        Glide.with(context).load(alertUrl).into(v_top_up)
        v_top_up?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
            }
        })

    }

    /** Tapping the tip calls this listener. */
    fun setLinearLayoutOnClickLister(listener: () -> Unit) {
        // Sets the listener on the whole popup view, and it replaces any click listener set there
        // before.
        setOnClickListener { listener() }
    }

    // As the animation's callback the tip closes when the animation ends.
    override fun onPause() {
    }

    override fun onFinished() {
        dismiss()
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_uplevel
    }
}
