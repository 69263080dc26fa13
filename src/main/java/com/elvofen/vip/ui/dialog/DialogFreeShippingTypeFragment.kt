/*
 * Shows a transparent, full-screen dialog where the user picks one of two free-shipping rows, then
 * confirms or cancels. initView routes taps on both rows and both buttons to onClick. A row tap
 * swaps the checked and unchecked images on the two indicators and records the choice in each
 * row's isSelected flag. Done later reads that flag to pick the type string it sends to the
 * listener given to setDialogClickListener.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.view.View

import com.elvofen.vip.R
import com.elvofen.vip.utils.view.viewutil.BaseDialog

import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.synthetic.main.dialog_free_shipping_type.*

@ContainerOptions(cache = CacheImplementation.NO_CACHE)
class DialogFreeShippingTypeFragment : BaseDialog(), View.OnClickListener {

    // These strings are reported to the listener as the chosen type.
    var TYPE_1 = "by_number"
    var TYPE_2 = "by_money"

    // While this is null, tapping Done has no effect.
    var listener: IDialogClickListener? = null

    companion object {
        /**
         * Builds a dialog with no listener, so one must be set before Done is tapped.
         */
        fun instance() = DialogFreeShippingTypeFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_free_shipping_type
    }

    override fun isTransparent(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isEndBack(): Boolean {
        return true
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

    override fun initView(view: View?) {
        rlFreeShippingType1.setOnClickListener(this)
        rlFreeShippingType2.setOnClickListener(this)
        tvFreeShipCancle.setOnClickListener(this)
        tvFreeShippingDone.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Asserts a non-null view, so a click delivered with null throws.
        when (v!!.id) {
            R.id.rlFreeShippingType1 -> {
                vFreeShippingType1.setBackgroundResource(R.mipmap.ic_issuing_bay_checked)
                vFreeShippingType2.setBackgroundResource(R.mipmap.ic_radio_uncheck)
                rlFreeShippingType1.isSelected = true
                rlFreeShippingType2.isSelected = false
            }
            R.id.rlFreeShippingType2 -> {
                vFreeShippingType1.setBackgroundResource(R.mipmap.ic_radio_uncheck)
                vFreeShippingType2.setBackgroundResource(R.mipmap.ic_issuing_bay_checked)
                rlFreeShippingType1.isSelected = false
                rlFreeShippingType2.isSelected = true
            }
            // Only reports the choice; the dialog itself stays open.
            R.id.tvFreeShippingDone -> {
                if (listener != null) {
                    if (rlFreeShippingType1.isSelected) {
                        listener!!.success(TYPE_2)
                    } else {
                        listener!!.success((TYPE_1))
                    }
                }
            }
            R.id.tvFreeShipCancle -> {
                // Allows dismissal even after the host's state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    fun setDialogClickListener(listener: IDialogClickListener) {
        this.listener = listener
    }

    interface IDialogClickListener {
        fun success(type: String)
    }
}
