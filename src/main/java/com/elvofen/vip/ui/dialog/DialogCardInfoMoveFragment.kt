/*
 * A bottom sheet whose three rows all go through onClick. The caller attaches the listener through
 * setDialogClickListener on the instance showDialog returns. With no listener, move and delete
 * only close the sheet.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.viewutil.BaseDialog

/**
 * 信息卡操作: move or delete the anchor's info card; the choice goes to the listener.
 */
class DialogCardInfoMoveFragment : BaseDialog(), View.OnClickListener {

    /**
     * Stays null until setDialogClickListener is called; the safe calls in onClick then do
     * nothing.
     */
    private var mListener: DialogClickListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_card_info_move

    override fun isNoPadding(): Boolean = true

    override fun initView(view: View?) {
        setGravity(Gravity.BOTTOM)
        requireView().findViewById<View>(R.id.tv_move_card).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_delete_card).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun loadData(bundle: Bundle?) {
    }

    override fun onClick(v: View?) {
        // Every row, cancel included, dismisses first. Cancel has no branch below, so closing is
        // all it does.
        dismiss()
        when (v!!.id) {
            R.id.tv_move_card -> mListener?.moveInfoCard()
            R.id.tv_delete_card -> mListener?.deleteInfoCard()
        }
    }

    fun setDialogClickListener(listener: DialogClickListener) {
        mListener = listener
    }

    interface DialogClickListener {
        fun deleteInfoCard()
        fun moveInfoCard()
    }

    companion object {
        fun showDialog(activity: FragmentActivity): DialogCardInfoMoveFragment {
            val dialog = DialogCardInfoMoveFragment()
            // The class simple name serves as the fragment tag for show.
            dialog.show(activity, DialogCardInfoMoveFragment::class.java.simpleName)
            return dialog
        }
    }
}
