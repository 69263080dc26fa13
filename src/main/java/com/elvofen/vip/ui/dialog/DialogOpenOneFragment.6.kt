package com.elvofen.vip.ui.dialog

import android.support.v4.app.FragmentActivity
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog

@NBSInstrumented
class DialogOpenOneFragment : BaseDialog(), View.OnClickListener, ConstantStringValue, ConstantIntValue {
    private var canceledOnTouchOutside: Boolean = false // 是否可点击边缘区域关闭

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

}
