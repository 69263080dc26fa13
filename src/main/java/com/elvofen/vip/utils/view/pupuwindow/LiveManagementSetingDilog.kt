/*
 * Shows a full-width dialog of live room management actions, pinned to the bottom of the screen.
 * onCreateDialog inflates the layout and routes clicks on six views to onClick. onClick hands four
 * actions to clikview and dismisses on the close icon or the background view. clikview must be
 * set, through setClikView or the property, before an action is tapped, or the lateinit read
 * throws. The remaining lifecycle overrides call super first and then report the event to the
 * analytics helper.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.view.IClikLiveManagementView

@NBSInstrumented
class LiveManagementSetingDilog : DialogFragment(), View.OnClickListener {

    lateinit var clikview: IClikLiveManagementView

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The enter and exit calls bracket the whole handler, so instrumentation sees one click
        // from start to end; every branch falls through to the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            // Action taps leave the dialog open, so closing it is left to clikview or the user.
            R.id.tv_seting_management -> {
                clikview.showAdministrator()

            }
            R.id.tv_change_management -> {
                clikview.setingManagement()
            }
            R.id.tv_seting_no_speak -> {

                clikview.setingNoSpeak()

            }
            R.id.tv_out_room -> {
                clikview.setingOutRoom()
            }
            R.id.iv_close -> {
                dismiss()
            }
            R.id.constraintLayout_bg -> {
                dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dilog_management_seting)
        //点击背景
        dialog.findViewById<View>(R.id.constraintLayout_bg).setOnClickListener(this)
        dialog.findViewById<View>(R.id.tv_seting_management).setOnClickListener(this)
        dialog.findViewById<View>(R.id.tv_change_management).setOnClickListener(this)
        dialog.findViewById<View>(R.id.tv_seting_no_speak).setOnClickListener(this)
        dialog.findViewById<View>(R.id.tv_out_room).setOnClickListener(this)
        dialog.findViewById<View>(R.id.iv_close).setOnClickListener(this)

        // Touches outside the window also cancel the dialog, in addition to taps on the background
        // view.
        dialog.setCanceledOnTouchOutside(true)//点击其他区域取消
        val dialogWindow = dialog.window
        val lp = dialogWindow .getAttributes()
        // A dim amount of zero leaves the content behind the dialog undarkened.
        lp.dimAmount=0.0f
        dialogWindow.setBackgroundDrawableResource(R.color.translucent)
        val params = dialogWindow?.attributes
        // Bottom gravity with match-parent width and wrap-content height gives a sheet pinned to
        // the screen's lower edge that is only as tall as its content.
        params!!.gravity = Gravity.BOTTOM

        params!!.width = ViewGroup.LayoutParams.MATCH_PARENT  //宽度设置为全屏
        params!!.height = ViewGroup.LayoutParams.WRAP_CONTENT  //高度随内容
        dialogWindow.attributes = params
        return dialog

    }

    fun setClikView(clikview: IClikLiveManagementView) {
        this.clikview = clikview
    }

    override fun onStart() {
        super.onStart()
        // Animations are set here because the dialog's window exists only after onCreateDialog has
        // run.
        dialog.window.setWindowAnimations(R.style.take_photo_anim)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
