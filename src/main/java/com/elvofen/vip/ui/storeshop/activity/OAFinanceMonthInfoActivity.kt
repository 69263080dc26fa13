/*
 * Shows one month's finance details as a list. initView reads the date and status extras and sets
 * the titles from the status. It then sends a request through OAMainPresenter carrying
 * STR_MONTH_FINANCE_MANAGE, the stored user id, the date and the status, tagged Int_ZREO.
 * onMsgResult parses the JSON reply and fills OAFinanceInfoAdapter. onDestroy releases the
 * presenter.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.OAFinanceInfoAdapter
import com.elvofen.vip.model.OAFinanceMonthBean
import com.elvofen.vip.presenter.OAMainPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_oa_finacemonth_info.*

@NBSInstrumented
class OAFinanceMonthInfoActivity : BaseActivity(), IReturnHttpListener {


    // Failed requests change nothing, so the list keeps whatever it already shows.
    override fun onFail(item: Int, result: String) {

    }

    var adapter: OAFinanceInfoAdapter?=null
    var presenter: HttpItemPresenter?=null

    override fun getMContentLayoutResoureId() = R.layout.activity_oa_finacemonth_info

    override fun onMsgResult(item: Int, result: String) {
        // The tag matches the one passed to doHttp in initView.
        if (item == Int_ZREO) {
            val data = gson!!.fromJson(result, OAFinanceMonthBean.MainData::class.java)
            // An empty data list leaves the adapter's current rows in place.
            if (data.data.size > Int_ZREO) {
                adapter!!.setNewData(data!!.data)
            }
        }
    }

    override fun initView() {
        adapter = OAFinanceInfoAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false

        val date = intent.getStringExtra(STR_DATE)
        val status = intent.getStringExtra(STR_STATUS)
        tvTime.text = date

        // Status "1" gets the settled titles. Any other value, including a missing extra, gets the
        // estimate titles.
        if (status.equals("1")) {
            titleBar_titleId.text = "已结算详情"
            tvTitle.text="已结算收入"
        } else {
            titleBar_titleId.text = "预估详情"
            tvTitle.text="预估收入"
        }

        val uid: String by mPreferenceDelegates.preference(this, STR_UID, "")
        presenter = OAMainPresenter(this, this)
        val item: HashMap<String, String?> = HashMap()
        item[STR_ACT] = STR_MONTH_FINANCE_MANAGE
        item[STR_USER_ID] = uid
        item[STR_DATE] = date
        item[STR_STATUS] = status
        // The reply arrives in onMsgResult under the tag Int_ZREO.
        presenter!!.doHttp(this, item as Map<String, String>, Int_ZREO)

    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.titleBar_leftImgId) {
            finish()
        }
    }

    override fun onDestroy() {
        // The presenter is released before super.onDestroy.
        if (presenter != null) {
            presenter!!.onDestory()
        }
        super.onDestroy()

    }

}
