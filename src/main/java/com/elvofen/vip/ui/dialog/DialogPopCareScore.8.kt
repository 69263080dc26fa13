package com.elvofen.vip.ui.dialog

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

//点评弹窗
@NBSInstrumented
class DialogPopCareScore : BaseDialog(), View.OnClickListener, IReturnHttpListener, ConstantIntValue, ConstantStringValue {
	/**
	 * The companion implements ConstantStringValue so its members can be reached through the class
	 * name, without an instance.
	 */
	companion object : ConstantStringValue
}
