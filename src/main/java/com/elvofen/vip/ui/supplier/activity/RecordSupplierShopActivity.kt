/*
 * Shows a paged list of supplier money records under two tabs, a pending-settlement view and an
 * account-balance view, with header totals and a withdraw entry. initView builds the adapter and
 * presenter and requests the first page. Each reply reaches onMsgResult, where the request code
 * decides whether rows replace or extend the list. lastid holds the id of the last row received
 * and is sent back as the paging cursor. Switching tabs clears lastid, restyles the header through
 * setTitle and requests a fresh first page.
 */
package com.elvofen.vip.ui.supplier.activity

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.RecordSupplierShopAdpter
import com.elvofen.vip.model.RecordSupplierShopBean
import com.elvofen.vip.ui.mine.activity.WithdrawActivity
import com.elvofen.vip.ui.storeshop.activity.WithdrawRecordActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_record_supplier_shop.*

import java.util.HashMap

/**
 * 供应商佣金记录
 */
class RecordSupplierShopActivity : BaseActivity(), IReturnHttpListener {

    override fun onMsgResult(item: Int, result: String) {
        // Request code Int_ZREO is a first page and replaces the list; Int_ONE is a load-more page
        // and is appended.
        if (item == Int_ZREO) {
            super@RecordSupplierShopActivity.setDissProgress()
            // A first-page reply also fills the header; userPrice always takes supplier_money on
            // either tab, and it is later passed on to WithdrawActivity.
            val data = gson.fromJson<RecordSupplierShopBean.MainData>(result, RecordSupplierShopBean.MainData::class.java)
            data.data?.let {
                userPrice = it.supplier_money
                tv_lock_price.text = strUtils.changPricesizeOther("¥${it.frozen_money}")
                // On the pending tab the main amount is settled_money; on the balance tab it is
                // supplier_money.
                if (!isOldSettlement) {
                    tv_user_price.text = strUtils.changPricesizeOther("¥${it.settled_money}")
                } else {
                    tv_user_price.text = strUtils.changPricesizeOther("¥${it.supplier_money}")
                }
                if (it.money_list.size > Int_ZREO) {
                    // The last row's id becomes the cursor for the next load-more request.
                    lastid = it.money_list.last().id
                    adapter.setNewData(data.data.money_list)
                } else {
                    adapter.setNewData(mutableListOf())
                }
                // This runs even for an empty page, so the adapter sees every page result.
                adapter.isChangeLoad(it.money_list)
                recyclerView.visibility = View.VISIBLE
            }
        } else if (item == Int_ONE) {
            val data = gson.fromJson<RecordSupplierShopBean.MainData>(result, RecordSupplierShopBean.MainData::class.java)
            data.data?.let {
                // An empty load-more page adds no rows and leaves lastid unchanged.
                if (it.money_list.size > Int_ZREO) {
                    lastid = it.money_list.last().id
                    adapter.addData(data.data.money_list)
                }
                adapter.isChangeLoad(it.money_list)
            }
        }
    }

    /**
     * Progress is dismissed for any failed request code, but only a load-more failure is reported
     * to the adapter.
     */
    override fun onFail(item: Int, result: String) {
        super@RecordSupplierShopActivity.setDissProgress()
        if (item == Int_ONE) adapter.loadMoreFail()
    }

    /**
     * Created in initView; both response callbacks and the item click listener rely on it.
     */
    lateinit var adapter: RecordSupplierShopAdpter
    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = RecordSupplierShopAdpter()
        adapter.setLoadMoreView(CustomLoadMoreView())
        recyclerView.adapter = adapter
        // Must exist before setHttp, which sends every request through it.
        prcenter = com.elvofen.vip.presenter.APINewPresenter(this, this)
        setHttp(Int_ZREO)
        // Load-more uses Int_ONE so its rows are appended.
        adapter.setOnLoadMoreListener({ setHttp(Int_ONE) }, recyclerView)
        adapter.setOnItemClickListener { ada, _, i ->
            val money = ada.data.get(i) as RecordSupplierShopBean.Money
            // Rows without an order id, or with order id "0", do nothing on click.
            if (!strUtils.isEmpty(money.order_id) && money.order_id != "0") {
                startActivity(Intent(this, SupplierOrderInfoActivity::class.java).putExtra(STR_ORDER_ID, money.order_id))
            }
        }
        // Dismissed when the first page arrives or when any request fails.
        super@RecordSupplierShopActivity.setShowProgress()
    }

    /**
     * false selects the pending-settlement tab and true the account-balance tab; setHttp also
     * reads it to choose the request type.
     */
    var isOldSettlement = false
    /**
     * Only the balance tab shows the withdraw button and the frozen amount with its label and
     * divider.
     */
    fun setTitle(isOldSettlement: Boolean) {
        this.isOldSettlement = isOldSettlement
        if (!isOldSettlement) {
            //待结算
            tv_user_price_name.text = "待结算金额"
            tv_wait_settlement.setTextColor(ContextCompat.getColor(this, R.color.color_232eb3))
            view_line_title_zero.visibility = View.VISIBLE
            tv_user_settlement.setTextColor(ContextCompat.getColor(this, R.color.color_f9))
            view_line_title_one.visibility = View.INVISIBLE
            tv_apply_price.visibility = View.GONE
            view_line_one.visibility = View.GONE
            tv_t_one.visibility = View.GONE
            tv_lock_price.visibility = View.GONE
        } else {
            //账户余额
            tv_user_price_name.text = "账户余额"
            tv_user_settlement.setTextColor(ContextCompat.getColor(this, R.color.color_232eb3))
            view_line_title_one.visibility = View.VISIBLE
            tv_wait_settlement.setTextColor(ContextCompat.getColor(this, R.color.color_f9))
            view_line_title_zero.visibility = View.INVISIBLE
            tv_apply_price.visibility = View.VISIBLE
            view_line_one.visibility = View.VISIBLE
            tv_t_one.visibility = View.VISIBLE
            tv_lock_price.visibility = View.VISIBLE
        }
    }

    /**
     * Paging cursor; an empty value means the request starts from the first page.
     */
    var lastid = ""
    override fun getMContentLayoutResoureId(): Int = com.elvofen.vip.R.layout.activity_record_supplier_shop

    lateinit var prcenter: com.elvofen.vip.presenter.APINewPresenter

    /**
     * For example, if the last row received had id "57", a load-more on the pending tab sends type
     * "2" with last_id "57"; with an empty lastid, no last_id is sent.
     */
    fun setHttp(returmItem: Int) {
        val map = HashMap<String, String>()
        map[STR_TYPE] = if (isOldSettlement) "1" else "2"
        if (!strUtils.isEmpty(lastid)) map[STR_LAST_ID] = lastid
        prcenter.doHttp(this, UrlUtil.URL_SUP_INDEX_MONEY, map, returmItem)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back -> finish()
            R.id.layout_wait_settlement -> {
                // Clearing the cursor before the request makes the new tab start from its first
                // page; the list stays hidden until that reply arrives.
                lastid = ""
                setTitle(false)
                setHttp(Int_ZREO)
                recyclerView.visibility = View.GONE
                super@RecordSupplierShopActivity.setShowProgress()
            }
            R.id.laout_user_settlement -> {
                lastid = ""
                setTitle(true)
                setHttp(Int_ZREO)
                recyclerView.visibility = View.GONE
                super@RecordSupplierShopActivity.setShowProgress()
            }
            R.id.tv_discount_record -> startActivity(Intent(this, WithdrawRecordActivity::class.java).putExtra(STR_SHOPORSUPPLIER, Int_TWO))
            R.id.tv_apply_price -> {
                startActivity(Intent(this, WithdrawActivity::class.java)
                        .putExtra(STR_SHOPORSUPPLIER, Int_TWO)
                        .putExtra(STR_PRICE, userPrice)
                )
            }
        }
    }

    /**
     * Stays "0.0" until the first page reply sets it.
     */
    var userPrice = "0.0"
    override fun onDestroy() {
        // The check is needed because prcenter is only assigned in initView.
        if (::prcenter.isInitialized)
            prcenter.onDestory()
        super.onDestroy()
    }

}
