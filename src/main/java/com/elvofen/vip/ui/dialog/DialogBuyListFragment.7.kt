package com.elvofen.vip.ui.dialog

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

/**
 * Implementing ConstantStringValue and ConstantIntValue puts their constants in unqualified scope
 * here; the companion exposes only the string set.
 */
@NBSInstrumented
class DialogBuyListFragment :BaseDialog(), IReturnHttpListener, ConstantStringValue , ConstantIntValue, View.OnClickListener{

    // The companion object takes the string constants from ConstantStringValue
    // through their default implementations.
    companion object: ConstantStringValue

    
}
