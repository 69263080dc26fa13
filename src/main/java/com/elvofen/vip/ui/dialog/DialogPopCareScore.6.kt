package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class DialogPopCareScore: BaseDialog(), View.OnClickListener,
    IReturnHttpListener,
    ConstantIntValue,
    ConstantStringValue {


    /**
     * The layout is dialog_intimacy, not a file named after care score.
     */
    override fun getLayoutId()= R.layout.dialog_intimacy

    override fun isNoPadding()=true

    /**
     * The bundle is never read, so a null bundle changes nothing.
     */
    override fun loadData(bundle: Bundle?) {
    }
    companion object: ConstantStringValue{
    }
}
