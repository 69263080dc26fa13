/*
 * Shows three share buttons above an anchor view. Each button forwards to the matching method of
 * the optional listener, and every tap then dismisses the popup. The content is measured in init
 * so that showUp can center the popup on the screen width, not on the anchor.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R

class PopuWindowShare(actvity: Activity) : PopupWindow(), View.OnClickListener {


    var view: View
    var mListener: OnBtnClickListener? = null
    private var popupWidth: Int = 0
    private var popupHeight: Int = 0

    init {
        view = LayoutInflater.from(actvity).inflate(R.layout.popuwindow_share, null)
        var view1 = view.findViewById<TextView>(R.id.tv_program_share)
        var view2 = view.findViewById<TextView>(R.id.tv_circle_share)
        var view3 = view.findViewById<TextView>(R.id.tv_wechat_share)

        view1.setOnClickListener(this)
        view2.setOnClickListener(this)
        view3.setOnClickListener(this)

        view!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Lets touches outside the content close the window, which the other popups here do not
        // set.
        isOutsideTouchable = true

        view!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        popupHeight = view!!.measuredHeight
        popupWidth = view!!.measuredWidth
    }

    /**
     * Dismiss runs for every tap, even when no listener is set or the id matches none of the
     * branches.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_program_share -> if (mListener != null) {
                mListener!!.onProgram()
            }
            R.id.tv_circle_share -> if (mListener != null) {
                mListener!!.onCircle()
            }
            R.id.tv_wechat_share -> if (mListener != null) {
                mListener!!.onWechat()
            }
        }
        dismiss()
    }

    /**
     * One method per button: tv_program_share calls onProgram, tv_circle_share calls onCircle and
     * tv_wechat_share calls onWechat.
     */
    interface OnBtnClickListener {
        fun onCircle()
        fun onWechat()
        fun onProgram()
    }


    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        mListener = listener
    }

    fun showUp(v: View) {
        val location = IntArray(2)
        // x ignores where the anchor sits horizontally: (screenWidth − popupWidth) / 2, so a
        // screen 1080 wide and a popup 600 wide give 240. y is the anchor top − the popup height,
        // so the popup ends at the top of the anchor.
        v.getLocationOnScreen(location)
        // 水平居中于屏幕，显示在锚点控件上方
        showAtLocation(v, Gravity.NO_GRAVITY, (BaseApplication.screenWidth - popupWidth) / 2, location[1] - popupHeight)
    }


}
