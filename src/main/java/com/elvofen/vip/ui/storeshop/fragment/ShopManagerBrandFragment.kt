/*
 * Shows one shop's brands in a pull-to-refresh list, or an empty-state panel when the response
 * holds no brands. initData reads the shop id, binds the views, builds the presenter and adapter,
 * then sends the first request. The presenter answers through onMsgRefresh or onMsgLoad with a
 * JSON string that gson parses. Each request asks for up to 1000 brands, and load-more is ended
 * after every response. Tapping a brand opens BrandActivity with that brand's id.
 */
package com.elvofen.vip.ui.storeshop.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ShopManagerBrandAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ShopManaGerBrandBean
import com.elvofen.vip.presenter.ShopManagerBrandPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.main.activity.BrandActivity
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IRefreshHttpView

/**
 * 门店品牌
 */
class ShopManagerBrandFragment : BaseLazyFragment(), IRefreshHttpView, ConstantStringValue {


    companion object {
        /**
         * Stores the id under "shop_id", but initData reads it back with STR_SHOP_ID, so the two
         * keys must match; otherwise shop_id stays null and sendHttp throws on shop_id!!.
         */
        fun newInstance(shop_id: String): ShopManagerBrandFragment {
            val args = Bundle()
            args.putString("shop_id", shop_id)
            val fragment = ShopManagerBrandFragment()
            fragment.arguments = args
            return fragment
        }

    }

    var paresenter: HttpItemPresenter? = null
    var recylerview: RecyclerView? = null
    var swipefresh: SwipeRefreshLayout? = null
    var linearLayout: LinearLayout? = null
    var noDataText: TextView? = null
    var adatper: ShopManagerBrandAdapter? = null
    var page = Int_ONE
    var shop_id :String ?= null

    override fun initView() {
    }

    /**
     * The spinner is stopped first so it clears even on an empty reply. A null data or brandList
     * shows the empty panel and keeps the old rows; a list of 3 replaces all rows with those 3.
     */
    override fun onMsgRefresh(result: String) {
        swipefresh!!.isRefreshing = false
        val data = gson.fromJson(result, ShopManaGerBrandBean.MainData::class.java)
        if (data.data == null) {
            setShow(true)
            return
        }
        if (data.data.brandList == null) {
            setShow(true)
            return
        }
        setShow(false)
        adatper!!.setNewData(data.data.brandList)
        setAdapterLoad(data.data.brandList.size)
    }

    /**
     * Appends instead of replacing; a null brandList leaves the adapter unchanged.
     */
    override fun onMsgLoad(result: String) {
        val data = gson.fromJson(result, ShopManaGerBrandBean.MainData::class.java)

        if (data.data.brandList != null) {
            adatper!!.addData(data.data.brandList)
            setAdapterLoad(data.data.brandList.size)
        }
    }


    override fun initData() {
        // Views and the adapter must be set before sendHttp, because the response callbacks
        // dereference swipefresh and adatper with !!.
        shop_id = arguments!!.getString(STR_SHOP_ID)
        linearLayout = mRootView!!.findViewById(R.id.shopManagerBrand_blackId)
        recylerview = mRootView!!.findViewById(R.id.recyclerView)
        swipefresh = mRootView!!.findViewById(R.id.swipefresh)
        noDataText = mRootView!!.findViewById(R.id.shopManagerBrand_blackTvId)
        noDataText!!.text = "暂无品牌哦"

        swipefresh!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        recylerview!!.layoutManager = LinearLayoutManager(activity)

        paresenter = ShopManagerBrandPresenter(this, activity!!)

        adatper = ShopManagerBrandAdapter()
        adatper!!.setLoadMoreView(CustomLoadMoreView())

        recylerview!!.adapter = adatper

        // A refresh resets page and resends with the same item code as the first load.
        swipefresh!!.setOnRefreshListener {
            page = Int_ONE
            sendHttp(Int_ZREO)
        }
        sendHttp(Int_ZREO)

        // The cast holds because the adapter is only filled from brandList.
        adatper!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val brand = adapter.getItem(position) as ShopManaGerBrandBean.Brand
            val intent = Intent(activity, BrandActivity::class.java)
            intent.putExtra(STR_BRAND_ID, brand.brand_id)
            startActivity(intent)
        }


    }

    override fun onInvisible() {
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_shop_manager_brand
    }

    override fun onClick(p0: View?) {

    }

    /**
     * 发送请求
     */
    fun sendHttp(item: Int) {
        // No page number is sent, so the fixed size of "1000" is all the brands one request can
        // return.
        val map = HashMap<String, String>()
        map[STR_SHOP_ID] = shop_id!!
        map[STR_SIZE] = "1000"
        paresenter!!.doHttp(activity!!, map, item)
    }

    /**
     * 是否隐藏
     */
    fun setShow(isshow: Boolean) {
        // Exactly one of the list and the empty panel is visible at a time.
        if (isshow) {
            recylerview!!.visibility = View.GONE
            linearLayout!!.visibility = View.VISIBLE
        } else {
            recylerview!!.visibility = View.VISIBLE
            linearLayout!!.visibility = View.GONE
        }

    }

    /**
     * 设置上拉加载情况
     */
    fun setAdapterLoad(item: Int) {
        // The count is not read: a page of 0 or 1000 items ends load-more the same way.
        adatper!!.loadMoreEnd()
    }


    override fun onDestroy() {
        // A safe call is used because paresenter is null if initData never ran.
        paresenter?.onDestory()
        super.onDestroy()
    }

}
