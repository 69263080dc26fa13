/*
 * Shows one group's detail screen: a header with the group's image, name and description, and
 * below it a paged list of the group's entries that opens a goods detail screen when tapped.
 * initView reads the group id from the launching intent, builds the adapter and sends two requests
 * through the presenter, each tagged with a code. The presenter answers through onMsgResult or
 * onFail with that same code, and the code decides whether the reply fills the header, replaces
 * the list or appends a page. pager is shared by the load-more listener, requestList and onFail,
 * which step it up and back. The lifecycle overrides wrap their super calls in NBS tracing hooks.
 */
package com.elvofen.vip.ui.find.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.FindGoupDetailGroupAdpter
import com.elvofen.vip.model.GroupDetaiInfoBean
import com.elvofen.vip.model.GroupDetailBean
import com.elvofen.vip.presenter.GroupDetailSinglePresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnItemView
import kotlinx.android.synthetic.main.activity_group_detail_single.*

@NBSInstrumented
class GroupDetailSingleActivity : BaseActivity(), IReturnItemView {

    // Field kept for the NBS instrumentation; nothing in this class reads it.
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_group_detail_single
    }

    var groupID: String = ""

    var presenter: HttpItemPresenter? = null

    var recyclerView: RecyclerView? = null

    var adapter: FindGoupDetailGroupAdpter? = null

    var pager = Int_ONE

    public override fun initView() {
        // This dialog is dismissed only when the first list request (code Int_ZREO) succeeds or
        // fails, not by the header reply.
        progressDialog!!.show()
        setChangeTitle()

        // The caller must put STR_GROUP_ID in the intent, because both the header request and
        // every list request send this id.
        groupID = intent.getStringExtra(STR_GROUP_ID)

        presenter = GroupDetailSinglePresenter(this, this)
        recyclerView = findViewById(R.id.recyclerview) as RecyclerView
        recyclerview.layoutManager = LinearLayoutManager(this)

        // The callback runs on a later layout pass, after initView has returned, so by then the
        // adapter assigned further down already exists.
        recyclerView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                // Removing the listener first means the width is handed to the adapter once, from
                // the first layout only.
                recyclerView!!.viewTreeObserver.removeGlobalOnLayoutListener(this)
                adapter!!.setWith(recyclerView!!.width)
            }
        })

        adapter = FindGoupDetailGroupAdpter(this)
        adapter!!.setLoadMoreView(CustomLoadMoreView())

        recyclerview.adapter = adapter

        requestGroup()
        // The code passed to doHttp comes back as item in onMsgResult and picks the handling
        // there. This code replaces the list, the load-more code appends to it, and Int_TWO
        // fills the group header.
        requestList(Int_ZREO)

        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The next page is requested 600 ms after the adapter asks for it.
                Handler().postDelayed({
                    // pager is raised before the request, so it holds the page being fetched. For
                    // example, starting at Int_ONE, the first load-more asks for the page after
                    // it; onFail lowers it again so a retry asks for the same page.
                    pager++
                    requestList(Int_ONE)
                }, 600)

            }

        }, recyclerview)


        adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Rows without goods are ignored, so tapping them opens nothing.
                val item = (adapter.getItem(i) as GroupDetailBean.Data) ?: return

                if (item.goods == null) {
                    return
                }

                val intent = Intent(this@GroupDetailSingleActivity, GoodsDetailInfoActivity::class.java)
                intent.putExtra(STR_GOODS_ID, item.goods.goods_id)
                startActivity(intent)
            }
        })
    }

    private fun requestGroup() {
        val map = HashMap<String, String>()
        map.put(STR_ACT, STR_GROUP_INFO)
        map.put(STR_GROUP_ID, groupID)
        presenter!!.doHttp(this, map, Int_TWO)
    }

    internal fun requestList(what: Int) {
        val map = HashMap<String, String>()
        map.put(STR_ACT, STR_GROUP_OFFICIAL)
        map.put(STR_GROUP_ID, groupID)
        // The first list request sends pager's starting value, Int_ONE.
        map.put(PAGE, pager.toString() + "")
        presenter!!.doHttp(this, map, what)
    }


    override fun onMsgResult(item: Int, result: String) {
        if (item === Int_ZREO) {
            progressDialog!!.dismiss()
            // The first page replaces whatever the adapter holds and shows the empty-list text
            // when it has no entries.
            val data = gson!!.fromJson(result, GroupDetailBean.MainData::class.java) as GroupDetailBean.MainData

            if (data!!.data.size <= Int_ZREO) {
                groupDetailSingle_noBlackTv.visibility = View.VISIBLE
            } else {
                groupDetailSingle_noBlackTv.visibility = View.GONE
            }

            adapter!!.setNewData(data!!.data)
            listLoad(data!!.data.size)

        } else if (item === Int_ONE) {

            // Later pages are appended, and listLoad decides from their size whether the adapter
            // may ask for more.
            val data = gson!!.fromJson(result, GroupDetailBean.MainData::class.java) as GroupDetailBean.MainData

            adapter!!.addData(data!!.data)
            listLoad(data!!.data.size)

        } else if (item === Int_TWO) {

            val data = gson!!.fromJson(result, GroupDetaiInfoBean.MainData::class.java) as GroupDetaiInfoBean.MainData
            // The group image is loaded into the header asynchronously by Glide.
            Glide.with(this).load(data!!.data.head_img).into(groupDetailSingle_groupHeadImg)

            groupDetailSingle_groupNameTv.text = data!!.data.group_name
            groupDetailSingle_descTv.text = data!!.data.description

            // The group name goes into both the header and the title bar.
            groupDetailSingle_titleTv!!.text = data!!.data.group_name
        }
    }

    override fun onFail(item: Int, result: String) {
        if (item === Int_ZREO) {
            progressDialog!!.dismiss()
        } else if (item === Int_ONE) {
            // Undoes the increment made in the load-more listener. A failed header request
            // (Int_TWO) does nothing here, so the header stays empty.
            pager--
            adapter!!.loadMoreFail()
        }

    }

    // A page shorter than the page size means there is nothing more to load
    fun listLoad(size: Int) {
        // loadMoreEnd stops further onLoadMoreRequested calls. loadMoreComplete lets the adapter
        // request the next page when the list is scrolled to its end.
        if (size < Int_TEN) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()

        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The enter and exit calls bracket the click handling. Only the back view is acted on;
        // other ids fall through to the tracking calls.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            R.id.groupDetailSingle_backView -> {
                finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onDestroy() {
        if (presenter != null) {

            // The presenter and the adapter are released before super.onDestroy runs.
            presenter!!.onDestory()
        }

        if (adapter != null) {
            adapter!!.onDestory()
        }
        super.onDestroy()
    }


    private fun setChangeTitle() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and is closed after it; the other lifecycle
        // overrides follow the same begin/end pattern around their super calls.
        NBSTraceEngine.startTracing(GroupDetailSingleActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupDetailSingleActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupDetailSingleActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupDetailSingleActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupDetailSingleActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupDetailSingleActivity::class.java.name)
        super.onStop()
    }
}
