/*
 * Shows one paged coupon list inside a tab, the list type being the flag given to newInstance.
 * initView wires the adapter and pull-to-refresh and sends the first request. getListData passes
 * flag and page to CouponFragmentPresenter, and the answer comes back in onMsgResult or onFail.
 * The page counter is shared state: it is reset by a refresh or a RESULT_OK return and advanced by
 * each response that carries a bonus list. Its value also decides whether rows replace or extend
 * the adapter's data.
 */
package com.elvofen.vip.ui.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CouponNoneAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CouponListNewBean
import com.elvofen.vip.presenter.CouponFragmentPresenter
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.fragment_coupon_none.*

@NBSInstrumented
class CouponNoneFragment : BaseLazyFragment(),IReturnHttpListener,ConstantStringValue {
    var flag:Int = Int_ONE
    // Next page to request, advanced only after a response that carries a bonus list.
    var page:Int = Int_ONE
    var presenter: CouponFragmentPresenter? = null
    var mAdapter: CouponNoneAdapter?=null
    companion object {
        fun newInstance(flag:Int): CouponNoneFragment {
            val tabFragment = CouponNoneFragment()
            val bundle = Bundle()
            bundle.putInt("flag", flag)
            tabFragment.arguments = bundle
            return tabFragment
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return  R.layout.fragment_coupon_none
    }

    override fun initData() {

    }

    override fun initView() {
        // Must run before any request, because getListData dereferences presenter with !!.
        flag = arguments!!.getInt(STR_FLAG)
        presenter = CouponFragmentPresenter(this, activity!!)
        list_store_coupon.layoutManager = LinearLayoutManager(activity)
        mAdapter = CouponNoneAdapter(flag)
        list_store_coupon.adapter = mAdapter
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){

            }
        }
        refresh.setOnRefreshListener {
            // A refresh restarts from the first page, so its response replaces the rows instead of
            // appending to them.
            page = 1
            getListData()
        }
        getListData()
    }

    private fun getListData() {
        val map: HashMap<String, String> = HashMap()
        map[STR_ACT] = STR_BONUS_LIST
        map[STR_TYPE] = ""+flag
        map[PAGE] = ""+page
        presenter!!.doHttp(activity!!, map, INT_HTTP_ONE)
    }

    override fun onClick(v: View?) {
    }

    override fun onInvisible() {
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            // The refresh spinner is stopped whatever the response holds.
            val tempBean = gson.fromJson(result, CouponListNewBean.MainNoneData::class.java)
            refresh!!.isRefreshing = false
            if (tempBean.data.bonus != null) {
                // Page 1 replaces the adapter rows and any later page appends, so the third
                // response adds its rows after those of pages 1 and 2.
                when (page) {
                    1 -> mAdapter!!.setNewData(tempBean.data.bonus)
                    else -> mAdapter!!.addData(tempBean.data.bonus)
                }
                page++
                view_none.visibility = View.GONE
                list_store_coupon.visibility = View.VISIBLE
                setAdapterLoad(tempBean.data.bonus.size)
            }else{
                // A missing bonus list hides the list and shows the empty view instead.
                list_store_coupon.visibility = View.GONE
                view_none.visibility = View.VISIBLE
            }
        }
    }

    private fun setAdapterLoad(size:Int) {
        // A page with fewer rows than Int_TEN is treated as the last one and ends load-more; a
        // full page leaves load-more open.
        if (size < Int_TEN) {
            mAdapter!!.loadMoreEnd()
        } else {
            mAdapter!!.loadMoreComplete()
        }
    }

    override fun onFail(item: Int, result: String) {
        // A failure only stops the spinner; page and the adapter rows stay unchanged.
        refresh!!.isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returning with request code Int_ZREO and RESULT_OK reloads the list from the first page.
        if (requestCode == Int_ZREO && resultCode == Activity.RESULT_OK) {
            page = Int_ONE
            getListData()
        }
    }

    override fun onDestroy() {
        if (presenter != null) {
            presenter!!.onDestory()
        }
        super.onDestroy()
    }
}
