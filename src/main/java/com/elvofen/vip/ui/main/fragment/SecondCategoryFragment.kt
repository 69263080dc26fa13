/*
 * Lists the goods of one category in a paged list with pull-to-refresh. newInstance stores the
 * category id in the arguments, and initData reads it back, wires the views, adapter and
 * presenter, then sends the first request. Each request builds its parameters in getHttpMap from
 * the sort choice in SecondCategorySearchActivity.serchItem, the category id and the pager field.
 * A refresh or refreshData resets pager, while a load-more raises it. Responses arrive as JSON
 * strings: onMsgRefresh replaces the rows and toggles the empty view, onMsgLoad appends rows, and
 * both report to the adapter through setLoad whether paging may go on.
 */
package com.elvofen.vip.ui.main.fragment

import android.content.Intent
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
import com.elvofen.vip.adapter.CategoryGoodsAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CategoryBean
import com.elvofen.vip.presenter.SecondCategoryPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.SecondCategorySearchActivity
import com.elvofen.vip.utils.view.CustomProgressDialog
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IRefreshHttpView

@NBSInstrumented
class SecondCategoryFragment : BaseLazyFragment(), IRefreshHttpView, ConstantIntValue, ConstantStringValue {
    /**
     * Assigned in initData after the load-more listener is registered, which is fine only because
     * that listener reads it when it fires, not when it is set.
     */
    var presenter: HttpItemPresenter? = null
    var refreshLayout: SwipeRefreshLayout? = null
    var recycleListView: RecyclerView? = null
    var noDataLayout: LinearLayout? = null
    var noDataTv: TextView? = null
    /**
     * getHttpMap sends this id with every request, so initData must read it from the arguments
     * before its first doHttp call.
     */
    private var cat_id: String = ""
    var adatper: CategoryGoodsAdapter? = null
    /**
     * Sent as PAGE: reset to Int_ONE by each refresh and the first load, and incremented just
     * before each load-more request.
     */
    var pager = Int_ONE
    /**
     * Shown at the start of initData and dismissed only in onMsgRefresh; load-more responses leave
     * it alone.
     */
    var progressDialog: CustomProgressDialog? = null

    companion object {
        /**
         * Saves the id under "cat_id", the same key initData reads back.
         */
        fun newInstance(cat_id: String): SecondCategoryFragment {
            val fg = SecondCategoryFragment()
            val bundle = Bundle()
            bundle.putString("cat_id", cat_id)
            fg.arguments = bundle
            return fg
        }
    }

    override fun initData() {
        progressDialog = CustomProgressDialog(activity)
        showProgress()
        noDataTv = mRootView!!.findViewById(R.id.listLoadState_title_tv)
        noDataTv!!.text = "暂无任何商品"
        noDataLayout = mRootView!!.findViewById(R.id.fragmentNormalList_blackView)
        refreshLayout = mRootView!!.findViewById(R.id.fragmentNormalList_refreshLayout)
        refreshLayout!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        recycleListView = mRootView!!.findViewById(R.id.fragmentNormalList_listView)
        //接收传递过来的数据
        cat_id = arguments!!.getString("cat_id")
        adatper = CategoryGoodsAdapter(activity!!)
        //设置上拉加载的视图
        adatper!!.setLoadMoreView(CustomLoadMoreView())
        recycleListView!!.layoutManager = LinearLayoutManager(activity)
        recycleListView!!.adapter = adatper
        //上拉加载监听
        adatper!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Incremented before the map is built, so the request asks for the following page.
            ++pager
            // Passes Int_ONE as the last argument, where the refresh paths pass Int_ZREO.
            presenter!!.doHttp(activity!!, getHttpMap(SecondCategorySearchActivity.serchItem), Int_ONE)
        }, recycleListView)
        presenter = SecondCategoryPresenter(this, activity!!)

        //下拉刷新监听
        refreshLayout!!.setOnRefreshListener {
            pager = Int_ONE
            presenter!!.doHttp(activity!!, getHttpMap(SecondCategorySearchActivity.serchItem), Int_ZREO)
        }
        // Casts the tapped row to CategoryBean.Data and opens the detail screen with its id under
        // STR_GOODS_ID.
        adatper!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            item as CategoryBean.Data
            var intent = Intent(activity, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID, item.id)
            startActivity(intent)
        }
        pager = Int_ONE
        presenter!!.doHttp(activity!!, getHttpMap(SecondCategorySearchActivity.serchItem), Int_ZREO)
    }

    /***
     * 刷新请求数据
     */
    fun refreshData(item: Int) {
        pager = Int_ONE
        presenter!!.doHttp(activity!!, getHttpMap(SecondCategorySearchActivity.serchItem), Int_ZREO)
    }

    /***
     * 拼接并返回map集合
     */
    fun getHttpMap(item: Int): Map<String, String> {
        var item_ = item
        var httpMap = HashMap<String, String>()
        when (item_) {
            // Only STR_ACT is set here, with no STR_SORT or STR_ORDER key.
            Int_ONE -> {
                httpMap.put(STR_ACT, STR_SORT_SPLIT_MONEY)
            }
            Int_TWO -> {
                //按价格降序
                httpMap.put(STR_ACT, STR_GOODS_SORT)
                httpMap.put(STR_SORT, STR_SHOP_PRICE)
                httpMap.put(STR_ORDER, STR_DESC)
            }
            Int_THREE -> {
                //按价格升序
                httpMap.put(STR_ACT, STR_GOODS_SORT)
                httpMap.put(STR_SORT, STR_SHOP_PRICE)
                httpMap.put(STR_ORDER, STR_ASC)
            }
            else -> {
                //按从新到旧
                httpMap.put(STR_ACT, STR_GOODS_SORT)
                httpMap.put(STR_SORT, STR_LAST_UPDATE)
            }
        }
        //分类id和第几页
        httpMap.put(STR_CAT_ID, cat_id)
        httpMap.put(PAGE, pager.toString())
        return httpMap
    }

    /***
     * 接收返回数据集合
     */
    override fun onMsgRefresh(result: String) {
        // Stops the spinner and dialog before parsing, so they clear whatever the response holds.
        refreshLayout!!.isRefreshing = false
        dissProgress()
        var bean = gson.fromJson<CategoryBean.MainData>(result, CategoryBean.MainData::class.java)
        val list: List<CategoryBean.Data>? = bean.data
        // A missing data field shows the empty view and returns without calling setNewData or
        // setLoad, so earlier rows stay in the adapter, hidden.
        if (list == null) {
            noDataLayout!!.visibility = View.VISIBLE
            recycleListView!!.visibility = View.GONE
            return
        }
        if (list.size == Int_ZREO) {
            noDataLayout!!.visibility = View.VISIBLE
            recycleListView!!.visibility = View.GONE
        } else {
            noDataLayout!!.visibility = View.GONE
            recycleListView!!.visibility = View.VISIBLE
        }
        // Replaces all rows; setLoad then ends paging at once if this first page came back empty.
        adatper!!.setNewData(bean.data)
        setLoad(list.size)
    }

    override fun onMsgLoad(result: String) {
        var bean = gson.fromJson<CategoryBean.MainData>(result, CategoryBean.MainData::class.java)
        val list: List<CategoryBean.Data>? = bean.data
        // A missing list on load-more counts as an empty page, which ends paging.
        if (list == null) {
            setLoad(Int_ZREO)
            return
        }
        adatper!!.addData(list)
        setLoad(list.size)
    }

    /**
     * A size of zero calls loadMoreEnd, so no further page is requested; any other size only marks
     * this load finished. A short but non-empty page therefore still allows one more request.
     */
    fun setLoad(size: Int) {
        if (size == 0) {
            adatper!!.loadMoreEnd()
        } else {
            adatper!!.loadMoreComplete()
        }
    }

    override fun onClick(v: View?) {
    }

    fun showProgress() {
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        }
    }

    fun dissProgress() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Lets presenter and adapter release their resources before the base class tears down.
     */
    override fun onDestroy() {
        presenter?.onDestory()
        adatper?.onDestory()
        super.onDestroy()
    }

    override fun onInvisible() {
    }

    override fun initView() {
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_normal_list
    }
}
