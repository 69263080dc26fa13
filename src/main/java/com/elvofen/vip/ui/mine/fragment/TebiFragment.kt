/*
 * Shows a paged list of TebiItemBean entries for the type passed in its arguments, fetched through
 * TebiItemPresenter. initData wires the views, adapter and listeners, then sends the first
 * request. Pull-to-refresh and the adapter's load-more both go through senHttp with a request
 * code, which comes back in onMsgResult or onFail. That code decides whether the result replaces
 * the list or is appended to it, while pager holds the page number both paths share.
 * setAdapterLoad uses the returned count to decide whether more pages can be requested.
 */
package com.elvofen.vip.ui.mine.fragment

import android.app.Activity
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.TebiAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.TebiItemBean
import com.elvofen.vip.presenter.TebiItemPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnItemView

@NBSInstrumented
class TebiFragment : BaseLazyFragment(), IReturnItemView, ConstantStringValue {



    var adapter: TebiAdapter? = null

    var recyclerView: RecyclerView? = null
    var linearLayout: LinearLayout? = null
    var textView: TextView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var presenter: HttpItemPresenter? = null

    /**
     * flag picks the list type and is sent as STR_TYPE. pager is the page number sent as PAGE: it
     * goes up before each load-more request and is reset on refresh.
     */
    var flag = Int_ONE
    var pager = Int_ONE

    override fun initData() {

        // Arguments must be set before initData runs, or the !! throws.
        flag = arguments!!.getInt(STR_FLAG)

        linearLayout = mRootView!!.findViewById(R.id.fragmentNormalList_blackView)
        swipeRefreshLayout = mRootView!!.findViewById(R.id.fragmentNormalList_refreshLayout)
        swipeRefreshLayout!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        recyclerView = mRootView!!.findViewById(R.id.fragmentNormalList_recyclerView)

        textView = mRootView!!.findViewById(R.id.fragmentNormalList_blackTextView)
        textView!!.text = "还没有星币哦"

        // Results come back to this fragment through the IReturnItemView callbacks onMsgResult and
        // onFail.
        presenter = TebiItemPresenter(this as IReturnItemView, activity!! as Activity)

        adapter = TebiAdapter(flag)
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        recyclerView!!.adapter = adapter
        // Load-more raises pager first so that senHttp asks for the next page. onFail lowers it
        // again if that request fails.
        adapter!!.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                pager++
                senHttp(Int_ONE)
            }
        },recyclerView)


        // The initial request uses the same code as refresh, so its result replaces the adapter
        // data instead of adding to it.
        senHttp(Int_ZREO)
        swipeRefreshLayout!!.setOnRefreshListener {
            pager =  Int_ONE
            senHttp(Int_ZREO)
        }
    }

    /**
     * item is not put in the request map. It goes to the presenter and comes back unchanged in the
     * callback, where it tells the two request kinds apart.
     */
    fun senHttp(item :Int){
        val map  = HashMap<String,String>()
        map.put(STR_ACT,STR_TEBI_LIST)
        map.put(STR_TYPE,flag.toString())
        map.put(PAGE,pager.toString())

        presenter!!.doHttp(activity!!,map,item)
    }

    override fun initView() {
    }

    override fun onInvisible() {

    }

    override fun onClick(v: View?) {

    }

    override fun onFail(item: Int, result: String) {
        if (item == Int_ZREO){
            swipeRefreshLayout!!.isRefreshing = false
        }else if (item == Int_ONE){
            // Undoes the increment from the load-more listener, so the next attempt asks for the
            // same page again.
            pager--
            adapter!!.loadMoreFail()
        }
    }

    // Int_ZREO: first page / refresh, Int_ONE: next page
    override fun onMsgResult(item: Int, result: String) {
        // A null data or tb is handled as an empty list in the branches below.
        val bean = gson.fromJson(result.toString(),TebiItemBean.MainData::class.java)
        if (item ==Int_ZREO){
            swipeRefreshLayout!!.isRefreshing = false
            val list = bean.data?.tb
            // An empty or missing first page hides the list and shows linearLayout in its place.
            if (list != null && list.isNotEmpty()){
                adapter!!.setNewData(list)
                setAdapterLoad(list.size)
                recyclerView!!.visibility = View.VISIBLE
                linearLayout!!.visibility = View.GONE
            }else{
                recyclerView!!.visibility = View.GONE
                linearLayout!!.visibility = View.VISIBLE
            }
        }
        else if (item ==Int_ONE){
            val list = bean.data?.tb
            // A null list on load-more is counted as zero items, which ends paging.
            if (list != null){
                adapter!!.addData(list)
                setAdapterLoad(list.size)
            }else{
                setAdapterLoad(Int_ZREO)
            }
        }
    }

    override fun onDestroy() {
        // Lets the presenter finish its own cleanup before the fragment's teardown runs.
        presenter?.onDestory()
        super.onDestroy()
    }

    override fun getMContentLayoutResoureId(): Int =
            R.layout.fragment_normal_list


    companion object {
        fun newInstance(flag: Int): TebiFragment {
            val fragment = TebiFragment()
            val bundle = Bundle()
            bundle.putInt("flag", flag)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A page with fewer than Int_TEN items is taken as the last page. loadMoreEnd stops further
     * load-more calls, while loadMoreComplete lets the next one fire when the list is scrolled to
     * its end.
     */
    fun setAdapterLoad(item :Int){
        if(item < Int_TEN){
            adapter!!.loadMoreEnd()
        }else{
            adapter!!.loadMoreComplete()
        }
    }

}
