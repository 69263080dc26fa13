/*
 * Shows one shop's single-goods list in a swipe-to-refresh RecyclerView, and swaps in an
 * empty-state layout when a response has no goods. initData must run first: it reads the shop id,
 * creates the presenter, binds the views and adapter, then sends the first request. The presenter
 * returns raw JSON to onMsgRefresh or onMsgLoad, which parse it with gson into
 * ShopManagerSingleBean.MainData and either replace or append the adapter's items. Every response
 * then ends load-more.
 */
package com.elvofen.vip.ui.storeshop.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ShopManagerSingleAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ShopManagerSingleBean
import com.elvofen.vip.presenter.ShopManagerSinglePresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IRefreshHttpView

@NBSInstrumented
class ShopManagerSingleFragment : BaseLazyFragment(), IRefreshHttpView, ConstantStringValue {
    var linearLayout: LinearLayout? = null
    var swipefresh: SwipeRefreshLayout? = null
    var recylerview: RecyclerView? = null
    var adapter: ShopManagerSingleAdapter? = null
    var page: Int = Int_ONE
    var presenter: HttpItemPresenter? = null
    var shop_id: String? = null

    companion object {
        /**
         * Puts the shop id into the arguments bundle, which initData reads back with a non-null
         * assertion, so a fragment created without arguments fails there.
         */
        fun newInstance(shop_id: String): ShopManagerSingleFragment {
            val f = ShopManagerSingleFragment()
            val b = Bundle()
            b.putString("shop_id", shop_id)
            f.arguments = b
            return f
        }
    }

    override fun getMContentLayoutResoureId(): Int =
            R.layout.fragment_shop_manager_brand

    override fun initView() {
    }

    override fun onMsgRefresh(result: String) {
        // The spinner is stopped first, so it also clears when an empty-state branch below returns
        // early.
        swipefresh!!.isRefreshing = false
        var gson = gson
        val baseBean = gson!!.fromJson<ShopManagerSingleBean.MainData>(result, ShopManagerSingleBean.MainData::class.java)
        // A null data or a null singleGoods both show the empty layout and return without touching
        // the adapter, so any items from earlier stay in it.
        if (baseBean.data == null) {
            showNoData(true)
            return
        } else {
            if(baseBean.data.singleGoods == null){
                showNoData(true)
                return
            }
            showNoData(false)
        }
        // setNewData replaces the whole list, unlike onMsgLoad, which appends with addData.
        adapter!!.setNewData(baseBean.data.singleGoods)
        setAdapterLoad(baseBean.data.singleGoods.size)
    }

    override fun onMsgLoad(result: String) {
        var gson = gson
        val baseBean = gson!!.fromJson<ShopManagerSingleBean.MainData>(result, ShopManagerSingleBean.MainData::class.java)
        // This branch also switches to the empty layout when earlier items are already in the
        // adapter.
        if (baseBean.data.singleGoods == null) {
            showNoData(true)
            return
        } else {
            showNoData(false)
        }
        adapter!!.addData(baseBean.data.singleGoods)
        setAdapterLoad(baseBean.data.singleGoods.size)
    }

    override fun initData() {
        // All views and the adapter are set here before sendHttp, because both result callbacks
        // dereference them with !!.
        shop_id = arguments!!.getString(STR_SHOP_ID)
        presenter = ShopManagerSinglePresenter(this, activity!!)
        linearLayout = mRootView!!.findViewById<View>(R.id.shopManagerBrand_blackId) as LinearLayout
        recylerview = mRootView!!.findViewById<View>(R.id.recyclerView) as RecyclerView
        swipefresh = mRootView!!.findViewById<View>(R.id.swipefresh) as SwipeRefreshLayout
        swipefresh!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        recylerview!!.layoutManager = LinearLayoutManager(activity)
        adapter = ShopManagerSingleAdapter()
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        recylerview!!.adapter = adapter

        //设置下拉刷新
        swipefresh!!.setOnRefreshListener {
            page = Int_ONE
            // The initial load and pull-to-refresh both pass Int_ZREO as the request mode to the
            // presenter.
            sendHttp(Int_ZREO)
        }
        //设置查看商品详情
        adapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            //获取到商品信息
            val item = adapter.getItem(position) as ShopManagerSingleBean.SingleGood
            val intent1 = Intent(activity, GoodsDetailInfoActivity::class.java)
            intent1.putExtra(STR_GOODS_ID, item.goods_id)
            mContext!!.startActivity(intent1)

        }
        // The first request is sent only after the refresh and click listeners are attached.
        sendHttp(Int_ZREO)
    }

    override fun onInvisible() {

    }

    /**
     * Builds the request from the shop id and a fixed size of "1000", and passes item to doHttp
     * unchanged. shop_id must already be set by initData.
     */
    fun sendHttp(item: Int) {
        val map = HashMap<String, String>()
        map[STR_SHOP_ID] = shop_id!!
        map[STR_SIZE] = "1000"
        presenter!!.doHttp(activity!!, map, item)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The click only drives the analytics hooks, and the enter and exit calls must stay paired
        // around the tracking call.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }


    /**
     * Keeps exactly one of the list and the empty layout visible.
     */
    fun showNoData(isShow: Boolean) {
        if (isShow) {
            recylerview!!.visibility = View.GONE
            linearLayout!!.visibility = View.VISIBLE
        } else {
            recylerview!!.visibility = View.VISIBLE
            linearLayout!!.visibility = View.GONE
        }
    }

    fun setAdapterLoad(size: Int) {
        // Load-more is ended after every response whatever the size, so the adapter never asks for
        // another page.
        adapter!!.loadMoreEnd()
    }

    override fun onDestroy() {
        // presenter is still null if initData never ran, so it is released only when present, and
        // before super.onDestroy.
        if (presenter != null) {
            presenter!!.onDestory()
        }
        super.onDestroy()
    }
}
