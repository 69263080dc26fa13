package com.elvofen.vip.ui.dialog

import android.view.View
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.ui.mine.activity.AboutUsNewActivity
import com.elvofen.vip.utils.tool.CommonUtils
import kotlinx.android.synthetic.main.dialog_open_one.*
import android.support.v4.app.FragmentActivity

// The STR_* accessors come from the default implementations in ConstantStringValue.
@NBSInstrumented
class DialogOpenOneFragment : BaseDialog(), View.OnClickListener, ConstantStringValue, ConstantIntValue {

    override fun initView(view: View) {
        tv_agreement.setOnClickListener(this)
        tv_yinsi.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        // Together with the swallowed back key, this leaves the confirm button as the only way to
        // close the dialog.
        canceledOnTouchOutside = false
        // Swallow the back key so the dialog can only be closed through the confirm button
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, converting 250 dp to pixels for the current screen density.
        setDialogWidth(CommonUtils.dp2px(activity!!, 250F))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                // Dismisses before notifying, so the listener runs after the dialog has begun
                // closing.
                dismiss()
                // Listener is optional; without one, confirm only closes the dialog.
                if (mDialogSureListener != null) mDialogSureListener!!.isSure()
            }

            R.id.tv_agreement -> {
                var mIntent = Intent(activity!!, AboutUsNewActivity::class.java)
                // The STR_FLAG value is the only thing that differs between these two links.
                mIntent.putExtra(STR_FLAG, Int_ONE)
                startActivity(mIntent)
            }

            R.id.tv_yinsi -> {
                var mIntent = Intent(activity!!, AboutUsNewActivity::class.java)
                mIntent.putExtra(STR_FLAG, Int_SIX)
                startActivity(mIntent)
            }
        }
    }

    private var mDialogSureListener: DialogSureListener? = null

    fun setDialogSureListener(mDialogSureListener: DialogSureListener) {
        this.mDialogSureListener = mDialogSureListener
    }

    interface DialogSureListener {
        fun isSure()
    }

    companion object : ConstantStringValue {

        // The dialog is shown with the companion's class name as its tag
        fun showDialog(activity: FragmentActivity): DialogOpenOneFragment {
            // The new instance is shown first and then returned to the caller.
            DialogOpenOneFragment().apply {
                // simpleName here is "Companion", not the dialog class name, so every dialog
                // opened this way shares that tag.
                show(activity, this@Companion.javaClass.simpleName)
            }.let { return it }
        }
    }

    // BaseDialog declares getLayoutId() as a function (as its other subclasses override it): a
    // Kotlin property cannot override it.
    override fun getLayoutId(): Int = R.layout.dialog_open_one

    override fun loadData(data: Bundle?) {

    }

    private var canceledOnTouchOutside: Boolean = false // 是否可点击边缘区域关闭
}
