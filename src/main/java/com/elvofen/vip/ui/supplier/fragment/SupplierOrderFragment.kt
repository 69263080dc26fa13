/*
 * Shows a paged list of supplier orders in a swipe-to-refresh list and opens an order's detail
 * screen when a row is tapped. initData binds the views, reads the arguments, builds the adapter
 * and presenter, and sends the first request. Every later request goes through setListHttp, and
 * its result comes back to onMsgResult or onFail keyed by request code. lastId is a cursor shared
 * by all paths: each loaded page sets it to that page's last order id, and every reload, refresh,
 * search or event clears it first. Search terms stay in fields and are reused on load-more and
 * refresh until clearAndSearchAll empties them.
 */
package com.elvofen.vip.ui.supplier.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SupplierOrdersAdapter
import com.elvofen.vip.model.SuppplierOrderBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.supplier.activity.SupplierOrderInfoActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class SupplierOrderFragment : BaseLazyFragment(), IReturnHttpListener {
    /**
     * Created in initData; calls made before then are skipped where ?. is used and throw where !!
     * is used.
     */
    var adapter: SupplierOrdersAdapter? = null
    var isMyorder = false
    var flag = Int_ZREO
    var search_type = Int_ONE
    lateinit var noDataView: android.widget.LinearLayout
    lateinit var swipeRefreshLayout: android.support.v4.widget.SwipeRefreshLayout
    lateinit var recyclerView: android.support.v7.widget.RecyclerView
    lateinit var presenter: APINewPresenter
    /**
     * While this is empty, setListHttp sends no search parameters.
     */
    var search_item: String? = ""
    /**
     * Paging cursor: the order id of the last row loaded so far, or empty to ask for the first
     * page.
     */
    var lastId = ""
    var isType = false

    companion object {
        /**
         * Puts itemtype and istype into the fragment's arguments bundle, so they are only read
         * later, in initData.
         */
        fun newInstance(itemtype: Int, istype: Boolean): SupplierOrderFragment {
            val supplierOrderFragment = SupplierOrderFragment()
            val bundle = Bundle()
            bundle.putInt("flag", itemtype)
            bundle.putBoolean("type", istype)
            supplierOrderFragment.arguments = bundle
            return supplierOrderFragment
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_normal_list
    }

    override fun onInvisible() {

    }

    override fun initView() {

    }

    override fun onMsgResult(item: Int, result: String) {

        // Request code Int_ZREO is a first page or refresh and replaces the list.
        // Int_ONE is load-more and appends to it.
        if (item == Int_ZREO) {
            setDissProgress()
            swipeRefreshLayout.setRefreshing(false)
            // On a success code, a null data block is treated like an empty result: rows are
            // cleared and the empty view is shown.
            val data = gson.fromJson<SuppplierOrderBean.MainData>(result, SuppplierOrderBean.MainData::class.java)
            if (data.code == Code_New_OK) {
                if (data.data == null) {
                    adapter?.data?.clear()
                    adapter?.notifyDataSetChanged()
                    noDataView.visibility = View.VISIBLE
                    return
                }
                if (data.data!!.orderList.size > Int_ZREO) {
                    // For example, if a page ends with order id "A17", the next load-more sends
                    // last_id "A17".
                    lastId = data.data!!.orderList.last().order_id

                    noDataView.visibility = View.GONE
                    swipeRefreshLayout.visibility = View.VISIBLE
                    // setNewData replaces the whole list, so a refresh or new search does not
                    // append to the old rows.
                    adapter!!.setNewData(data.data!!.orderList)
                    adapter!!.setChangeLoad(data.data!!.orderList)
                } else {
                    noDataView.visibility = View.VISIBLE
                    swipeRefreshLayout.visibility = View.GONE
                }
            } else {
                adapter?.data?.clear()
                adapter?.notifyDataSetChanged()
                noDataView.visibility = View.VISIBLE
                swipeRefreshLayout.visibility = View.GONE
            }
        } else if (item == Int_ONE) {
            val data =
                gson.fromJson<SuppplierOrderBean.MainData>(result, SuppplierOrderBean.MainData::class.java)
            // A non-OK code on load-more changes nothing, so the load-more footer keeps its
            // current state.
            if (data.code == Code_New_OK) {
                if (data.data == null) {
                    // loadMoreEnd stops further load-more callbacks until the list is replaced.
                    adapter!!.loadMoreEnd()
                    return
                }
                if (!data.data!!.orderList.isNullOrEmpty()) {
                    lastId = data.data!!.orderList.last().order_id

                    adapter!!.addData(data.data!!.orderList)
                    adapter!!.setChangeLoad(data.data!!.orderList)
                } else {
                    adapter!!.loadMoreEnd()
                }
            }
        } else if (item == Int_TWO) {
        }
    }


    /**
     * A failed first page shows the empty view; a failed load-more only marks the load-more footer
     * as failed.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
        if (item == Int_ZREO) {
            noDataView.visibility = View.VISIBLE
            swipeRefreshLayout.visibility = View.GONE
        } else if (item == Int_ONE) {
            adapter?.loadMoreFail()
        }
    }

    override fun initData() {
        lastId = ""
        // Unregistered in onDestroy; event() reloads the list on upDataShop.
        EventBus.getDefault().register(this)

        noDataView = mRootView!!.findViewById(R.id.fragmentNormalList_blackView)
        swipeRefreshLayout = mRootView!!.findViewById(R.id.fragmentNormalList_refreshLayout)
        recyclerView = mRootView!!.findViewById(R.id.fragmentNormalList_recyclerview)
        recyclerView.layoutManager = android.support.v7.widget.LinearLayoutManager(mContext)
        isMyorder = arguments!!.getBoolean(STR_ISMYORDER)
        flag = arguments!!.getInt(STR_FLAG)
        isType = arguments!!.getBoolean(STR_TYPE)

        adapter = SupplierOrdersAdapter(flag, activity!!)
        recyclerView!!.adapter = adapter
        presenter = APINewPresenter(this, activity!!)

        // The progress indicator shown next is hidden by setDissProgress when the first-page
        // response or failure arrives.
        setListHttp(Int_ZREO)
        setShowProgress()

        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        swipeRefreshLayout.setOnRefreshListener {
            // Clearing the cursor makes the refresh fetch from the start while keeping any active
            // search terms.
            lastId = ""
            setListHttp(Int_ZREO)
        }
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        // Each load-more sends the current lastId, so pages follow on from the last row shown.
        adapter!!.setOnLoadMoreListener({ setListHttp(Int_ONE) }, recyclerView)
        adapter!!.onItemClickListener = (object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                var item = adapter!!.getItem(i)
                // The cast requires every adapter item to be a SuppplierOrderBean.Order.
                var order = item as SuppplierOrderBean.Order
                var intent = Intent(activity!!, SupplierOrderInfoActivity::class.java)
                intent.putExtra(STR_ORDER_ID, order.order_id)
                startActivity(intent)

            }
        })

    }

    /*获取列表数据*/
    private fun setListHttp(item: Int) {
        val map = HashMap<String, String>()
        // flag is offset by Int_ONE to index the status array, so it must be at least that
        // value or the lookup fails.
        map.put(STR_COMPOSITE_STATUS, arrayOrderStatus[flag - Int_ONE])
        // With an empty cursor, last_id is left out, so the server returns the first page.
        if (!strUtils.isEmpty(lastId)) {
            map.put(STR_LAST_ID, lastId)
        }

        // search_type is sent only together with a non-empty search_item.
        if (!strUtils.isEmpty(search_item)) {
            map.put("search_type", search_type.toString())
            map.put("search_item", search_item ?: "")
        }
        presenter.doHttp(getActivity()!!, UrlUtil.URL_SUP_ORDER_LIST, map, item)

    }

    /**
     * The current rows stay visible until the first-page response arrives and onMsgResult handles
     * it.
     */
    fun searchKeyword(search_type: Int, search_item: String) {
        lastId = ""
        this.search_type = search_type
        this.search_item = search_item
        setListHttp(Int_ZREO)
    }

    fun clearAndSearchAll() {
        // Unlike searchKeyword, this empties the list at once, before the request is sent.
        clearList()
        lastId = ""
        search_item = ""
        setListHttp(Int_ZREO)
    }

    fun clearList() {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {

    }


    override fun onDestroy() {
        // presenter is lateinit and is only set in initData, so the check covers a fragment
        // destroyed before initData ran.
        if (this::presenter.isInitialized) {
            presenter.onDestory()
        }
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum) {
        // Only upDataShop triggers a reload; other UserEnum values are ignored.
        if (ue == UserEnum.upDataShop) {
            lastId = ""
            setListHttp(Int_ZREO)
        }
    }

    override fun dealVisiable() {
        super.dealVisiable()
        // Hides the empty view when the fragment becomes visible again and rows are already
        // loaded.
        if (adapter != null && adapter!!.data != null) {
            if (adapter!!.data.size > 0) {
                noDataView.visibility = View.GONE
            }
        }
    }
}
