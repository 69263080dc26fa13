/*
 * Shows a paged list of course articles for the id passed in the launch extras, and opens a tapped
 * item's url in CustomHtmlActivity. The row adapter is chosen from the sort extra. initView sets
 * up the views and requests the first page. Load-more and pull-to-refresh both call getList with
 * the cursor lastId, where "0" marks the first page. Replies come back through onMsgResult or
 * onFail under INT_HTTP_ZREO, and each reply either replaces the list, appends to it, or ends
 * paging.
 */
package com.elvofen.vip.ui.school

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.MyBaseViewHolder
import com.elvofen.vip.adapter.SchoolFirstAdapter
import com.elvofen.vip.adapter.SchoolTwoAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CourseBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

@NBSInstrumented
class NewCourseListActivity : BaseActivity(), IReturnHttpListener {

    lateinit var presenter: APINewPresenter
    /**
     * Paging cursor: "0" means the first page. After each non-empty page it takes the lastId of
     * that page's final item, so the next request continues after it.
     */
    var lastId = "0"
    var type = -1
    var sort = -1
    lateinit var mAdapter: BaseQuickAdapter<CourseBean.Course, MyBaseViewHolder>

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so the -1 check below only catches an
        // explicit -1. A 0 falls through to the else branch and gets SchoolTwoAdapter.
        type = intent.extras.getInt(STR_ID)
        sort = intent.extras.getInt(STR_SORT)

        // Returning here skips all view setup and the first request, leaving presenter and
        // mAdapter unset.
        if (sort==-1){
            finish()
            return
        }
        // A sort of 1 gives SchoolFirstAdapter. A sort of 2, or any other value, gives
        // SchoolTwoAdapter.
        mAdapter = when (sort) {
            1 -> SchoolFirstAdapter()
            2 -> SchoolTwoAdapter()
            else -> SchoolTwoAdapter()
        }
        presenter = APINewPresenter(this, this)

        findViewById<TextView>(R.id.titleBar_titleId).text = intent.extras.getString(STR_TITLE)
        findViewById<TextView>(R.id.tv_back).text = "返回"
        findViewById<View>(R.id.view_line).visibility = View.GONE
        findViewById<SwipeRefreshLayout>(R.id.refresh).setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        findViewById<RecyclerView>(R.id.list_course).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list_course).adapter = mAdapter

        findViewById<RecyclerView>(R.id.list_course).addItemDecoration(VerticalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_5)
                .marginResId(R.dimen.dp_0, R.dimen.dp_0)
                .showLastDivider()
                .build())

        mAdapter.setLoadMoreView(CustomLoadMoreView())

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as CourseBean.Course
            CustomHtmlActivity.startTitle(this, data.url, "详情")
        }

        getList(lastId)

        // Each load-more request sends whatever lastId the previous reply left behind.
        mAdapter.setOnLoadMoreListener({
            getList(lastId)
        }, findViewById(R.id.list_course))

        findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Resetting the cursor makes the next reply replace the adapter data instead of
                // appending to it. The spinner is hidden right away, not when the reply arrives.
                lastId = "0"
                findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
                getList(lastId)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> {
                finish()
            }
        }
    }

    private fun getList(last: String) {
        val data = HashMap<String, String>()
        // Both values go as strings. For example, type 3 on a first page sends "0" under
        // STR_LASTID and "3" under STR_BELONG.
        data[STR_LASTID] = last
        data[STR_BELONG] = "${type}"
        presenter.doHttp(this, UrlUtil.URL_LV_SCHOOL_ARTICLE, data, INT_HTTP_ZREO)
    }

    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            INT_HTTP_ZREO -> {
                val data = gson.fromJson(result, CourseBean.MainData::class.java)
                // A reply that parses to null, or has no data list, is handled the same way as a
                // network failure.
                if (data?.data == null) {
                    mAdapter.loadMoreFail()
                    return
                }
                // Either a non-empty page or any first-page reply goes through the inner branch.
                // An empty first page clears the list with an empty setNewData. An empty later
                // page fails this test and ends paging below.
                if (data.data.isNotEmpty() || lastId == "0") {
                    mAdapter.loadMoreComplete()
                    if (data.data.size > Int_ZREO) {
                        if (lastId == "0"){
                            mAdapter.setNewData(data.data)
                        }else{
                            mAdapter.addData(data.data)
                        }

                        // For example, if the page's last item has lastId "57", the next getList
                        // sends "57".
                        lastId = data.data[data.data.size-Int_ONE].lastId
                    } else {

                        if (lastId=="0"){
                            mAdapter.setEnableLoadMore(true)
                            mAdapter.setNewData(arrayListOf())
                        }else{
                            mAdapter.loadMoreEnd()
                        }
                    }

                } else {
                    mAdapter.loadMoreEnd()
                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        // Only failures of the list request change the load-more footer; other request codes are
        // ignored here.
        if (item == INT_HTTP_ZREO) mAdapter.loadMoreFail()
    }

    override fun getMContentLayoutResoureId() = R.layout.activity_new_course_list

    companion object : ConstantStringValue {
        /**
         * Packs college_id under STR_ID, along with the title and sort, which initView reads back
         * from the extras.
         */
        fun start(context: Activity, title: String, college_id: Int,sort:Int) {
            val bundle = Bundle()
            bundle.putInt(STR_ID, college_id)
            bundle.putString(STR_TITLE, title)
            bundle.putInt(STR_SORT, sort)
            val intent = Intent(context, NewCourseListActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        // presenter is not set when the activity finishes early in initView
        if (this::presenter.isInitialized) presenter.onDestory()
        super.onDestroy()
    }
}
