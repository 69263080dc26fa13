/*
 * Shows a paged list of goods for one category id, with pull-to-refresh and scroll-to-load-more.
 * initData wires the views, reads the category id from the arguments and asks the presenter for
 * the first page. The presenter answers through onMsgRefresh, onMsgLoad or onFail, which turn the
 * JSON reply into CategoryBean.MainData and then replace or append the adapter rows. The pager
 * field is shared state: refresh resets it to Int_ONE, load-more raises it before each request,
 * and a failed load-more rolls it back. Tapping a row opens GoodsDetailInfoActivity with that
 * item's id.
 */
package com.elvofen.vip.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CategoryGoodsAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CategoryBean
import com.elvofen.vip.presenter.CateGoryPresenter
import com.elvofen.vip.presenter.doPresenter.IRefreshHttpPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IRefreshFailHttpView

@NBSInstrumented
class CategoryFragment : BaseLazyFragment(), IRefreshFailHttpView,
    ConstantStringValue {

    //*********************************** Field ***********************************//
    var adapter: CategoryGoodsAdapter? = null
    var presenter: IRefreshHttpPresenter? = null
    var recyclerView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var cat_id = ""
    /**
     * Page number sent with each request; it starts at Int_ONE and only the load-more listener
     * raises it.
     */
    var pager = Int_ONE
    /**
     * Bound to the looper of the thread that creates the fragment; it delays pull-to-refresh, and
     * onDestroy clears whatever it still has pending.
     */
    private val refreshHandler = Handler()

    //*********************************** Initialize ***********************************//
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_normal_list
    }

    //*********************************** Callback ***********************************//
    override fun initView() {
    }

    override fun initData() {
        swipeRefreshLayout = mRootView!!.findViewById<SwipeRefreshLayout>(R.id.fragmentNormalList_refreshLayout)
        swipeRefreshLayout!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        recyclerView = mRootView!!.findViewById<RecyclerView>(R.id.fragmentNormalList_recyclerview)
        // Throws if the fragment has no arguments; newInstance puts the id under STR_CAT_ID, the
        // key read here.
        cat_id = arguments!!.getString(STR_CAT_ID)
        presenter = CateGoryPresenter(this, activity!!)
        presenter!!.doRefresh(activity!!, cat_id, pager)
        adapter = CategoryGoodsAdapter(activity!!)
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        adapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener{ adapter, _, position ->
            val data = adapter!!.getItem(position) as CategoryBean.Data
            val intent = Intent(activity, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID, data.id)
            startActivity(intent)
        }
        adapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Raised before the request so the presenter gets the next page; onFail undoes this if
            // the request fails.
            pager++
            presenter!!.doLoad(activity!!, cat_id, pager)
        }, getView()!!.findViewById<RecyclerView>(R.id.fragmentNormalList_recyclerview))
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        recyclerView!!.adapter = adapter
        swipeRefreshLayout!!.setOnRefreshListener {
            // Waits 600 ms before reloading, and resets the page to Int_ONE so later load-more
            // requests continue from the first page.
            refreshHandler.postDelayed(
                Runnable {
                    pager = Int_ONE
                    presenter!!.doRefresh(activity!!, cat_id, pager)
                }
                , 600)
        }
    }

    override fun onMsgRefresh(result: String) {
        swipeRefreshLayout!!.isRefreshing = false
        val data = gson.fromJson(result, CategoryBean.MainData::class.java)
        // setNewData discards rows from earlier pages, which matches the pager reset done before
        // doRefresh.
        adapter!!.setNewData(data.data)
        setLoad(data.data.size)
    }

    override fun onMsgLoad(result: String) {
        val data = gson.fromJson(result, CategoryBean.MainData::class.java)
        // Adds the new page after the existing rows; the spinner is left alone here because
        // load-more does not start it.
        adapter!!.addData(data.data)
        setLoad(data.data.size)
    }

    override fun onFail(result: String) {
        swipeRefreshLayout!!.isRefreshing = false
        // Only a failed load-more is rolled back: a pager raised from N to N+1 goes back to N, so
        // the next scroll asks for page N+1 again. A failed first-page load only hides the spinner
        // and keeps the old rows.
        if (pager > Int_ONE) {
            pager--
            adapter!!.loadMoreFail()
        }
    }

    override fun onDestroy() {
        // Drops a delayed refresh that is still waiting, so it cannot reach the presenter after
        // the fragment is gone.
        refreshHandler.removeCallbacksAndMessages(null)
        adapter?.onDestory()
        presenter?.onDestory()
        super.onDestroy()
    }

    //*********************************** Custom Method ***********************************//
    fun setLoad(size: Int) {
        // A page with fewer than Int_TEN rows counts as the last one and turns load-more off; a
        // full page keeps load-more on for the next scroll.
        if (size < Int_TEN) adapter!!.loadMoreEnd()
        else adapter!!.loadMoreComplete()
    }

    /**
     * Builds a new fragment whose arguments hold cat_id under STR_CAT_ID, the key initData reads.
     */
    fun newInstance(cat_id: String): CategoryFragment {
        val fragment = CategoryFragment()
        val bundle = Bundle()
        bundle.putString(STR_CAT_ID, cat_id)
        fragment.arguments = bundle
        return fragment
    }

    override fun onClick(v: View?) {
    }

    override fun onInvisible() {
    }
}
