/*
 * Shows a refreshable, paged list of messages and opens one in MessageDetailActivity when it is
 * tapped. initView builds the adapter and list, then asks for the first page. senHttp sends a page
 * request through the presenter with a tag: Int_ZREO for a full reload, Int_ONE for the next page.
 * onMsgResult and onFail check that same tag and then either replace the list or append to it. The
 * pager field holds the page number that is sent, and every request path reads it or changes it.
 * The lifecycle overrides wrap each super call in tracing hooks.
 */
package com.elvofen.vip.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ExerciseMsgAdapter
import com.elvofen.vip.model.ExerciseMessageBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.ExerciseMessgaePresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnItemView

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

@NBSInstrumented
class ExerciseMessgaeActivity : BaseActivity(), IReturnItemView {

    /**
     * Parses the JSON reply into ExerciseMessageBean.MainData and compares item with the tag
     * senHttp gave to doHttp. A reload replaces the list, and a load-more reply appends to it.
     */
    override fun onMsgResult(item: Int, result: String) {
        val backData = gson!!.fromJson(result, ExerciseMessageBean.MainData::class.java)
        // On a reload, the spinner always stops first. If data is null or empty, the empty-state
        // layout is shown and the list is hidden. If data has items, they replace the adapter
        // contents and the list is shown.
        if (item == Int_ZREO) {
            val refesh = findViewById<SwipeRefreshLayout>(R.id.swiprefresh)
            refesh.isRefreshing = false
            if (backData.data == null) {
                val blackId: LinearLayout = findViewById<View>(R.id.ordersFragment_blackId) as LinearLayout
                blackId.visibility = View.VISIBLE
                val recyId: RecyclerView = findViewById<View>(R.id.exercise_recyclerviewId) as RecyclerView
                recyId.visibility = View.GONE
                return
            }
            if (backData.data.size > Int_ZREO) {
                adapter!!.run { setNewData(backData.data) }
                val blackId: LinearLayout = findViewById<View>(R.id.ordersFragment_blackId) as LinearLayout
                blackId.visibility = View.GONE
                val recyId: RecyclerView = findViewById<View>(R.id.exercise_recyclerviewId) as RecyclerView
                recyId.visibility = View.VISIBLE
            } else {
                val blackId: LinearLayout = findViewById<View>(R.id.ordersFragment_blackId) as LinearLayout
                blackId.visibility = View.VISIBLE
                val recyId: RecyclerView = findViewById<View>(R.id.exercise_recyclerviewId) as RecyclerView
                recyId.visibility = View.GONE
            }
        } else if (item == Int_ONE) {
            // A null page ends load-more. If the page has items, they are appended, and
            // loadAdapter uses the page size to decide whether more can be requested.
            if (backData.data == null) {
                adapter!!.run { loadMoreEnd() }
            } else {
                adapter!!.run { addData(backData.data) }
                loadAdapter(backData.data.size)
            }
        }
    }

    /**
     * Only a page of exactly Int_TEN items keeps load-more open. A shorter page, or any other
     * count, marks the end. For example, if Int_TEN items come back, loadMoreComplete lets
     * scrolling request pager+1. A page of 3 items calls loadMoreEnd.
     */
    fun loadAdapter(backData: Int) {
        if (backData == Int_TEN) {
            adapter!!.run { loadMoreComplete() }
        } else {
            adapter!!.run { loadMoreEnd() }
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_exercise_message
    }

    /**
     * Posts UserEnum.UserChange as soon as the screen is built. The adapter must exist before it
     * is attached to the RecyclerView and before the load-more listener is bound to that view.
     */
    override fun initView() {
        EventBus.getDefault().post(UserEnum.UserChange)
        val title = findViewById<TextView>(R.id.titleBar_titleId) as TextView
        title.text = "消息"
        presenter = ExerciseMessgaePresenter(this, this)
        adapter = ExerciseMsgAdapter()
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        val mRecyclerView = findViewById<RecyclerView>(R.id.exercise_recyclerviewId) as RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        adapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val intent = Intent(this@ExerciseMessgaeActivity, MessageDetailActivity::class.java)
                // The clicked Data is cast to Serializable so it can travel as the INFO extra.
                // This cast throws if Data does not implement Serializable.
                intent.putExtra(INFO, (adapter!!.data[position] as ExerciseMessageBean.Data) as Serializable)
                startActivity(intent)
            }
        }
        findViewById<SwipeRefreshLayout>(R.id.swiprefresh).setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // Pull-to-refresh resets pager to Int_ONE, so a reload always asks again for the first
        // page.
        findViewById<SwipeRefreshLayout>(R.id.swiprefresh).setOnRefreshListener {
            pager = Int_ONE
            senHttp(Int_ZREO)
        }
        senHttp(Int_ZREO)
        // pager is raised before the request is sent. onFail lowers it again when that request
        // fails.
        adapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            pager++
            senHttp(Int_ONE)
        }, mRecyclerView)
    }

    /**
     * The page argument is only the tag that the result callbacks compare. The page number sent in
     * PAGE is the pager field.
     */
    fun senHttp(page: Int) {
        val params: HashMap<String, String> = HashMap()
        params.put(STR_ACT, STR_NEWS_INFO)
        // If STR_STORE_MINE is set, setType turns the STR_FLAG extra into a push type and sets the
        // title, and app type "1" is added. Otherwise push type "0" is sent and the title is
        // reset. Either way, this runs again on every refresh and every load-more.
        if (intent.getBooleanExtra(STR_STORE_MINE, false)) {
            pushtype = setType(intent.getIntExtra(STR_FLAG, Int_ZREO))
            params.put(STR_APP_TYPE, "1")
            params.put(STR_PUSH_TYPE, pushtype)
            params.put(PAGE, pager.toString())
            presenter!!.doHttp(this, params, page)
        } else {
            val title = findViewById<TextView>(R.id.titleBar_titleId) as TextView
            title.text = "消息"
            params.put(STR_PUSH_TYPE, "0")
            params.put(PAGE, pager.toString())
            presenter!!.doHttp(this, params, page)
        }
    }

    var presenter: HttpItemPresenter? = null
    var adapter: ExerciseMsgAdapter? = null
    var pushtype: String = ""
    /**
     * Holds the page number for the next request. Refresh, load-more and failure each change it,
     * as described at those sites.
     */
    var pager = Int_ONE
    /**
     * When a load-more fails, pager goes back one step and the adapter shows its retry footer. Any
     * other failure only stops the refresh spinner.
     */
    override fun onFail(item: Int, result: String) {
        if (item == Int_ONE) {
            pager--
            adapter!!.loadMoreFail()
        } else {
            findViewById<SwipeRefreshLayout>(R.id.swiprefresh).isRefreshing = false
        }
    }
//push_type 1订单消息,3培训消息,4星品助手
    fun setType(type: Int): String {
        // Also sets the title bar for each known type. For type Int_FIVE, and for any type not
        // listed, pushType stays "0". An unlisted type also leaves the title unchanged.
        var pushType: String = "0"
        if (type == 1) {
            pushType = "0"
            val title = findViewById<TextView>(R.id.titleBar_titleId) as TextView
            title.text = "星品Live公告"
        }else if (type == 2) {
            pushType = "3"
            val title = findViewById<TextView>(R.id.titleBar_titleId) as TextView
            title.text = "培训消息"
        } else if (type == 3) {
            pushType = "4"
            val title = findViewById<TextView>(R.id.titleBar_titleId) as TextView
            title.text = "星品Live助手"
        }else if (type == 4) {
            pushType = "1"
            val title = findViewById<TextView>(R.id.titleBar_titleId) as TextView
            title.text = "订单消息"
        }else if (type == Int_FIVE) {
         
            val title = findViewById<TextView>(R.id.titleBar_titleId) as TextView
            title.text = "店铺消息"
        }
        return pushType
    }

    /**
     * This and the lifecycle overrides below only add tracing calls around the super call. Their
     * order keeps the begin and end hooks around the framework work.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode,javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }



    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v,this)
        // Only the back button is handled here, and it finishes the activity. The click is still
        // reported to both trackers afterwards.
        if (v!!.id == R.id.iv_back) {
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onDestroy() {
        // The presenter may still be null if initView never ran, so it is released only when it
        // exists.
        if (presenter != null) {
            presenter!!.onDestory()
        }
        super.onDestroy()

    }
}
