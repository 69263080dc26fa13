/*
 * Shows a bottom-pinned dialog listing users parsed from the fragment arguments, with a control on
 * each row that reports that row's user. onCreateDialog reads the JSON string under the key data
 * and parses it with Gson into LiveManagementUserBean.MainData. It then feeds the data list to a
 * LiveManageUserAdpater. A tap on a row's tv_over_user view sends that user's user_id, as a
 * string, to clikview.onClik, so setClikView must be called first. The close icon and tv_tip2
 * dismiss the dialog, and the other lifecycle overrides only add analytics reporting after super.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveManageUserAdpater
import com.elvofen.vip.model.LiveManagementUserBean
import com.elvofen.vip.view.IClikEditView

@NBSInstrumented
class LiveManagementSetingListDilog : DialogFragment(), View.OnClickListener {

    lateinit var clikview: IClikEditView

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Only tv_tip2 and iv_close are handled; any other view id just passes through to the
        // tracking calls.
        when (v!!.id) {

            R.id.tv_tip2, R.id.iv_close -> {
                dismiss()
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dilog_management_seting_list)
        // Arguments are required; without them, the non-null assertion throws while the dialog is
        // being created.
        var data = arguments!!.getString("data")
        // A missing data entry gives Gson a null string, which yields a null bean and fails at
        // bean.data below.
        var bean = Gson().fromJson(data, LiveManagementUserBean.MainData::class.java)

        var recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        var adpater = LiveManageUserAdpater()
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adpater
        adpater.setNewData(bean.data)
        // This fires for child views that the adapter registers as clickable, and only
        // tv_over_user is acted on here.
        adpater.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when (view!!.id) {
                    R.id.tv_over_user -> {
                        // position indexes bean.data, the same list handed to the adapter, so
                        // position 2 reports the third user's id.
                        clikview.onClik(bean.data.get(position).user_id.toString())

                    }
                }
            }
        })
        dialog.findViewById<View>(R.id.iv_close).setOnClickListener(this)
        dialog.findViewById<View>(R.id.tv_tip2).setOnClickListener(this)

        dialog.setCanceledOnTouchOutside(true)//点击其他区域取消
        val dialogWindow = dialog.window
        val lp = dialogWindow .getAttributes()
        // Zero dim and a translucent background keep the screen behind visible. Bottom gravity,
        // full width and content height pin the list to the lower edge.
        lp.dimAmount=0.0f
        dialogWindow.setBackgroundDrawableResource(R.color.translucent)
        val params = dialogWindow?.attributes
        params!!.gravity = Gravity.BOTTOM

        params!!.width = ViewGroup.LayoutParams.MATCH_PARENT  //宽度设置为全屏
        params!!.height = ViewGroup.LayoutParams.WRAP_CONTENT  //高度随内容
        dialogWindow.attributes = params
        return dialog

    }

    fun setClikView(clikview: IClikEditView) {
        this.clikview = clikview
    }

    override fun onStart() {
        super.onStart()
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
