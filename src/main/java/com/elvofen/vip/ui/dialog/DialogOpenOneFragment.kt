package com.elvofen.vip.ui.dialog

import android.view.View
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog

// The STR_* accessors come from the default implementations in ConstantStringValue.
class DialogOpenOneFragment : BaseDialog(), View.OnClickListener, ConstantStringValue, ConstantIntValue {

}
