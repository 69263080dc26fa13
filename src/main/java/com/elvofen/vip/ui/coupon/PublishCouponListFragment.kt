/*
 * Shows one status tab of the published-coupon list. The factory puts the tab index in arguments;
 * initView maps it to couponType and builds the presenter, adapter and pull-to-refresh; initData
 * runs the first load. Each load posts couponType as status under tag INT_HTTP_ONE, and the reply
 * replaces the adapter data. Replies of every tag, and failures, stop the refresh spinner.
 */
package com.elvofen.vip.ui.coupon

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.PublishCouponListAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CouponSupplierBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

/**
 * One tab of PublishCouponListActivity: index 0 the coupons not started, 1 the running ones, 2
 * the expired ones. The list comes from SUP_BONUS_BONUS_LIST with that status; a delete reply
 * (INT_HTTP_THREE, sent by CouponItemChildClickListener) reloads it.
 */
class PublishCouponListFragment : BaseLazyFragment(), IReturnHttpListener {

    companion object : ConstantStringValue {
        /**
         * The index travels in arguments rather than a constructor, so a fragment recreated by the
         * system keeps its tab.
         */
        fun instance(index: Int): PublishCouponListFragment {
            val fragment = PublishCouponListFragment()
            val bundle = Bundle()
            bundle.putInt(STR_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var mPresenter: APINewPresenter
    lateinit var mAdapter: PublishCouponListAdapter
    /**
     * Holds the not-started status until initView reads the tab index.
     */
    private var couponType = ConstansTypeValue.TBB_COUPON_UNSTART

    override fun getMContentLayoutResoureId(): Int = R.layout.fragment_publish_coupon_list

    override fun initView() {
        // Missing arguments fall back to Int_ZREO. Any index other than Int_ONE or Int_TWO also
        // ends up as the not-started status.
        couponType = when (arguments?.getInt(STR_INDEX) ?: Int_ZREO) {
            Int_ONE -> ConstansTypeValue.TBB_COUPON_VAILD
            Int_TWO -> ConstansTypeValue.TBB_COUPON_INVAILD
            else -> ConstansTypeValue.TBB_COUPON_UNSTART
        }
        mPresenter = APINewPresenter(this, activity!!)
        mAdapter = PublishCouponListAdapter(activity!!, couponType)
        mAdapter.setOnItemChildClickListener(CouponItemChildClickListener(this))
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = mAdapter
        // A pull runs the same load as initData; the spinner is turned off again in onMsgResult or
        // onFail.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshlayout).setOnRefreshListener { getList() }
    }

    override fun initData() {
        getList()
    }

    private fun getList() {
        val map = HashMap<String, String>()
        map[STR_STATUS] = couponType.toString()
        mPresenter.doHttp(activity!!, UrlUtil.SUP_BONUS_BONUS_LIST, map, INT_HTTP_ONE)
    }

    override fun onMsgResult(item: Int, result: String) {
        // view is null-checked because a reply can arrive after the fragment's view has been
        // destroyed.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshlayout)?.isRefreshing = false
        if (item == INT_HTTP_ONE) {
            val data = gson.fromJson(result, CouponSupplierBean.SendListData::class.java).data
            if (data != null) {
                // A reply without data leaves the current list on screen untouched.
                mAdapter.setNewData(data)
            }
        } else if (item == INT_HTTP_THREE) {
            getList()
        }
    }

    override fun onFail(item: Int, result: String) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshlayout)?.isRefreshing = false
    }

    override fun onInvisible() {
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroy() {
        // mPresenter is lateinit; the check avoids an exception when the fragment is destroyed
        // before initView assigned it.
        if (::mPresenter.isInitialized) mPresenter.onDestory()
        super.onDestroy()
    }
}
