/*
 * Shows a paged list of pending-settlement money records, with a header showing the settled
 * amount, loaded through APINewPresenter. initView builds the adapter, header and listeners, then
 * sends the first request. setHttp tags each request Int_ZREO for a refresh or Int_ONE for a
 * load-more, and the presenter calls back onMsgResult or onFail with that tag. lastid is the
 * shared paging cursor: it is cleared on pull-to-refresh, set to the last record id after each
 * non-empty page, and sent only when not empty.
 */
package com.elvofen.vip.ui.supplier.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.RecordSupplierShopAdpter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.RecordSupplierShopBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.supplier.activity.SupplierOrderInfoActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.fragment_wait_account.*

/**
 * 待入账
 */


@NBSInstrumented
class WaitAccountFragment : BaseLazyFragment(),IReturnHttpListener,ConstantStringValue {


    lateinit var mPresenter : APINewPresenter
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_wait_account
    }
    // Paging cursor; while it is empty, setHttp omits STR_LAST_ID, so the server returns the first
    // page.
    var lastid:String = ""
    private var tv_money : TextView ?=null

    override fun initData() {
    }

    override fun initView() {
        // The presenter must be assigned before setHttp runs at the end of initView, because
        // mPresenter is lateinit.
        mPresenter = APINewPresenter(this,context!!)
        mAdapter = RecordSupplierShopAdpter()
        val linearLayoutManager = LinearLayoutManager(context)
        rv_detail.layoutManager = linearLayoutManager
        swipeRefreshlayout?.setColorSchemeResources(R.color.color_7590ff,R.color.color_5872fd)
        swipeRefreshlayout?.setOnRefreshListener {
            // Resetting the cursor makes the refresh fetch the first page again instead of
            // continuing after the last loaded record.
            lastid = ""
            setHttp(Int_ZREO)
        }
        //头部信息
        val head = LayoutInflater.from(context).inflate(R.layout.layout_wait_account_board,null)
        tv_money = head.findViewById(R.id.tv_money)
        mAdapter?.addHeaderView(head)
        //点击事件
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as RecordSupplierShopBean.Money
            // Records with no order id, or with the id "0", have no order screen, so the click is
            // ignored.
            if(strUtils.isEmpty(bean.order_id) || "0" == bean.order_id){
                return@setOnItemClickListener
            }
            val intent = Intent(context,SupplierOrderInfoActivity::class.java)
            intent.putExtra(STR_ORDER_ID,bean.order_id)
            startActivity(intent)
        }
        rv_detail.adapter = mAdapter
        setHttp(Int_ZREO)
        // Load-more requests carry Int_ONE, so onMsgResult appends their records instead of
        // replacing the list.
        mAdapter?.setOnLoadMoreListener({setHttp(Int_ONE)},rv_detail)
    }

    override fun onInvisible() {
    }

    override fun onClick(v: View?) {

    }

    /**
     * 请求失败
     */
    override fun onFail(item: Int, result: String) {
        super.setDissProgress()
        swipeRefreshlayout?.isRefreshing = false
        // Only a failed load-more is reported to the adapter; a failed refresh just stops the
        // spinner.
        if(item == Int_ONE) mAdapter?.loadMoreFail()
    }


    private var mAdapter : RecordSupplierShopAdpter ?= null

    fun setHttp(type:Int){
        val params:HashMap<String,String> = HashMap()
        // The type sent to the server is always Int_TWO; the type argument only tags the request
        // so onMsgResult can tell a refresh (Int_ZREO) from a load-more (Int_ONE).
        params[STR_TYPE] = Int_TWO.toString()
        if(!strUtils.isEmpty(lastid)){
            params[STR_LAST_ID] = lastid
        }
        mPresenter.doHttp(activity!!, UrlUtil.URL_SUP_INDEX_MONEY,params,type)
    }

    /**
     * 请求成功
     */
    override fun onMsgResult(item: Int, result: String) {
        super.setDissProgress()
        if(item == Int_ZREO){
            swipeRefreshlayout?.isRefreshing = false
            val data = gson.fromJson(result,RecordSupplierShopBean.MainData::class.java)
            if(data.data != null){
                // A missing settled_money is shown as "¥0.00".
                if(tv_money != null)tv_money?.text = strUtils.changPricesizeOther("¥" + (data.data.settled_money ?: "0.00"))
                if(data.data.money_list.size > Int_ZREO){
                    // For example, if a page ends with a record whose id is "57", the next
                    // load-more sends "57" as STR_LAST_ID.
                    lastid = data.data.money_list.last().id
                    //数据变化
                    mAdapter?.setNewData(data.data.money_list)
                }else{
                    // An empty refresh clears the old rows so they do not stay on screen.
                    mAdapter?.setNewData(mutableListOf())
                }
                //分页设置
                mAdapter?.isChangeLoad(data.data.money_list)
            }

        }else if(item == Int_ONE){
            val data = gson.fromJson(result,RecordSupplierShopBean.MainData::class.java)
            if(data.data != null){
                // An empty load-more page adds nothing and leaves lastid unchanged, but
                // isChangeLoad still receives the empty list.
                if(data.data.money_list.size > Int_ZREO){
                    lastid = data.data.money_list.last().id
                    mAdapter?.addData(data.data.money_list)
                }
                //分页设置
                mAdapter?.isChangeLoad(data.data.money_list)
            }

        }
    }

    override fun onDestroy() {
        // The guard covers a fragment destroyed before initView assigned the presenter.
        if(::mPresenter.isInitialized)mPresenter.onDestory()
        super.onDestroy()
    }
}
