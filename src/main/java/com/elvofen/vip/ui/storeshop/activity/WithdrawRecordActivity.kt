/*
 * Shows withdrawal records page by page with load-more. setHttp builds the page request and sends
 * it through the new API for suppliers, or through the old API with an STR_ACT action for everyone
 * else. Both replies come back tagged Int_ZREO to onMsgResult. pager is the shared page cursor:
 * the load-more listener raises it before each request, and onFail lowers it again so that a retry
 * asks for the same page.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.WithdrawRecordAdapter
import com.elvofen.vip.model.WithdrawRecordBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener

/**
 * Withdrawal records of a store keeper or a supplier (STR_SHOPORSUPPLIER, Int_TWO is a supplier),
 * paged as the balance records are: page `pager` of Int_TEN, load-more asks the next.
 */
class WithdrawRecordActivity : BaseActivity(), IReturnHttpListener {

    lateinit var presenter: APINewPresenter
    lateinit var adapter: WithdrawRecordAdapter
    var type: Int = Int_ZREO
    var pager: Int = Int_ONE

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_withdraw_record

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "提现记录"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
        // A missing extra gives Int_ZREO, which takes the non-supplier endpoint.
        type = intent.getIntExtra(STR_SHOPORSUPPLIER, Int_ZREO)
        presenter = APINewPresenter(this, this)
        adapter = WithdrawRecordAdapter()
        adapter.setLoadMoreView(CustomLoadMoreView())
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // pager is raised before the request, so setHttp sends the page being loaded.
        adapter.setOnLoadMoreListener({
            pager += 1
            setHttp()
        }, recyclerView)
        setHttp()
    }

    fun setHttp() {
        val params = HashMap<String, String>()
        params[PAGE] = pager.toString()
        params[LIMIT] = Int_TEN.toString()
        if (type == Int_TWO) {// 供应商
            presenter.doHttp(this, UrlUtil.URL_SUP_INDEX_SUPPLIE_GET_CASH_LIST, params, Int_ZREO)
        } else {
            params[STR_ACT] = STR_GET_CASH_LIST
            presenter.doOldHttp(this, UrlUtil.STR_USER_GETCASH_ACT_GET_CASH_LIST, params, Int_ZREO)
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        // A null data field counts as an empty page, which ends load-more.
        val data = gson.fromJson(result, WithdrawRecordBean.MainData::class.java).data ?: listOf()
        // The first page replaces the rows and later pages are appended. For example, with pager
        // at Int_ONE + 1 the reply is added below the first page.
        if (pager == Int_ONE) adapter.setNewData(data.toMutableList()) else adapter.addData(data)
        // A page with fewer than Int_TEN records is the last one.
        if (data.size < Int_TEN) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    override fun onFail(item: Int, result: String) {
        // Only a failed load-more is undone: pager steps back so the retry asks for the same page.
        // A failed first page leaves pager at Int_ONE and the list empty.
        if (pager > Int_ONE) {
            pager -= 1
            adapter.loadMoreFail()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.onDestory()
        super.onDestroy()
    }
}
