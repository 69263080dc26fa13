/*
 * A bottom sheet with test and formal radio buttons, preset from the flag showDialog puts in
 * arguments. Cancel closes it without calling the listener. Confirm closes it and reports the test
 * button's state.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.viewutil.BaseDialog

/**
 * 试播 / 正式直播: confirm hands the choice to the listener.
 */
class DialogLiveTestFragment : BaseDialog(), View.OnClickListener {

    /**
     * Null until setCheckListener is called; confirm then only closes the dialog.
     */
    private var mCheckListener: CheckListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_live_test

    override fun isNoPadding(): Boolean = true

    override fun initView(view: View?) {
        setGravity(Gravity.BOTTOM)
        // Without arguments the dialog opens on formal. The two buttons are always set to opposite
        // states.
        val isTest = arguments?.getBoolean(STR_IS_TEST) ?: false
        requireView().findViewById<RadioButton>(R.id.rb_live_test).isChecked = isTest
        requireView().findViewById<RadioButton>(R.id.rb_live_formal).isChecked = !isTest
        requireView().findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_confirm).setOnClickListener(this)
    }

    override fun loadData(bundle: Bundle?) {
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_confirm -> {
                dismiss()
                // Only rb_live_test is read, so the listener gets true for test and false
                // otherwise.
                mCheckListener?.isTest(requireView().findViewById<RadioButton>(R.id.rb_live_test).isChecked)
            }
        }
    }

    fun setCheckListener(listener: CheckListener) {
        mCheckListener = listener
    }

    interface CheckListener {
        fun isTest(isTest: Boolean)
    }

    companion object {
        /**
         * Private, so this key is shared only by showDialog and initView.
         */
        private const val STR_IS_TEST = "is_test"

        fun showDialog(activity: FragmentActivity, isTest: Boolean): DialogLiveTestFragment {
            val bundle = Bundle()
            bundle.putBoolean(STR_IS_TEST, isTest)
            val dialog = DialogLiveTestFragment()
            dialog.arguments = bundle
            dialog.show(activity, DialogLiveTestFragment::class.java.simpleName)
            return dialog
        }
    }
}
