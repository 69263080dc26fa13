/*
 * Shows one tab of an order list and loads it page by page through an OrdersPresenter, which
 * reports back through the onMsgRefresh, onMsgLoad and onFail callbacks. A pull-to-refresh or an
 * UpdataOrder event resets pager and reloads the list. The adapter's load-more raises pager and
 * appends rows. pager is the shared state: onFail rolls it back so a retry asks for the same page
 * again. Tapping a child view of a row opens the order detail screen.
 */
package com.elvofen.vip.ui.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.OrdersSecondAdapter
import com.elvofen.vip.model.OrdersBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.OrdersPresenter
import com.elvofen.vip.presenter.doPresenter.IOrderPresenter
import com.elvofen.vip.ui.mine.activity.OrderDetailSecondActivity
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IRefreshFailHttpView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class OrderSecondFragment : BaseLazyFragment(), IRefreshFailHttpView {

    companion object {
        /**
         * Packs the tab's item type and the type flag into the fragment's arguments, so they
         * survive when the fragment is re-created.
         */
        fun newInstance(itemtype: Int, istype: Boolean): OrderSecondFragment {
            val fragment = OrderSecondFragment()
            val mBundle = Bundle()
            mBundle.putInt("flag", itemtype)
            mBundle.putBoolean("type", istype)
            fragment.arguments = mBundle
            return fragment
        }
    }

    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var noDataView: LinearLayout? = null
    var recyclerView: RecyclerView? = null
    var presenter: IOrderPresenter? = null
    var adapter: OrdersSecondAdapter? = null
    var isMyorder: Boolean = false
    var flag: Int = Int_ZREO
    var isType: Boolean = false

    /**
     * Holds the page that was last requested. Refresh resets it to Int_ONE, and each load-more
     * raises it before the request is sent.
     */
    var pager: Int = Int_ONE


    override fun getMContentLayoutResoureId(): Int = R.layout.fragment_normal_list

    override fun initView() {
    }

    override fun initData() {
        // The progress indicator shown here is hidden again by each of the three presenter
        // callbacks.
        setShowProgress()
        EventBus.getDefault().register(this)
        // The views are found through mRootView, so this must run after the content layout has
        // been inflated.
        noDataView = mRootView!!.findViewById(R.id.fragmentNormalList_blackView)
        swipeRefreshLayout = mRootView!!.findViewById(R.id.fragmentNormalList_refreshLayout)
        recyclerView = mRootView!!.findViewById(R.id.fragmentNormal_recyclerview)
        recyclerView!!.layoutManager = LinearLayoutManager(mContext)
        isMyorder = arguments!!.getBoolean(STR_ISMYORDER)
        flag = arguments!!.getInt(STR_FLAG)
        isType = arguments!!.getBoolean(STR_TYPE)
        // The adapter is created before the presenter's first request, because the callbacks use
        // it with !! and would throw if it were still null.
        adapter = OrdersSecondAdapter(flag, isType, activity!!)
        recyclerView!!.adapter = adapter
        presenter = OrdersPresenter(this, isType, activity!!)
        // The presenter receives flag - Int_ONE rather than flag itself, while the adapter and the
        // detail screen receive the raw flag.
        presenter!!.doRefresh(activity!!, flag - Int_ONE, pager)

        swipeRefreshLayout!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        swipeRefreshLayout!!.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            pager = Int_ONE
            presenter!!.doRefresh(activity!!, flag - Int_ONE, pager)
        })
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        // Passing recyclerView lets the adapter fire this listener when the list scrolls to its
        // end. pager is raised before the request, so onFail can roll it back.
        adapter!!.setOnLoadMoreListener({
            pager += 1
            presenter!!.doLoad(activity!!, flag - Int_ONE, pager)
        }, recyclerView)

        adapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { baseQuickAdapter, _, i ->
            val `is` = Intent(context, OrderDetailSecondActivity::class.java)
            `is`.putExtra(STR_FLAG, flag)
            `is`.putExtra(STR_TYPE, isType)
            // Reads the row at position i from the adapter's data and casts it to
            // OrdersBean.Order. Only its order_id is passed on.
            `is`.putExtra(STR_ORDER_ID, (baseQuickAdapter!!.getData()[i] as OrdersBean.Order).order_id)
            startActivity(`is`)
        })

    }

    override fun onMsgRefresh(result: String) {
        setDissProgress()
        swipeRefreshLayout!!.isRefreshing = false
        // Called for page Int_ONE. setNewData replaces all rows rather than appending. An empty or
        // missing list swaps the list area for the no-data view.
        var data: OrdersBean.MainData = gson.fromJson(result, OrdersBean.MainData::class.java)
        if (data.data != null && data.data.orderList != null && !data.data.orderList.isEmpty()) {
            noDataView!!.visibility = View.GONE
            swipeRefreshLayout!!.visibility = View.VISIBLE
            adapter!!.setNewData(data.data.orderList)
        } else {
            noDataView!!.visibility = View.VISIBLE
            swipeRefreshLayout!!.visibility = View.GONE
        }
        // A page with fewer than Int_TEN orders counts as the last one, so load-more is
        // switched off. A full page lets it fire again.
        if (data.data == null || data.data.orderList == null || data.data.orderList.size < Int_TEN) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    /**
     * A missing list ends paging at once. An empty list is appended as nothing and then ends
     * paging through the size check below.
     */
    override fun onMsgLoad(result: String) {
        setDissProgress()
        var data: OrdersBean.MainData = gson.fromJson(result, OrdersBean.MainData::class.java)
        if (data.data == null || data.data.orderList == null) {
            adapter!!.loadMoreEnd()
            return
        }
        adapter!!.addData(data.data.orderList)

        if (data.data.orderList.size < Int_TEN) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    override fun onFail(result: String) {
        setDissProgress()
        swipeRefreshLayout!!.isRefreshing = false
        // pager above Int_ONE means a load-more page failed. The page number steps back and
        // loadMoreFail lets the same page be retried. A failed refresh only stops the spinner and
        // leaves the current rows as they are.
        if (pager > Int_ONE) {
            pager -= 1
            adapter!!.loadMoreFail()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onInvisible() {}

    override fun onClick(view: View?) {
    }

    /**
     * Runs on the main thread, so the adapter can be touched directly. Other UserEnum values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum) {
        if (ue == UserEnum.UpdataOrder) {
            pager = Int_ONE
            presenter!!.doRefresh(activity!!, flag - Int_ONE, pager)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check avoids unregistering a subscriber that initData never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

}
