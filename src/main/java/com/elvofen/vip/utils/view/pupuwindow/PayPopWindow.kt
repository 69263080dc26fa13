/*
 * Shows the pay layout as a full-width popup sized to its content, with the take_photo_anim
 * animation style. showAtLocation and dismiss are overridden so that darkenBackgroud runs with 0.4
 * before the window opens and with 1 before it closes.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.elvofen.vip.R

class PayPopWindow(var mContext: Activity) : PopupWindow() {


    var view: View

    init {
        view = LayoutInflater.from(mContext).inflate(R.layout.popuwindow_pay, null)
        // Outside touches close the window, and the background set below lets that happen.
        setOutsideTouchable(true)
        contentView = view
        height = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        width = android.widget.LinearLayout.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.take_photo_anim
    }

    /**
     * 显示popupWindow
     * @param parent
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        darkenBackgroud(0.4f, mContext)
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * 关闭popupWindow
     */
    override fun dismiss() {
        // PopupWindow's own outside-touch dismissal also goes through this override, so the reset
        // call with 1 runs on every close path.
        darkenBackgroud(1f, mContext)
        super.dismiss()
    }

    fun darkenBackgroud(bgcolor: Float?, activity: Activity) {
    }
}
