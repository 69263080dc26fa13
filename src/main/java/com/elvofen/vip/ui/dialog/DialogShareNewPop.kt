/*
 * Bottom-anchored share sheet with three share targets and a cancel row. initView binds all four
 * rows to this dialog as click handler. onClick then calls the matching OnBtnClickListener
 * callback, if one is set, and dismisses. With no listener set, any row only closes the sheet, so
 * set one through setOnBtnClickListener or mListener before the user can tap.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog

@NBSInstrumented
class DialogShareNewPop : BaseDialog(), ConstantIntValue, View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_new
    }

    override fun isNoPadding(): Boolean {
        return true
    }

    /**
     * These lateinit views are assigned only in initView, so reading them before initView runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mLlShareMini: View
    private lateinit var mLlWxCircle: View
    private lateinit var mLlWxFriend: View
    private lateinit var mTvCancel: View
    var mListener: OnBtnClickListener? = null

    override fun initView(view: View?) {
        gravity = Gravity.BOTTOM

        // Throws if BaseDialog passes a null root view.
        mLlShareMini = view!!.findViewById(R.id.ll_share_mini)
        mLlWxCircle = view!!.findViewById(R.id.ll_share_wx_circle)
        mLlWxFriend = view!!.findViewById(R.id.ll_share_wechat)
        mTvCancel = view!!.findViewById(R.id.tv_share_cancel)

        mLlShareMini.setOnClickListener(this)
        mLlWxCircle.setOnClickListener(this)
        mLlWxFriend.setOnClickListener(this)
        mTvCancel.setOnClickListener(this)
    }

    override fun loadData(bundle: Bundle?) {
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // A null view or an unmatched id takes no branch, but the tracking calls below still run.
        when (v?.id) {
            R.id.ll_share_mini -> {
                mListener?.onProgram()
                dismiss()
            }
            R.id.ll_share_wx_circle -> {
                mListener?.onCircle()
                dismiss()
            }
            R.id.ll_share_wechat -> {
                mListener?.onWechat()
                dismiss()
            }
            // Cancel dismisses without calling any listener method.
            R.id.tv_share_cancel -> {
                dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    interface OnBtnClickListener {
        fun onProgram()
        fun onCircle()
        fun onWechat()
    }

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        this.mListener = listener
    }
}
