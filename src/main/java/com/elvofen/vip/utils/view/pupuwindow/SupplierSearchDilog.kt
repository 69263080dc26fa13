/*
 * Shows a popup menu of three order-search types that drops down under a given view. A tapped row
 * reports its index 0, 1 or 2 to the listener set by setIClikSeting, and the popup then closes.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.elvofen.vip.R
import com.elvofen.vip.view.IClikLiveSetingDilogView

/**
 * 订单搜索类型: order number (0), receiver name (1), receiver phone (2), shown below the view
 * tapped; the row goes to the listener.
 */
class SupplierSearchDilog(actvity: Activity) : PopupWindow(), View.OnClickListener {

    private var dilogClik: IClikLiveSetingDilogView? = null
    private val view: View = LayoutInflater.from(actvity).inflate(R.layout.dialog_supplier_search, null)

    init {
        view.findViewById<View>(R.id.tv_zero).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_one).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_two).setOnClickListener(this)
        contentView = view
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        // The popup is focusable and has a non-null background, so touches outside it or the back
        // key close it.
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
    }

    fun setIClikSeting(clik: IClikLiveSetingDilogView) {
        dilogClik = clik
    }

    fun showDown(v: View) {
        showAsDropDown(v)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_zero -> dilogClik?.onClik(0)
            R.id.tv_one -> dilogClik?.onClik(1)
            R.id.tv_two -> dilogClik?.onClik(2)
        }
        // The popup closes on every tap, whether or not a listener is set.
        dismiss()
    }
}
