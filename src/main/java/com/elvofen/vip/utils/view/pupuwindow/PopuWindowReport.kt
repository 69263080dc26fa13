/*
 * Shows a single-label popup, with btnStr as its text, centered above an anchor view. A tap
 * anywhere on its content calls the optional listener's onClickOne and then dismisses the popup.
 * The size of the content is measured in init so that showUp can work out the position.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.elvofen.vip.R

class PopuWindowReport(actvity: Activity, btnStr: String) : PopupWindow() {

    var view: View
    var mListener: OnBtnClickListener? = null
    private var popupWidth: Int = 0
    private var popupHeight: Int = 0

    init {
        view = LayoutInflater.from(actvity).inflate(R.layout.popuwindow_live_report, null)
        var view1 = view.findViewById<TextView>(R.id.tv_one)
        view1.text=btnStr

        // The listener sits on the whole root view, not only on tv_one; with no listener set, a
        // tap just dismisses the popup.
        view.setOnClickListener( object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (mListener!=null){
                    mListener!!.onClickOne()
                }
                dismiss()
            }
        } )


        view!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true

        view!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Measured with wrap-content sizing, which matches the window's width and height settings
        // above.
        popupHeight = view!!.measuredHeight
        popupWidth = view!!.measuredWidth
    }


    interface OnBtnClickListener {
        fun onClickOne()
    }


    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        mListener = listener
    }

    fun showUp(v: View) {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // The popup is centered on the anchor horizontally and its bottom edge sits at the
        // anchor's top, so an anchor at x=300, width 100 with a popup 160 wide gives x = 270.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.width / 2 - popupWidth / 2, location[1] - popupHeight)
    }


}
