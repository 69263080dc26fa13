/*
 * Shows a paged list of messages for one message type and pulls each page from the server through
 * the presenter. The type id comes from the arguments that newInstance sets. initView builds the
 * presenter, the list and pull-to-refresh, then asks for the first page. getMsgList sends the type
 * id and, after the first page, a lastId cursor taken from the previous response. Replies return
 * through onMsgResult, which replaces or appends rows and then moves the cursor or ends load-more.
 * The other lifecycle overrides wrap the base calls in tracing hooks.
 */
package com.elvofen.vip.ui.mine.fragment

import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.NewMsgAdapter
import com.elvofen.vip.model.NewMessageBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.fragment_message_list.*

@NBSInstrumented
class MessageListFragment : BaseLazyFragment(), IReturnHttpListener {
    companion object {
        private var TYPE_ID: String = "type_id"
        /**
         * Stores the message type id in the arguments so initList and getMsgList can read it back
         * after the fragment is created.
         */
        fun newInstance(msg_item_id: Int): MessageListFragment {
            val fragment = MessageListFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE_ID, msg_item_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_message_list
    }

    var presenter: APINewPresenter? = null

    override fun initData() {
    }

    // Set in initList; onMsgResult and onFail use it, so they rely on initView having already run.
    lateinit var messageAdapter: NewMsgAdapter

    override fun initView() {
        // Registers this fragment as the listener, so replies to doHttp arrive in onMsgResult or
        // onFail.
        presenter = APINewPresenter(this, activity!!)
        initList()
        swiprefresh.setColorSchemeResources(R.color.swiperefesh_color_one,
            R.color.swiperefesh_color_two)

        // A pull-to-refresh sets page back to the first page, so the next reply replaces the list
        // instead of appending to it.
        swiprefresh.setOnRefreshListener {
            page = Int_ONE
            getData()
        }
        getData()
    }

    private fun initList() {
        message_recycler.layoutManager = LinearLayoutManager(activity)
        val type_id = arguments!!.getInt(TYPE_ID)
        // The adapter gets the same type id that the requests use.
        messageAdapter = NewMsgAdapter(type_id)
        message_recycler.adapter = messageAdapter
        messageAdapter.setLoadMoreView(CustomLoadMoreView())
        messageAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Waits 600 ms, then moves to the next page. For example, after page 1 it requests
                // page 2 with the cursor kept from page 1.
                Handler().postDelayed({
                    page++
                    //刷新数据
                    getMsgList(page)

                }, 600)
            }
        }, message_recycler)
    }

    private fun getData() {
        // Stops the refresh spinner before the request is sent, not when the reply arrives.
        swiprefresh.isRefreshing = false
        getMsgList(page)
    }

    var page: Int = Int_ONE
    // Cursor for paging: it holds the push_id of the last item received so far and is sent as the
    // last-id parameter on every page after the first.
    var lastId = ""

    fun getMsgList(page: Int) {
        val map: MutableMap<String, String> = HashMap()
        // The type id is sent as a string because the parameter map only holds strings.
        map[STR_MSG_ITEM_ID] = arguments?.getInt(TYPE_ID).toString()

        // 非首页时传上一页最后一条消息的 last_id
        if (page != 1) {
            map[STR_LAST_ID] = lastId
        }
        // Skips the request once the fragment is detached, because doHttp needs a live activity.
        if (activity != null) {
            presenter?.doHttp(activity!!, UrlUtil.URL_CHAT_MESSAGE_CENTER_SYSTEM_LIST, map, INT_HTTP_ZREO)
        }

    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        NBSActionInstrumentation.onClickEventEnter(view, this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ZREO) {
            val data = NBSGsonInstrumentation.fromJson(gson, result, NewMessageBean.MainData::class.java)
            // The first page replaces the list even when it arrives empty, so a refresh clears old
            // rows. Later pages are appended only when a list is present.
            if (page == 1) {
                messageAdapter.setNewData(data.data.list)
            } else if (data.data.list != null) {
                messageAdapter.addData(data.data.list)
            }
            // Clears the loading footer first; an empty page then turns it into the end state
            // below.
            messageAdapter.loadMoreComplete()
            // A first page of 10 items sets lastId to the tenth item's push_id. An empty or
            // missing list leaves lastId unchanged and stops further load-more.
            if (data.data.list != null && data.data.list.size > 0) {
                lastId = data.data.list[data.data.list.size - 1].push_id
            } else {
                messageAdapter.loadMoreEnd()
            }
            return
        }

    }

    // On a failed request, stops both indicators so the user can refresh or scroll again.
    override fun onFail(item: Int, result: String) {
        swiprefresh.isRefreshing = false
        messageAdapter.loadMoreComplete()
    }

    override fun onDestroy() {
        // Releases the presenter before the base teardown, so no reply is delivered to a destroyed
        // fragment.
        presenter?.onDestory()
        super.onDestroy()
    }

    override fun onInvisible() {
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.elvofen.vip.ui.mine.fragment.MessageListFragment",container)
        // Returns the cached root view when one exists. A view can have only one parent, so it
        // must first be removed from its old container before it is attached again.
        if (mRootView != null) {
            val parent = mRootView!!.parent
            // 复用已创建的根视图，先从旧的父容器中移除
            (parent as ViewGroup?)?.removeView(mRootView)

            val _v = mRootView
            NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.getName(), "com.elvofen.vip.ui.mine.fragment.MessageListFragment")
            return _v
        } else {
            
            // On first creation the base class inflates the layout.
            val _v = super.onCreateView(inflater, container, savedInstanceState)
            NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.getName(), "com.elvofen.vip.ui.mine.fragment.MessageListFragment")
            return _v
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before the base onCreate so that the whole creation is measured.
        NBSTraceEngine.startTracingInFragment(this.javaClass.getName())
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.getName())
    }
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.getName(), "com.elvofen.vip.ui.mine.fragment.MessageListFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd("com.elvofen.vip.ui.mine.fragment.MessageListFragment")
    }
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.elvofen.vip.ui.mine.fragment.MessageListFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.getName(), "com.elvofen.vip.ui.mine.fragment.MessageListFragment")
    }
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this.isVisible())
        super.onPause()
        
    }
    var _nbs_trace: NBSTraceUnit? = null;
}
