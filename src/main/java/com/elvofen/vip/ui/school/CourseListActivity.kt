/*
 * Shows a titled list of courses for one id. start packs the title and id into the launching
 * intent, and initView reads them back, sets the title bar, sends the course request through the
 * presenter and binds the list adapter. The presenter answers through onMsgResult, which parses
 * the JSON into the adapter. Tapping a row opens CustomHtmlActivity with that course's url.
 * onDestroy releases the presenter only if initView created it.
 */
package com.elvofen.vip.ui.school

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CourseListAdapter
import com.elvofen.vip.model.CourseBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class CourseListActivity : BaseActivity(), IReturnHttpListener {

    companion object {
        var STR_ID = "str_id"
        var STR_TITLE = "str_title"

        /**
         * Launch through start, because initView reads the extras with !! and throws if the intent
         * carries none.
         */
        fun start(context: Activity, title: String, id: Int) {
            val bundle = Bundle()
            bundle.putInt(STR_ID, id)
            bundle.putString(STR_TITLE, title)

            val intent = Intent(context, CourseListActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    lateinit var presenter: APINewPresenter
    lateinit var adapter: CourseListAdapter

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_course_list
    }

    override fun initView() {
        adapter = CourseListAdapter()

        val mContext = this
        val listener = this
        presenter = APINewPresenter(listener, mContext)

        val title = this.findViewById<TextView>(R.id.titleBar_titleId)
        title.text = intent.extras!!.getString(Companion.STR_TITLE)

        val maps = HashMap<String, String>()
        maps["id"] = intent.extras!!.getInt(Companion.STR_ID).toString()
        // The request goes out before the adapter is attached to the RecyclerView. Its reply comes
        // back in onMsgResult tagged INT_HTTP_ZREO, the only tag that method handles.
        presenter.doHttp(mContext, UrlUtil.URL_TBB_SCHOOL_GROUP_ACTICLE, maps, INT_HTTP_ZREO)

        val list = this.findViewById<RecyclerView>(R.id.list_course)
        list.layoutManager = LinearLayoutManager(mContext)

        val recyclerView = this.findViewById<RecyclerView>(R.id.list_course)
        recyclerView.adapter = adapter
        // The lambda's adapter parameter shadows the field, and position indexes its current data.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val intent = Intent(this@CourseListActivity, CustomHtmlActivity::class.java)
            // The cast assumes every item that onMsgResult placed in the adapter is a
            // CourseBean.Course.
            val bean = adapter.data[position] as CourseBean.Course
            intent.putExtra(STR_LINK, bean.url)
            startActivity(intent)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_link_id -> finish()
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            INT_HTTP_ZREO -> {
                val data = gson.fromJson(result, CourseBean.MainData::class.java)
                // A null parse result leaves the previously shown list in place.
                if (data != null) {
                    adapter.setNewData(data.data)
                }
            }
        }
    }

    /**
     * Failures change nothing, so the list keeps whatever it last showed.
     */
    override fun onFail(item: Int, result: String) {

    }

    override fun onDestroy() {
        // presenter is lateinit and set only in initView, so this check avoids an exception if the
        // activity is destroyed before initView ran.
        if (this::presenter.isInitialized) {
            presenter.onDestory()
        }
        super.onDestroy()
    }
}
