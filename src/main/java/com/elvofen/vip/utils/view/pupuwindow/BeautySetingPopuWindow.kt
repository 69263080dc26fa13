/*
 * Builds a full-width popup that wraps its height around the inflated beauty settings layout. All
 * setup happens once in init, so a caller only has to show it.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.tbblib.util.seekbar.DiscreteSeekBar
import com.elvofen.vip.R

/**
 * 美颜设置
 */
class BeautySetingPopuWindow(activity: Context) :
        PopupWindow() {
    var view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_beauty_seting_new, null)

    init {
        val seekBar = view.findViewById<DiscreteSeekBar>(R.id.beauty_seek_bar)
        contentView = view
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        width = LinearLayout.LayoutParams.MATCH_PARENT
        isFocusable = true
        // With a background set and focus enabled, a touch outside the popup dismisses it.
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.take_photo_anim
    }
}
