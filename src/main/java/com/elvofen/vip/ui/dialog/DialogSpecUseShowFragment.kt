/*
 * Full-screen, transparent dialog that shows a demonstration image loaded with EasyGlide and
 * closes when tvClose is tapped. instance() creates it with no arguments, and loadData ignores its
 * bundle. BaseDialog supplies the dialog_spec_use_show layout, and initView wires the close view
 * and the dismiss listener. Callers may attach an IDialogClickListener, whose success method takes
 * a nullable string.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.viewutil.BaseDialog

@NBSInstrumented
class DialogSpecUseShowFragment : BaseDialog(), View.OnClickListener {


    var listener: IDialogClickListener? = null

    override fun initView(view: View?) {
        // Sends the dialog's dismiss events to this fragment, which must therefore implement
        // DialogInterface.OnDismissListener.
        dialog.setOnDismissListener(this)
        view!!.findViewById<TextView>(R.id.tvClose).setOnClickListener(this)
        EasyGlide.loadHighQualityImage(context, R.mipmap.gif_spec_use_show, view!!.findViewById<ImageView>(R.id.ivSpecUseShow))
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Unlike a safe call, this throws if the clicked view is null.
        when (v!!.id) {
            R.id.tvClose
            -> dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    fun setDialogClickListener(listener: IDialogClickListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Returns a fresh dialog with no arguments each time.
         */
        fun instance(): DialogSpecUseShowFragment {
            return DialogSpecUseShowFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_spec_use_show
    }

    override fun isTransparent(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isEndBack(): Boolean {
        return false
    }
    interface IDialogClickListener {
        fun success(selectedData: String?)
    }

    override fun loadData(bundle: Bundle?) {
    }
}
