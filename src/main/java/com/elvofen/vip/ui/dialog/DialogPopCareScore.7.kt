package com.elvofen.vip.ui.dialog

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

/**
 * This class overrides nothing, so onClick and the HTTP callbacks must come from BaseDialog or
 * interface defaults.
 */
@NBSInstrumented
class DialogPopCareScore : BaseDialog(), View.OnClickListener, IReturnHttpListener, ConstantIntValue, ConstantStringValue {

    // Exposes the default string constants of ConstantStringValue at class level.
    companion object : ConstantStringValue

}
