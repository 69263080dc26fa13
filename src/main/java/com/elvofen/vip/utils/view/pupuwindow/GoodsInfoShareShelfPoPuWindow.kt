/*
 * Builds a small popup with two entries, a shelf toggle and a share button, both forwarding taps
 * to the caller's listener. isShelf chooses the toggle's label and icon. True shows the
 * take-off-shelf action and false the put-on-shelf action. The popup sizes to its content and
 * closes on an outside touch.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.elvofen.vip.R

/**
 *
 * @Description:   商品详情分享&&上下架pupuwindow
 */

class GoodsInfoShareShelfPoPuWindow(activity: Activity, isShelf: Boolean, onClickListener: View.OnClickListener) : PopupWindow() {
    lateinit var view: View
    lateinit var tv_change_shelf :TextView
    lateinit var tv_chage_share :TextView
    init {
        view = LayoutInflater.from(activity).inflate(R.layout.popuwindow_share_shelf, null)
        tv_change_shelf= view.findViewById<TextView>(R.id.tv_change_shelf)
        tv_chage_share= view.findViewById<TextView>(R.id.tv_chage_share)
        // Both text views share this listener, so the caller tells them apart by view id
        // (tv_change_shelf or tv_chage_share).
        tv_change_shelf.setOnClickListener(onClickListener)


         if (isShelf) {
            tv_change_shelf.text="下架"
            var drawableTop = activity.getResources().getDrawable(R.mipmap.ic_goods_info_lower_shelf);
            // setCompoundDrawables draws nothing without bounds; each icon is fixed at 26 by 26
            // pixels and placed left of the text.
            drawableTop.setBounds(0,0,26,26)
             tv_change_shelf.setCompoundDrawables(drawableTop,null,null,null)
        } else {
             var drawableTop = activity.getResources().getDrawable(R.mipmap.ic_goods_info_upper_shelf);
             drawableTop.setBounds(0,0,26,26)
             tv_change_shelf.setCompoundDrawables(drawableTop,null,null,null)
             tv_change_shelf.text="上架"
         }
        var drawableTop = activity.getResources().getDrawable(R.mipmap.ic_goods_share_bank);
        drawableTop.setBounds(0,0,26,26)
        tv_chage_share.setCompoundDrawables(drawableTop,null,null,null)
        tv_chage_share.setOnClickListener(onClickListener)


        this.isOutsideTouchable = true
        this.contentView = view
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // The background drawable lets outside touches and the back key close the popup on older
        // Android versions.
        this.setBackgroundDrawable(BitmapDrawable())

    }

}
