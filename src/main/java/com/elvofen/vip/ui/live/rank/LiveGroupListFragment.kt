/*
 * Shows one player's paged group ranking in a pull-to-refresh list, and below it a summary of the
 * viewer's own group. initView reads the arguments that newInstance packed, creates the presenter,
 * wires refresh and load-more, and requests the first page. Each request goes through getGroup,
 * and the reply comes back to onMsgResult or onFail under the INT_HTTP_TWO tag. groupPage is the
 * shared state: it is set before each request, and the reply handler reads it to choose between
 * replacing and appending. Every reply, including a failure, stops the refresh spinner.
 */
package com.elvofen.vip.ui.live.rank

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.GroupListAdapter
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.GroupRankBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.mytool.MoneyUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.fragment_618_group_list.*

/**
 * @describe 团排行列表
 */
@NBSInstrumented
class LiveGroupListFragment : BaseLazyFragment(), IReturnHttpListener {

    private var pageSize = 20      //分页大小
    // Zero-based page index sent as pageNum. Refresh resets it to 0 and load-more increments it,
    // always before getGroup runs.
    private var groupPage = 0
    private var mJavaPresenter: APIJavaPresenter? = null
    private var mGroupAdapter: GroupListAdapter? = null

    var city: String? = ""
    var playerId: String? = ""
    var shopUserName: String? = ""
    private var isPusher: Boolean = false

    override fun getMContentLayoutResoureId(): Int = R.layout.fragment_618_group_list

    override fun initData() {}

    override fun initView() {
        // Must exist before getGroup is first called at the end of this method, since getGroup
        // dereferences it with !!.
        mJavaPresenter = APIJavaPresenter(this, activity!!)

        // Expects the bundle built by newInstance; without arguments these lines throw.
        city = arguments!!.getString("city")
        playerId = arguments!!.getString("playerId")
        shopUserName = arguments!!.getString("shopUserName")
        isPusher = arguments!!.getBoolean("isPusher")

        swipefresh!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // Resetting to page 0 makes the reply replace the adapter data instead of appending to it.
        swipefresh.setOnRefreshListener {
            groupPage = 0
            getGroup()
        }

        mGroupAdapter = GroupListAdapter()
        list_rank.layoutManager = LinearLayoutManager(activity!!)
        list_rank.adapter = mGroupAdapter
        mGroupAdapter?.setEnableLoadMore(true)
        // Incrementing first means the first scroll after the initial load requests pageNum 1, and
        // its reply is appended.
        mGroupAdapter?.setOnLoadMoreListener({
            groupPage++
            getGroup()
        }, list_rank)

        mGroupAdapter?.setOnItemClickListener { _, _, i ->
            if (NoQuikClick.isQuikClick()) return@setOnItemClickListener
            // i indexes the adapter's current data, so the clicked group's own home page URL is
            // opened.
            val item = mGroupAdapter!!.data[i]
            CustomHtmlActivity.start(activity, item.groupHomeUrl)
        }

        getGroup()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
    }

    companion object {
        fun newInstance(city: String, playerId: String, shopUserName: String, isPusher: Boolean): LiveGroupListFragment {
            val fragment = LiveGroupListFragment()
            val bundle = Bundle()
            bundle.putString("city", city)
            bundle.putString("playerId", playerId)
            bundle.putString("shopUserName", shopUserName)
            bundle.putBoolean("isPusher", isPusher)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Lets callers reload from the first page, with the same effect as a pull-to-refresh.
    fun refreshData() {
        groupPage = 0
        getGroup()
    }

    private fun getGroup() {
        val map = HashMap<String, String>()
        map["pageNum"] = "$groupPage"
        map["pageSize"] = "$pageSize"
        map["tbb_user_token"] = BaseApplication.USERTOKEN
        // playerId comes from the arguments and must be non-null here.
        map["playerId"] = playerId!!
        mJavaPresenter!!.doPostHttp(activity!!, UrlUtil.URL_GROUP_GET_RANK_LIST, map, INT_HTTP_TWO)
    }

    override fun onMsgResult(item: Int, result: String) {
        // Stopped before parsing, so the spinner also stops when the reply is discarded below.
        swipefresh.isRefreshing = false
        when (item) {
            INT_HTTP_TWO -> {
                val gson = Gson()
                val response = gson.fromJson(result, GroupRankBean.MainData::class.java)
                // Gson returns null for an empty body, and in that case nothing on screen changes.
                if (null == response) return
                // 已经获取到排行榜
                view_hot.visibility = View.VISIBLE
                if (groupPage == 0) {
                    mGroupAdapter?.setNewData(response.obj.list)
                } else {
                    mGroupAdapter?.addData(response.obj.list)
                    mGroupAdapter?.loadMoreComplete()
                }
                // An empty page ends load-more. On page 0 it also closes paging for an empty first
                // list.
                if (response.obj.list.isEmpty()) {
                    mGroupAdapter?.loadMoreComplete()
                    mGroupAdapter?.loadMoreEnd()
                }

                // A null selfGroup means the viewer has no group, so the label invites them to
                // join. Otherwise it invites them to help their group.
                if (response.obj.selfGroup == null) {
                    tv_join_group?.text = "加入团"
                } else {
                    tv_join_group?.text = "去助力"
                }
                // The listener is set again on every reply. It opens the page with the current
                // user token appended as a query parameter.
                tv_join_group?.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View?) {
                        BaseApplication.USERTOKEN.let {
                            CustomHtmlActivity.start(activity, KeyValue.URL_TEST_SAQUARE + "index.html#/?token=" + it)
                        }
                    }
                })

                /**
                 * 获取我所在的排行榜信息
                 */

                response.obj.playerGroup?.let {
                    ll_diamond_info.visibility = View.VISIBLE
                    ll_rank_info.visibility = View.VISIBLE
                    view_hot.visibility = View.VISIBLE

                    EasyGlide.loadCircleImage(activity, it.headImage, img_my_hot_head, R.mipmap.head_default)
                    tv_my_hot_name.text = shopUserName
                    tv_my_hot_team_name.text = "「" + it.groupName + "」"
                    // A rank of -1 hides the number but keeps its space in the layout, because
                    // INVISIBLE is used rather than GONE.
                    if (it.rank == -1) {
                        tv_my_hot_rank.visibility = View.INVISIBLE
                    } else {
                        tv_my_hot_rank.visibility = View.VISIBLE
                        tv_my_hot_rank.text = "" + it.rank
                    }

                    // Counts above 10000 are shown in units of ten thousand with a "w" suffix:
                    // 25000 becomes 2.5 before MoneyUtils.saveOnePoint formats it. Exactly 10000
                    // still prints "10000".
                    if (it.diamond > 10000) {
                        val numberDouble = it.diamond / 10000.0
                        tv_group_diamond.text = MoneyUtils.saveOnePoint(numberDouble) + "w"
                    } else {
                        tv_group_diamond.text = "" + it.diamond
                    }

                    tv_rank_number.text = it.userCount.toString()
                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        // Only the spinner is stopped; the list contents and groupPage keep their values.
        swipefresh.isRefreshing = false
    }

    override fun onDestroy() {
        // Releases the presenter before the fragment is torn down.
        mJavaPresenter?.onDestory()
        super.onDestroy()
    }

    override fun onInvisible() {

    }
}
