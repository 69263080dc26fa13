/*
 * Shows a list of monthly finance entries and opens the detail screen for a tapped month. initData
 * runs ViewInite first, because getStateBar needs view_appbar and the response handler needs the
 * adapter. It then sizes the status-bar spacer and sends one request through the presenter, tagged
 * Int_ZREO. onMsgResult parses the reply into the adapter, row taps start
 * OAFinanceMonthInfoActivity, the back view finishes the host activity, and onDestroy releases the
 * presenter.
 */
package com.elvofen.vip.ui.storeshop.fragment

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.luck.picture.lib.R
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.adapter.OAFinanceAdapter
import com.elvofen.vip.model.OAFinanceBean
import com.elvofen.vip.presenter.OAMainPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.storeshop.activity.OAFinanceMonthInfoActivity
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.view.IReturnHttpListener
import java.util.HashMap

class OAFinanceFragment : BaseLazyFragment(), IReturnHttpListener {
    var recyclerView   : RecyclerView?=null
    var swipefresh : SwipeRefreshLayout?=null
    var adapter : OAFinanceAdapter ?=null
    var view_appbar : TextView?=null
    var presenter  : HttpItemPresenter?=null
    /**
     * Fallback spacer height in pixels, kept only when the platform status_bar_height dimension
     * cannot be found.
     */
    private var result = 60
    private var appbarHight = 0
    override fun getMContentLayoutResoureId(): Int {
        return com.elvofen.vip.R.layout.fragment_oa_finance
    }

    override fun onInvisible() {
    }

    /**
     * Failed requests are ignored, so the list keeps whatever it showed before.
     */
    override fun onFail(item: Int, result: String) {
    }

    override fun onMsgResult(item: Int, result: String) {

        // Only the response tagged Int_ZREO, as sent from initData, is parsed.
        if(item == Int_ZREO){
            val data : OAFinanceBean.MainData = gson.fromJson(result,OAFinanceBean.MainData::class.java)
            // An empty list skips setNewData, so any rows already shown remain.
            if(data.data.size > Int_ZREO){
                adapter!!.setNewData(data.data)
            }
        }
    }

    override fun initView() {

    }

    override fun initData() {
        ViewInite()
        getStateBar()
        // The presenter calls back into this fragment's onMsgResult and onFail.
        presenter = OAMainPresenter(this,activity!!)
        // Reads the stored user id, or an empty string if none has been saved.
        var uid   : String by  mPreferenceDelegates.preference(activity!!,STR_UID,"")
        val map = HashMap<String,String>()
        map[STR_ACT] = STR_FINANCE_MANAGE
        map[STR_USER_ID]= uid
        presenter!!.doHttp(activity!!,map, Int_ZREO)
    }
    private fun ViewInite() {
        mRootView!!.findViewById<TextView>(com.elvofen.vip.R.id.titleBar_titleId).text = "财务详情"
        adapter = OAFinanceAdapter()
        view_appbar = mRootView!!.findViewById(com.elvofen.vip.R.id.view_appbar)
        mRootView!!.findViewById<RelativeLayout>(com.elvofen.vip.R.id.back).setOnClickListener(this)
        recyclerView =  mRootView!!.findViewById<RecyclerView>(R.id.recyclerView)
        swipefresh =  mRootView!!.findViewById<SwipeRefreshLayout>(com.elvofen.vip.R.id.swipefresh)

        //设置管理器
        recyclerView!!.layoutManager =LinearLayoutManager(activity)
        //设置适配器
        recyclerView!!.adapter =adapter
        // 点击某月，打开该月的财务明细
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val month = adapter.getItem(position) as OAFinanceBean.Data
            // Passes the tapped month's date and status so the detail screen can load that month.
            startActivity(Intent(activity, OAFinanceMonthInfoActivity::class.java).putExtra(STR_DATE, month.date).putExtra(STR_STATUS, month.status))
        }
    }

    override fun onClick(v: View?) {
        if(v!!.id == com.elvofen.vip.R.id.back){
            activity!!.finish()
        }
    }
    /**
     * 得到状态栏高度
     */
    fun getStateBar() {

        // getIdentifier returns 0 when the name is unknown, which leaves result at its default of
        // 60.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }

        val params = view_appbar!!.layoutParams as ViewGroup.LayoutParams

        // Makes the spacer exactly as tall as the status bar, or 60 pixels on the fallback path.
        params.height = result
        appbarHight = result
        view_appbar!!.layoutParams = params
    }

    override fun onDestroy() {
        if(presenter != null){
            // Releases the presenter before the base class tears the fragment down.
            presenter!!.onDestory()
        }
        super.onDestroy()
    }
}
