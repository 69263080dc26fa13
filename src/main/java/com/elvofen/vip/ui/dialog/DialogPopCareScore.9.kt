package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class DialogPopCareScore : BaseDialog(), View.OnClickListener, IReturnHttpListener, ConstantIntValue, ConstantStringValue {

    companion object :ConstantStringValue {

        /**
         * 显示
         * @param activity 需显示的DialogFragment所在的活动
         * @param streamId 主播的房间号
         */
        fun showDialog(activity : FragmentActivity, streamId :String,mIntimacy:IntimacyLookBean.Obj?): DialogPopCareScore {
            val dialog = DialogPopCareScore()

            val bundle = Bundle()
            bundle.putString(STR_STREAMID, streamId)
            // When mIntimacy is null no STR_DATA entry is written, so readers of the arguments
            // must treat it as absent.
            if (mIntimacy != null) {
                bundle.putSerializable(STR_DATA, mIntimacy)
            }
            // Passed as arguments, not fields, so the values survive the fragment manager
            // recreating the dialog.
            dialog.arguments = bundle

            dialog.show(activity.supportFragmentManager, javaClass.simpleName)
            return dialog
        }
    }

}
