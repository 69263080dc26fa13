/*
 * Keeps no state and reports nothing back: the confirm button's lambda only dismisses the dialog.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.viewutil.BaseDialog

/**
 * 开播提示: the notes shown before creating a live; the button closes it.
 */
class DialogCreateLiveTipFragment : BaseDialog() {

    override fun getLayoutId(): Int = R.layout.dialog_create_live_tip

    override fun initView(view: View?) {
        requireView().findViewById<View>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }

    override fun loadData(bundle: Bundle?) {
    }

    companion object {
        fun showDialog(activity: FragmentActivity): DialogCreateLiveTipFragment {
            val dialog = DialogCreateLiveTipFragment()
            // The class simple name is the fragment tag. The instance is returned even though it
            // takes no listener.
            dialog.show(activity, DialogCreateLiveTipFragment::class.java.simpleName)
            return dialog
        }
    }
}
