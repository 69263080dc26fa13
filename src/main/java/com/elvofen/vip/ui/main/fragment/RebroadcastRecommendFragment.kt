/*
 * Shows a two-column grid of rebroadcast rooms, loaded page by page. Requests go through
 * APINewPresenter, and results come back through the IReturnHttpListener callbacks. initData binds
 * the views, reads is_open from the arguments and asks for the first page with the cursor cleared.
 * onMsgResult passes the item code on to onMsgRefresh, which rebuilds the adapter and replaces the
 * list, or to onMsgLoad, which appends rows. The lastId cursor is the shared paging state: it is
 * reset to empty on refresh and set from the last loaded item before each load-more.
 */
package com.elvofen.vip.ui.main.fragment

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ReboardcastAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.RebroadcastRoomBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.live.activity.CreateLiveRoomActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomProgressDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener
import java.util.HashMap

@Suppress("DEPRECATION")
class RebroadcastRecommendFragment : BaseLazyFragment(), ConstantIntValue, ConstantStringValue, IReturnHttpListener {

    companion object : ConstantStringValue {
            /**
             * The type is stored under STR_TYPE, and initData reads it back into is_open, so the
             * fragment needs this argument to be present.
             */
            fun newInstance(type:Int): RebroadcastRecommendFragment {
                val fragment = RebroadcastRecommendFragment()
                val args = Bundle()
                args.putInt(STR_TYPE, type)
                fragment.arguments = args
                return fragment
            }
        }
    var recycleListView: RecyclerView? = null
    var adatper: ReboardcastAdapter? = null
    var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Sent as the is_open request parameter on every page request; set from the STR_TYPE argument
     * in initData.
     */
    private var is_open = 0
    // 分页最后一个变量
    private var lastId = ""

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_rebroadcast_list
    }

    override fun initView() {
    }

    override fun onInvisible() {

    }

    // 无数据界面
    var noDataLayout: LinearLayout? = null
    var noDataTv: TextView? = null
    // 获取数据
    var presenter:APINewPresenter? = null
    var progressDialog: CustomProgressDialog? = null

    override fun initData() {
        // The dialog is created before showProgress so the first request shows it; onMsgRefresh or
        // onFail dismisses it.
        progressDialog = CustomProgressDialog(activity)
        showProgress()
        noDataTv = mRootView!!.findViewById(R.id.fragmentTv_noData_tvContent) as TextView
        noDataTv!!.text = "暂无内容"
        noDataLayout = mRootView!!.findViewById(R.id.fragmentNormalList_blackView) as LinearLayout
        refreshLayout = mRootView!!.findViewById(R.id.fragmentNormalList_refreshLayout) as SwipeRefreshLayout
        refreshLayout!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // Gives pull-to-refresh a handler before the first successful response builds the adapter;
        // initAdapter later installs one with the same behaviour.
        refreshLayout!!.setOnRefreshListener {
            lastId = ""
            requestHttp(Int_ZREO)
        }
        recycleListView = mRootView!!.findViewById(R.id.fragmentNormalList_recyclerView) as RecyclerView
        // arguments!! throws if the fragment was created without arguments.
        is_open = arguments!!.getInt(STR_TYPE)
        presenter = APINewPresenter(this,activity!!)
        lastId = ""
        // presenter must be assigned before this call, because requestHttp uses presenter?. and
        // would send nothing while it is null.
        requestHttp(Int_ZREO)
    }


    /**
     * 初始化适配器
     */
    fun initAdapter(relay: String) {
        // Runs on every non-empty refresh, so each refresh builds a new adapter with the latest
        // relay value and attaches all listeners again.
        adatper = ReboardcastAdapter(relay, activity!!)
        adatper!!.setLoadMoreView(CustomLoadMoreView())
        recycleListView!!.layoutManager = GridLayoutManager(activity, 2)
        recycleListView!!.adapter = adatper
        adatper!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The cursor comes from the last loaded item; with 20 rows loaded it is
            // data[19].lastId.
            lastId = adatper!!.data[adatper!!.data.size-1].lastId
            requestHttp(Int_ONE)
        },recycleListView)
        refreshLayout!!.setOnRefreshListener {
            lastId = ""
            // Refresh clears the cursor and uses Int_ZREO, so onMsgResult replaces the list
            // instead of appending to it.
            requestHttp(Int_ZREO)
        }
        adatper!!.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as RebroadcastRoomBean.ListBean
            PlayerNewActivity.start(activity!!,bean.streamId,bean.cover)
        }
        adatper!!.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.tv_top_right_opt -> {
                    val bean = adapter.data[position] as RebroadcastRoomBean.ListBean
                    // When the room's id equals the relay value from the last refresh, only a
                    // toast is shown and the creation screen is not opened.
                    if (adatper!!.mRelay==bean.id) {
                        ToastCommonUtils.showCommonToast("您正在转播该直播间")
                    } else {
                        CreateLiveRoomActivity.startBoardCast(activity!!,bean.id)
                    }
                }
            }
        }


    }


    override fun onClick(v: View?) {
    }


    // 请求数据
    fun requestHttp(item: Int) {
        // The item code goes unchanged to doHttp and comes back in onFail or onMsgResult, which is
        // how the callbacks tell a first page from a later page.
        val map = HashMap<String, String>()
        map["is_open"] = is_open.toString()
        map["lastId"] = lastId
        presenter?.doHttp(activity!!, UrlUtil.URL_REBOARDCAST_ROOM, map, item)
    }


    /**
     * Any failure stops the refresh spinner and the dialog; only a load-more failure is reported
     * to the adapter, through loadMoreFail.
     */
    override fun onFail(item: Int, result: String) {
        refreshLayout?.isRefreshing = false
        dissProgress()
        if (item == Int_ONE) {
            adatper?.loadMoreFail()
        }
    }


    /**
     * 消息返回
     */
    override fun onMsgResult(item: Int, result: String) {
        // The item code passed to doHttp comes back here unchanged: Int_ZREO means first page or
        // refresh, Int_ONE means next page.
        if (item == Int_ZREO) {
            onMsgRefresh(result)
        } else if (item == Int_ONE) {
            onMsgLoad(result)
        }
    }

    fun onMsgRefresh(result: String) {
        refreshLayout!!.isRefreshing = false
        dissProgress()
        val mBean = gson.fromJson(result, RebroadcastRoomBean::class.java)
        // A null or empty list shows the no-data view and leaves any existing adapter and its rows
        // untouched behind it.
        if (mBean.data != null && mBean.data.list!=null&& mBean.data.list.size!=0) {
            initAdapter(mBean.data.relay)
            if (mBean.data.list.size==Int_ZREO) {
                noDataLayout!!.visibility = View.VISIBLE
                recycleListView!!.visibility = View.GONE
            }else{
                noDataLayout!!.visibility = View.GONE
                recycleListView!!.visibility = View.VISIBLE
            }
            // setNewData replaces all rows; setLoad then keeps load-more active because this page
            // had at least one row.
            adatper!!.setNewData(mBean.data.list)
            setLoad(mBean.data.list.size)
        } else {
            noDataLayout!!.visibility = View.VISIBLE
            recycleListView!!.visibility = View.GONE
        }
    }
    fun onMsgLoad(result: String) {
        val mBean = gson.fromJson(result, RebroadcastRoomBean::class.java)
        val code = mBean.code
        // Rows are appended only when the code equals Code_New_OK, but setLoad below runs either
        // way, so a response without a list ends paging.
        if (code == Code_New_OK) {
            val size = mBean?.data?.list?.size?:0
            if (size > 0) {
                adatper!!.addData(mBean?.data?.list!!)
            }
        }
        setLoad(mBean?.data?.list?.size?:0)
    }
    /**
     * A size of zero calls loadMoreEnd, so no more pages are requested; any other size calls
     * loadMoreComplete, which re-arms load-more for the next scroll to the bottom.
     */
    fun setLoad(size: Int) {
        if (size == 0) {
            adatper!!.loadMoreEnd()
        } else {
            adatper!!.loadMoreComplete()
        }
    }


    /**
     * Checking isShowing makes repeated calls harmless; dissProgress uses the same check when
     * closing.
     */
    fun showProgress() {
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        }
    }

    fun dissProgress() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

}
