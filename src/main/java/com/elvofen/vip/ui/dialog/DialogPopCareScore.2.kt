package com.elvofen.vip.ui.dialog

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

// The string constant accessors come from the default implementations in ConstantStringValue.
@NBSInstrumented
class DialogPopCareScore() : BaseDialog(), View.OnClickListener, IReturnHttpListener,
    ConstantIntValue, ConstantStringValue {

}
