/*
 * Shows a warning dialog with a message and an optional title. showDialog stores both strings in
 * the fragment's arguments and shows it. initView reads them back to fill the layout, hides the
 * title when it is empty, and makes the confirm button only dismiss.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog

class DialogWarnFragment : BaseDialog() {

    companion object: ConstantStringValue{
        /**
         * Both strings go into arguments so initView can read them back; the keys come from
         * ConstantStringValue, which the companion implements.
         */
        fun showDialog(activity: FragmentActivity, message: String,title: String): DialogWarnFragment {
            val data = Bundle()
            data.putString(STR_MESSAGE, message)
            data.putString(STR_TITLE, title)
            val dialog = DialogWarnFragment()
            dialog.arguments = data
            dialog.show(activity, javaClass.simpleName)
            return dialog
        }
    }

    override fun isEndBack(): Boolean = true

    override fun initView(view: View?) {
        // Arguments are asserted non-null, so a dialog not created through showDialog throws here.
        val message = arguments!!.getString(STR_MESSAGE)
        val title = arguments!!.getString(STR_TITLE)

        val contentIdView = this.view!!.findViewById<TextView>(R.id.dialog_contentId)
        contentIdView.text = message

        // isEmpty is true for both null and "", so a missing title also hides the view.
        if (TextUtils.isEmpty(title)) {
            this.view!!.findViewById<TextView>(R.id.dialog_titleId).visibility = View.GONE
        } else {
            this.view!!.findViewById<TextView>(R.id.dialog_titleId).visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.dialog_titleId).text = title
        }
        val trueId = this.view!!.findViewById<TextView>(R.id.dialog_true)
        trueId.setOnClickListener {
            dismiss()
        }
        setCanceledOnTouchOutside(false)
    }

    override fun loadData(bundle: Bundle?) {

    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_warn
    }

}
