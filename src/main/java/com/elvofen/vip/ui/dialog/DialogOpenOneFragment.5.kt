package com.elvofen.vip.ui.dialog

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog

/**
 * Implements ConstantStringValue and ConstantIntValue so their members are reachable here without
 * qualification.
 */
@NBSInstrumented
class DialogOpenOneFragment : BaseDialog(), View.OnClickListener, ConstantStringValue, ConstantIntValue {

    // Uses the default string keys declared in ConstantStringValue
    companion object : ConstantStringValue
}
