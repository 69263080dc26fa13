/*
 * Shows a warning dialog whose body text comes from the message passed to showDialog, under a
 * fixed title; confirming it closes both the dialog and the activity that hosts it.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView

import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog

class DialogHttpWarnFragment : BaseDialog() {

    companion object : ConstantStringValue {
        /**
         * The message travels in the fragment's arguments Bundle, so initView can read it back
         * after the dialog is shown.
         */
        fun showDialog(activity: FragmentActivity, message: String): DialogHttpWarnFragment =
                DialogHttpWarnFragment().apply {
                    arguments = Bundle().apply { putString(STR_MESSAGE, message) }
                    // Tagged with the companion's simple class name
                    show(activity, this@Companion.javaClass.simpleName)
                }
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

    override fun initView(mRootView: View?) {
        // Throws if the dialog was created without arguments, so create it through showDialog.
        val message = arguments!!.getString(STR_MESSAGE)
        view!!.findViewById<TextView>(R.id.dialog_contentId).text = message
        view!!.findViewById<TextView>(R.id.dialog_titleId).text = "直播封禁说明"

        // Confirming finishes the host activity as well as dismissing the dialog.
        view!!.findViewById<TextView>(R.id.dialog_true).setOnClickListener {
            dialog.dismiss()
            activity!!.finish()
        }

        isCanceledOnTouchOutside = false
    }

    // BaseDialog declares isEndBack() as a function (as its other subclasses override it): a
    // Kotlin property cannot override it.
    override fun isEndBack() = true

    /**
     * This layout must contain dialog_contentId, dialog_titleId and dialog_true, which initView
     * looks up.
     */
    override fun getLayoutId() = R.layout.dialog_http_warn

}
