/*
 * Shows a bottom dialog that lists the report reasons of one live room. showDialog stores the room
 * id in the arguments; initView reads it, creates the presenter and wires the list and the cancel
 * button. loadData then requests the reasons with that id, and onMsgResult puts the parsed list
 * into the adapter. Tapping a reason starts LiveReportActivity with the room id and that reason's
 * typeId, then closes the dialog.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ReportCheckListAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveReportBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.liveplay.activity.LiveReportActivity
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 举报直播: the report reasons of the room; tapping one opens LiveReportActivity for it.
 */
class DialogLiveReportFragment : BaseDialog(), IReturnHttpListener, ConstantIntValue, ConstantStringValue {

    var mPresenter: APINewPresenter? = null
    private val mAdapter = ReportCheckListAdapter()
    private var streamId = ""

    override fun getLayoutId(): Int = R.layout.dialog_live_report

    override fun isNoPadding(): Boolean = true

    override fun initView(view: View?) {
        setGravity(Gravity.BOTTOM)
        // arguments must exist, so the dialog has to be created through showDialog; a missing id
        // becomes an empty string.
        streamId = arguments!!.getString(STR_ROOM_ID) ?: ""
        mPresenter = APINewPresenter(this, activity!!)
        val list = requireView().findViewById<RecyclerView>(R.id.list_report)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            LiveReportActivity.start(activity!!, streamId, mAdapter.data[position].typeId.toString())
            dismiss()
        }
        requireView().findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    override fun loadData(bundle: Bundle?) {
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        // Relies on initView having already set mPresenter and streamId; INT_HTTP_ONE tags the
        // request so onMsgResult can recognise its reply.
        mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_CONFIG_REPORT, map, INT_HTTP_ONE)
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            val data = FastJsonUtils.toBean(result, LiveReportBean.MainData::class.java)
            mAdapter.setNewData(data.data.list)
        }
    }

    override fun onFail(item: Int, result: String) {
        // Any failure only shows the presenter's message; the list stays as it was.
        ToastCommonUtils.showCommonToast(result)
    }

    override fun onDestroy() {
        // Releases the presenter before the fragment itself is torn down.
        mPresenter?.onDestory()
        super.onDestroy()
    }

    /**
     * The companion implements ConstantStringValue to reach STR_ROOM_ID for the arguments key.
     */
    companion object : ConstantStringValue {
        fun showDialog(activity: FragmentActivity, streamId: String): DialogLiveReportFragment {
            val bundle = Bundle()
            bundle.putString(STR_ROOM_ID, streamId)
            val dialog = DialogLiveReportFragment()
            dialog.arguments = bundle
            dialog.show(activity, DialogLiveReportFragment::class.java.simpleName)
            return dialog
        }
    }
}
