/*
 * Shows a paged, pull-to-refresh list of supply goods for one category, loaded through
 * APINewPresenter. initData wires the views, adapter and listeners, then sends the first request.
 * httpGoodsList builds the query from cat_id, order and pager and tags the call with a type code:
 * Int_ZREO for a fresh load, Int_ONE for the next page. The presenter hands that code back to
 * onMsgResult or onFail, which either replaces the list and toggles the empty view, or appends to
 * it and ends or completes load-more. pager and order are shared state that each request reads.
 */
package com.elvofen.vip.ui.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SupplyGoods618Adapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.SupplyGoodItemBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomProgressDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

@NBSInstrumented
class SupplyGoodsFor618Fragment : BaseLazyFragment(), ConstantIntValue, ConstantStringValue, IReturnHttpListener{
    private var cat_id: String? = null

    var noDataTv: TextView? = null
    var noDataLayout: LinearLayout? = null
    var recycleListView: RecyclerView? = null
    var refreshLayout: SwipeRefreshLayout? = null

    /**
     * Sent as the "page" parameter. It is reset to Int_ZREO before every fresh load and
     * incremented before every load-more request.
     */
    var pager = Int_ZREO
    //排序方式，默认0
    var order: Int = 0

    var adatper: SupplyGoods618Adapter? = null
    var presenter: APINewPresenter? = null
    var progressDialog: CustomProgressDialog? = null

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_normal_list
    }

    override fun initData() {
        progressDialog = CustomProgressDialog(activity)
        showProgress()
        noDataTv = mRootView!!.findViewById(R.id.fragmentNormalList_dataTv) as TextView
        noDataTv!!.text = "暂无任何商品"
        noDataLayout = mRootView!!.findViewById(R.id.fragmentNormalList_blackView) as LinearLayout
        refreshLayout = mRootView!!.findViewById(R.id.fragmentNormalList_refreshLayout) as SwipeRefreshLayout
        refreshLayout!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        recycleListView = mRootView!!.findViewById(R.id.fragmentNormalList_recycleView) as RecyclerView

        // Throws if the fragment was built without an arguments bundle, so create it through
        // newInstance.
        cat_id = arguments!!.getString("cat_id")

        adatper = SupplyGoods618Adapter(activity!! as Activity)
        adatper!!.setLoadMoreView(CustomLoadMoreView())
        recycleListView!!.layoutManager = LinearLayoutManager(activity)
        recycleListView!!.adapter = adatper

        // pager is raised before the request is sent and is not lowered again if that request
        // fails.
        adatper!!.setOnLoadMoreListener({
            pager++
            httpGoodsList(Int_ONE)
        }, recycleListView)

        // Must exist before the first httpGoodsList call below, because that call goes through
        // presenter?. and would send nothing while it is null.
        presenter = APINewPresenter(this, context!!)
        refreshLayout!!.setOnRefreshListener {
            pager = Int_ZREO
            httpGoodsList(Int_ZREO)
        }

        // A row tap opens the detail screen and passes the tapped item's goods_id under
        // STR_GOODS_ID.
        adatper!!.setOnItemClickListener { adapter, view, position ->
            val dataBean = adapter.getItem(position) as SupplyGoodItemBean.DataBean.GoodsListBean
            val intent = Intent(activity, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID, dataBean.goods_id)
            startActivity(intent)
        }

        // The row button only shows a toast; it sends no request.
        adatper!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.adapterSupplyGoodsList_button) {
                ToastCommonUtils.showCommonToast("上架")
            }


        }
        pager = Int_ZREO
        httpGoodsList(Int_ZREO)
    }


    /**
     * http 调取供货列表接口
     */
    fun httpGoodsList(type: Int) {
        val param = HashMap<String, String>()
        // A missing cat_id is sent as an empty string. Each page asks for 20 items.
        param["cat_id"] = cat_id?: ""
        param["order"] = order.toString()
        param["page"] = pager.toString()
        param["limit"] = "20"
        // type comes back unchanged as resultCode in onMsgResult or onFail, where it picks replace
        // or append handling.
        presenter?.doYangHttp(context!!, UrlUtil.URL_GOODS_LIST_FOR_618, param, type)
    }

    /**
     * 每次重新下拉刷新数据
     */
    fun refreshData(type: Int) {
        // Changing the sort order restarts paging. The new order is also used by every later
        // load-more request.
        pager = Int_ZREO
        order = type
        httpGoodsList(Int_ZREO)
    }

    override fun initView() {

    }

    override fun onClick(v: View?) {

    }


    override fun onInvisible() {

    }

    /**
     * 初次请求刷新列表数据
     */
    fun onMsgRefresh(result: String) {
        // The spinner and dialog are cleared before parsing, so even an empty response removes
        // them.
        refreshLayout!!.isRefreshing = false
        dissProgress()
        val gson = gson
        val bean = gson.fromJson(result, SupplyGoodItemBean::class.java)
        // With no data object, only the empty view is shown and the adapter keeps its old rows.
        if (bean.data == null) {
            noDataLayout!!.visibility = View.VISIBLE
            recycleListView!!.visibility = View.GONE
            return
        }
        if (bean.data.goods_list != null && bean.data.goods_list.size > 0) {
            noDataLayout!!.visibility = View.GONE
            recycleListView!!.visibility = View.VISIBLE
        } else {
            noDataLayout!!.visibility = View.VISIBLE
            recycleListView!!.visibility = View.GONE
        }
        // Replaces all rows, including with an empty or null list.
        adatper!!.setNewData(bean.data.goods_list)
    }

    fun onMsgLoad(result: String) {
        val gson = gson
        val bean = gson.fromJson(result, SupplyGoodItemBean::class.java)
        // Appends the page. An absent or empty goods_list ends load-more instead of completing it.
        bean.data.goods_list?.let { adatper!!.addData(it) }
        if (bean.data.goods_list == null || bean.data.goods_list.size == 0) {
            adatper!!.loadMoreEnd()
        } else {
            adatper!!.loadMoreComplete()
        }
    }

    override fun onMsgResult(resultCode: Int, result: String) {
        dissProgress()
        (activity as BaseActivity).setDissProgress()
        // Result codes other than Int_ZREO and Int_ONE are dropped once the dialogs are dismissed.
        when(resultCode) {
            Int_ZREO -> onMsgRefresh(result)
            Int_ONE -> onMsgLoad(result)
        }
    }

    override fun onFail(resultCode: Int, result: String) {
        dissProgress()
        (activity as BaseActivity).setDissProgress()
        when(resultCode) {
            // A failed fresh load stops the spinner, ends load-more, sets pager to 1 and shows the
            // message parsed from the error body.
            Int_ZREO -> {
                refreshLayout!!.isRefreshing = false
                val message = FastJsonUtils.toBean(result, SupplyGoodItemBean::class.java)
                adatper!!.loadMoreEnd()
                pager = 1
                ToastCommonUtils.showCommonToast(message.message)
            }
            // A failed page load ends load-more and shows the server message. pager keeps its
            // raised value.
            Int_ONE ->{
                val message = FastJsonUtils.toBean(result, SupplyGoodItemBean::class.java)
                adatper!!.loadMoreEnd()
                ToastCommonUtils.showCommonToast(message.message)
            }
        }
    }

    /**
     * Does nothing before initData creates the dialog, or while the dialog is already showing.
     */
    fun showProgress() {
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing()) {
                progressDialog!!.show()
            }
        }
    }

    /**
     * Safe to call repeatedly: it only dismisses a dialog that exists and is showing.
     */
    fun dissProgress() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
        }
    }

    companion object {

        /**
         * Stores cat_id under the "cat_id" key that initData reads back.
         */
        fun newInstance(cat_id: String): SupplyGoodsFor618Fragment{
            val fragmentFirstPage = SupplyGoodsFor618Fragment()
            val args = Bundle()
            args.putString("cat_id", cat_id)
            fragmentFirstPage.arguments = args
            return fragmentFirstPage
        }
    }
}
