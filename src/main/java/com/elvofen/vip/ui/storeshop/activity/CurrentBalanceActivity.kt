/*
 * Shows a shop or supplier's current, frozen and cashable balance above a paged list of balance
 * records, fetched through APINewInfoPresenter. initView reads the type extra, wires the adapter,
 * pull-to-refresh and load-more, then sends the first request. setHttp sends whatever page pager
 * holds, so callers change pager before calling it. Replies arrive in onMsgResult, which fills the
 * header amounts and appends records, while onFail steps back a page that failed to load. onClick
 * passes the type, cashable balance and service charge on to the withdraw screen.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CurrentBalanceAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CurrenBalanceBean
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.ui.mine.activity.WithdrawActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_current_balance.*

@NBSInstrumented
class CurrentBalanceActivity : BaseActivity(), IReturnHttpListener {
    var presenter: APINewInfoPresenter? = null
    // Set in initView from the STR_SHOPORSUPPLIER extra, defaulting to Int_ONE; sent as the
    // request type and forwarded to the next screens.
    var type: Int = Int_ZREO
    var servicecharge: Double = 0.0//手续费
    var cashableBalance: String = "0.0"//可提现余额
    // Page number starting at Int_ONE; raised before each load-more request and reset on refresh.
    var pager: Int = Int_ONE
    var adapter: CurrentBalanceAdapter? = null

    companion object : ConstantStringValue {
        /**
         * Stores the type under STR_SHOPORSUPPLIER, the key initView reads back.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, CurrentBalanceActivity::class.java)
            intent.putExtra(STR_SHOPORSUPPLIER, type)
            context.startActivity(intent)
        }
    }

    override fun getMContentLayoutResoureId() = R.layout.activity_current_balance

    override fun initView() {
        titleBar_titleId.text = "当前余额"
        adapter = CurrentBalanceAdapter()
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        type = intent.getIntExtra(STR_SHOPORSUPPLIER, Int_ONE)
        LogHelper.e("type--->" + type)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        // The presenter must exist before setHttp, which dereferences it with !!.
        presenter = APINewInfoPresenter(this, this)
        setHttp()
        setShowProgress()
        //上拉加载
        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The page is advanced before the request; onFail undoes this if the request
                // fails.
                pager += 1
                setHttp()
            }
        }, recyclerview)//加载更多
        swipefresh.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        swipefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                pager = Int_ONE
                // Load-more is disabled and the list cleared so the new first page replaces the
                // old records instead of being appended to them.
                adapter?.setEnableLoadMore(false)
                adapter?.setNewData(null)
                setHttp()
            }
        })
        // For TBB_WITHDRAW_CMO the consumption text and divider are hidden and the frozen-amount
        // row is shown.
        if (type == ConstansTypeValue.TBB_WITHDRAW_CMO) {
            tv_consumption.visibility = View.GONE
            tv_mid_line.visibility = View.GONE
            ll_ice_money.visibility = View.VISIBLE
        } else {
            ll_ice_money.visibility = View.GONE
        }

        titleBar_rightTvRelative02Id?.visibility = View.VISIBLE
        titleBar_right02TvId?.visibility = View.VISIBLE
        titleBar_right02TvId?.text = "新账户"
        titleBar_right02TvId?.setTextColor(Color.parseColor("#FF5B53"))
        titleBar_right02TvId?.setOnClickListener(this)

    }

    fun setHttp() {
        val params: MutableMap<String, String> = HashMap()
        params[PAGE] = pager.toString()
        params[LIMIT] = Int_TEN.toString()
        params[STR_TYPE] = type.toString()
        // The reply comes back tagged INT_HTTP_ONE, which onMsgResult matches.
        presenter!!.doOldHttp(this, UrlUtil.STR_ORDER_LIST_ORDERAMOUNTLIST_NEW, params, INT_HTTP_ONE)
    }

    override fun onMsgResult(item: Int, result: String) {
        super.setDissProgress()
        swipefresh.isRefreshing = false
        when (item) {
            INT_HTTP_ONE -> {
                val data = gson!!.fromJson(result, CurrenBalanceBean.MainData::class.java)
                // With no data, a later page ends load-more, while the first page returns and
                // leaves the header amounts as they were.
                if (data.data == null) {
                    if (pager > 1) {
                        adapter!!.loadMoreEnd()
                    }
                    return
                }
                // Kept so the withdraw screen receives the service charge and cashable balance.
                servicecharge = data.data.money_info.service_charge
                cashableBalance = data.data.money_info.user_money
                tv_price.text = data.data.money_info.user_money
                tv_ice_price.text = data.data.money_info.frozen_money
                tv_ice_price.text = data.data.money_info.frozen_money
                if (data.data.record_list.size > 0) {
                    adapter!!.addData(data.data.record_list)
                    setAdapterLoad(data.data.record_list.size)
                } else {
                    if (pager > 1) {
                        adapter!!.loadMoreEnd()
                    }
                }
            }
        }
    }

    fun setAdapterLoad(item: Int) {
        // A page with fewer than Int_TEN records means the server has no more, so loading ends; a
        // full page lets the adapter request the next one.
        if (item < Int_TEN) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    override fun onFail(item: Int, result: String) {
        super.setDissProgress()
        swipefresh.isRefreshing = false
        // Only a failed load-more rolls pager back and shows the retry state; a failed first page
        // leaves pager at Int_ONE.
        if (pager > 1) {
            pager -= 1
            adapter?.loadMoreFail()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_right02Id -> finish()
            R.id.tv_to_cash -> {
                val intent = Intent(this, WithdrawActivity::class.java)
                intent.putExtra(STR_SHOPORSUPPLIER, type)
                intent.putExtra(STR_PRICE, cashableBalance)
                intent.putExtra(STR_SERVICE_CHARGE, servicecharge)
                startActivity(intent)
            }
            R.id.tv_new_order -> {
                NewOrderManagerActivity.start(this, type)
            }
            R.id.titleBar_right02TvId -> {
                // The "新账户" title text closes this screen and reports RESULT_OK to the caller.
                setResult(RESULT_OK)
                finish()
            }
        }
    }


}
