package com.elvofen.vip.ui.dialog

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

/**
 * This dialog itself receives both view clicks and HTTP results.
 */
@NBSInstrumented
class DialogBuyListFragment : BaseDialog(), IReturnHttpListener,
        ConstantStringValue, ConstantIntValue, View.OnClickListener {
    /**
     * Assign before first use; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: APINewPresenter
}
