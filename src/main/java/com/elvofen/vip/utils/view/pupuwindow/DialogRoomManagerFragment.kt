/*
 * Shows a transparent notice dialog whose only control, tv_confirm, dismisses it. loadData does
 * nothing, so the dialog needs no arguments. showDialog only creates and shows it, and returns the
 * instance to the caller.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.viewutil.BaseDialog

/**
 * 成为管理员: tells the viewer the anchor made them a room manager; the button closes it.
 */
class DialogRoomManagerFragment : BaseDialog() {

    override fun getLayoutId(): Int = R.layout.dialog_room_manager

    override fun isTransparent(): Boolean = true

    override fun initView(view: View?) {
        requireView().findViewById<View>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }

    override fun loadData(bundle: Bundle?) {
    }

    companion object {
        fun showDialog(activity: FragmentActivity): DialogRoomManagerFragment {
            val dialog = DialogRoomManagerFragment()
            dialog.show(activity, DialogRoomManagerFragment::class.java.simpleName)
            return dialog
        }
    }
}
