/*
 * Loads one user's orders into a pull-to-refresh list, and opens an order's detail screen when a
 * row is tapped. initData reads the views and bundle arguments, then builds the adapter and the
 * presenter and sends the first request. The first load and every swipe both go through
 * setListHttp. The presenter returns the reply to onMsgResult or onFail, tagged INT_HTTP_ZREO, and
 * onMsgResult parses the JSON and switches between the list and the empty view. The fragment
 * should be created through instance, because the arguments are read with !! and must be present.
 */
package com.elvofen.vip.ui.supplier.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.OrderFromShopAdapter
import com.elvofen.vip.model.OrderFromShopBean
import com.elvofen.vip.model.SuppplierOrderBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.supplier.activity.SupplierOrderInfoActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class OrderFromShopFragment : BaseLazyFragment(),IReturnHttpListener {
    override fun onMsgResult(item: Int, result: String) {
        // Only replies tagged INT_HTTP_ZREO are handled, and the progress dialog and refresh
        // spinner are cleared before parsing, so they stop whatever code the server returns.
        if (item == INT_HTTP_ZREO) {
            setDissProgress()
            swipeRefreshLayout.isRefreshing = false
            val jsonResult = gson.fromJson(result, OrderFromShopBean.MainData::class.java)
            if (jsonResult.code == Code_New_OK) {
                //没有数据
                if (jsonResult.data == null) {
                    // Unlike the branches below, this path does not change the refresh layout's
                    // visibility.
                    noDataView.visibility = View.VISIBLE
                }else{
                    jsonResult.data?.let {
                        //没有数据
                        if (it.orderList == null) {
                            noDataView.visibility = View.VISIBLE
                            swipeRefreshLayout.visibility = View.GONE
                        } else if (it.orderList.size > Int_ZREO) {
                            noDataView.visibility = View.GONE
                            swipeRefreshLayout.visibility = View.VISIBLE
                            // setNewData replaces the adapter's contents, so after a refresh the
                            // list holds only the latest reply instead of adding to the old rows.
                            adapter.setNewData(jsonResult.data!!.orderList)
                        } else {
                            noDataView.visibility = View.VISIBLE
                            swipeRefreshLayout.visibility = View.GONE
                        }
                    }
                }

            }
        }
    }

    /**
     * On failure only the spinners stop, and the list and empty view keep whatever state they had
     * before.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * flag is read from the arguments and passed to the adapter, which receives it when it is
     * built.
     */
    var flag  = Int_ZREO
    var isMyorder = false
    var isType = false

    lateinit var presenter: APINewPresenter
    lateinit var recyclerView:RecyclerView
    lateinit var adapter:OrderFromShopAdapter
    lateinit var noDataView:LinearLayout
    lateinit var swipeRefreshLayout:SwipeRefreshLayout

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_normal_list
    }

    override fun initView() {

    }

    override fun initData() {
        noDataView = mRootView!!.findViewById(R.id.fragmentNormalList_blackView)
        swipeRefreshLayout = mRootView!!.findViewById(R.id.fragmentNormalList_refreshLayout)

        recyclerView = mRootView!!.findViewById(R.id.fragmentNormalList_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(mContext)

        // These reads throw if the fragment was created without a bundle, which instance always
        // supplies.
        isMyorder = arguments!!.getBoolean(STR_ISMYORDER)
        flag = arguments!!.getInt(STR_FLAG)
        isType = arguments!!.getBoolean(STR_TYPE)
        adapter = OrderFromShopAdapter(flag, activity!!)
        recyclerView.adapter = adapter

        // The fragment registers itself as the listener, so replies to doHttp come back to
        // onMsgResult and onFail.
        presenter = APINewPresenter(this as IReturnHttpListener, activity!!)

        setListHttp()
        setShowProgress()
        swipeRefreshLayout.run {
            setColorSchemeResources(
                R.color.swiperefesh_color_one,
                R.color.swiperefesh_color_two
            )
            setOnRefreshListener {
                //下拉的时候，会刷新列表并获取数据
                setListHttp()
            }
        }

        //这个条目的点击事件返回的是一个订单的主键，跳转到单个订单的详情
            adapter.setOnItemClickListener{ clickedAdapter, _, position ->
                val orderBean = clickedAdapter.getItem(position) as SuppplierOrderBean.Order
                val intent = Intent(activity!!, SupplierOrderInfoActivity::class.java)
                intent.putExtra(STR_ORDER_ID, orderBean.order_id)
                startActivity(intent)

            }
    }

    override fun onInvisible() {

    }

    private fun setListHttp() {
        val params: MutableMap<String, String> = HashMap()
        // The user id is read again from the arguments on every call, so each refresh queries the
        // same user.
        params[STR_SEARCH_USER_ID] = arguments!!.getString(STR_F_USER_ID)
        presenter.doHttp(activity!!,UrlUtil.URL_CHAT_ORDER_FROM_MY_SHOP,params, INT_HTTP_ZREO)
    }

    companion object{
        fun instance(bundle: Bundle):OrderFromShopFragment{
            val fragment = OrderFromShopFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        // The check covers the case where the fragment is destroyed before initData has created
        // the presenter.
        if (this::presenter.isInitialized) presenter.onDestory()
        super.onDestroy()
    }
}
