/*
 * Shows a supplier's account balance board above a paged list of money records, and shows or hides
 * the withdraw button based on a bond status request. initView builds the header, wires up the
 * list and sends the first page request. Every request goes through mPresenter.doHttp with an
 * integer tag, and onMsgResult and onFail branch on that tag. The lastid cursor is shared state:
 * it is cleared before a reload, set to the id of the last record after each non-empty page, and
 * sent as STR_LAST_ID so that the next page continues after it. A ToBalanceBean posted on the
 * event bus and a swipe refresh both reload from the top, and each onResume asks for the bond
 * status again.
 */
package com.elvofen.vip.ui.supplier.fragment

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.RecordSupplierShopAdpter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.BackPublicityBean
import com.elvofen.vip.model.RecordSupplierShopBean
import com.elvofen.vip.model.ToBalanceBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.mine.activity.ToUserBalanceActivity
import com.elvofen.vip.ui.mine.activity.WithdrawActivity
import com.elvofen.vip.ui.supplier.activity.SupplierOrderInfoActivity
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class BalanceOfAccountFragment : BaseLazyFragment(), IReturnHttpListener, ConstantStringValue {

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_balance_account
    }

    /**
     * Replaced by supplier_money from each first-page response, and passed to both the balance
     * detail screen and the withdraw screen.
     */
    private var mSupplierMoney: String? = "0"

    /**
     * 账户余额
     */
    private var tv_to_balance: TextView? = null
    /**
     * 提现按钮
     */
    private var tv_withdraw: TextView? = null

    /**
     * 账户余额
     */
    private var tv_money: TextView? = null
    /**
     * 冻结资金
     */
    private var tv_frozen_capital: TextView? = null

    /**
     * Any non-null ToBalanceBean triggers a full reload with a progress indicator, whatever its
     * contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(tobean: ToBalanceBean?) {
        if (tobean != null) {
            setShowProgress()
            // The cursor is cleared first so that Int_ZREO loads from the top instead of after the
            // last loaded record.
            lastid = ""
            setHttp(Int_ZREO)
        }
    }


    private var v_arrow_view: View? = null

    override fun initView() {
        EventBusManager.register(this)

        // Both setHttp and httpBackBondStatus send their requests through this presenter, and
        // results come back to this fragment through onMsgResult and onFail.
        mPresenter = APINewPresenter(this@BalanceOfAccountFragment, getContext()!!)

        mAdapter = RecordSupplierShopAdpter()

        // The header holds the balance figures and the two clickable views, and is added to the
        // adapter so that it scrolls together with the records.
        val viewHead = LayoutInflater.from(getContext()).inflate(R.layout.layout_balance_of_account_board, null)

        tv_frozen_capital = viewHead.findViewById(R.id.tv_frozen_capital)
        tv_money = viewHead.findViewById(R.id.tv_money)
        v_arrow_view = viewHead.findViewById(R.id.v_arrow_to_withdraw)

        tv_to_balance = viewHead.findViewById(R.id.tv_to_balance)
        tv_withdraw = viewHead.findViewById(R.id.tv_withdraw)

        tv_to_balance?.setOnClickListener(this@BalanceOfAccountFragment)
        tv_withdraw?.setOnClickListener(this@BalanceOfAccountFragment)

        mAdapter?.addHeaderView(viewHead)

        view!!.findViewById<RecyclerView>(R.id.rv_detail).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_detail).adapter = mAdapter
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshlayout)?.setColorSchemeResources(R.color.color_7590ff, R.color.color_5872fd)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshlayout)?.setOnRefreshListener {
            lastid = ""
            setHttp(Int_ZREO)
        }

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            var bean = adapter.data[position] as RecordSupplierShopBean.Money
            // Records with an empty order_id or an order_id of "0" ignore the click; any other
            // record opens its order details.
            if (!strUtils.isEmpty(bean.order_id) && "0" != bean.order_id) {
                val intent = Intent(context, SupplierOrderInfoActivity::class.java)
                intent.putExtra(STR_ORDER_ID, bean.order_id)
                startActivity(intent)
            }
        }

        // lastid is still empty here, so this first request gets the first page.
        setHttp(Int_ZREO)
        // Loading more uses the Int_ONE tag, so its results are appended after the current list.
        mAdapter?.setOnLoadMoreListener({ setHttp(Int_ONE) }, view!!.findViewById<RecyclerView>(R.id.rv_detail))
    }

    override fun onResume() {
        super.onResume()
        httpBackBondStatus();
    }

    private var lastid = ""

    override fun onDestroy() {
        // mPresenter is lateinit, so it is only released if it was created; reading it before
        // initView ran would throw.
        if (this::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        super.onDestroy()
        // Removes the event bus registration made in initView, so ToBalanceBean events no longer
        // reach this fragment.
        EventBusManager.unregister(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_to_balance -> {//账户明细
                // A null balance is passed on as an empty string.
                ToUserBalanceActivity.intentTo(context!!, mSupplierMoney ?: "")
            }

            R.id.tv_withdraw -> {
                var intent = Intent(getActivity(), WithdrawActivity::class.java)
                // Int_TWO is sent under STR_SHOPORSUPPLIER, and the current balance is sent as the
                // price.
                intent.putExtra(STR_SHOPORSUPPLIER, Int_TWO)
                intent.putExtra(STR_PRICE, mSupplierMoney)
                activity!!.startActivity(intent)
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        super.setDissProgress()
        // Only a failed load-more request (Int_ONE) is reported to the adapter; a failed
        // first-page request just stops the spinner and leaves the current list as it is.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshlayout)?.isRefreshing = false
        if (item == Int_ONE) mAdapter?.loadMoreFail()
    }

    private var mAdapter: RecordSupplierShopAdpter? = null

    /**
     * type only tags the request. The body always sends STR_TYPE as Int_ONE, and it leaves out
     * STR_LAST_ID while lastid is empty, which requests the first page.
     */
    fun setHttp(type: Int) {
        var map = HashMap<String, String>()
        map.put(STR_TYPE, Int_ONE.toString())
        if (!strUtils.isEmpty(lastid)) {
            map.put(STR_LAST_ID, lastid)
        }
        mPresenter.doHttp(activity!!, UrlUtil.URL_SUP_INDEX_MONEY, map, type)
    }

    lateinit var mPresenter: APINewPresenter

    /**
     * 根据保证金状态控制提现按钮显示
     */
    private fun httpBackBondStatus() {
        val backBondParamsMap = HashMap<String, String>()
        // Tagged Int_TWO below, so onMsgResult handles the reply in its bond status branch.
        backBondParamsMap["supplierId"] = UserInfoHelper.instance().supplier_id
        mPresenter.doHttp(context!!, UrlUtil.URL_BACK_BOND_STATUS, backBondParamsMap, Int_TWO)
    }

    /**
     * item is the tag passed to setHttp or doHttp: Int_ZREO replaces the list with the first page,
     * Int_ONE appends the next page, and Int_TWO carries the bond status.
     */
    override fun onMsgResult(item: Int, result: String) {
        super.setDissProgress()
        if (item == Int_ZREO) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshlayout)?.isRefreshing = false
            var result1 = gson.fromJson(result, RecordSupplierShopBean.MainData::class.java)
            if (result1.data != null) {
                mSupplierMoney = result1.data.supplier_money

                // Both figures fall back to "0.00" when the response leaves them null.
                tv_frozen_capital?.text = "冻结资金 ¥" + (result1.data.frozen_money ?: "0.00")
                tv_money?.text = strUtils.changPricesizeOther("¥" + (result1.data.supplier_money ?: "0.00"))

                // For example, a page whose last record has id "57" sets lastid to "57", so the
                // next Int_ONE request sends STR_LAST_ID=57. An empty page clears the list and
                // leaves lastid unchanged.
                if (result1.data.money_list.size > Int_ZREO) {
                    lastid = result1.data.money_list.last().id
                    mAdapter?.setNewData(result1.data.money_list)
                } else {
                    mAdapter?.setNewData(ArrayList())
                }
                mAdapter?.isChangeLoad(result1.data.money_list)

            }
        } else if (item == Int_ONE) {
            var result1 = gson.fromJson(result, RecordSupplierShopBean.MainData::class.java)
            if (result1.data != null) {
                // An empty next page leaves both the list and lastid as they are.
                if (result1.data.money_list.size > Int_ZREO) {
                    lastid = result1.data.money_list.last().id
                    mAdapter?.addData(result1.data.money_list)
                }
                mAdapter?.isChangeLoad(result1.data.money_list)
            }
        }else if (item == Int_TWO) {
            var result1: BackPublicityBean = FastJsonUtils.toBean(result, BackPublicityBean::class.java)

            // The button stays visible when the call reports a failure code or returns no data.
            // Only a status equal to STR_ON hides it, and INVISIBLE keeps its layout space.
            if (result1.code != Code_New_OK || result1.data == null) {
                tv_withdraw?.visibility = View.VISIBLE
            } else {
                if (STR_ON == result1.data.status) {
                    tv_withdraw?.visibility = View.INVISIBLE
                } else {
                    tv_withdraw?.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Nothing is done when the fragment becomes invisible.
     */
    override fun onInvisible() {
    }

    /**
     * Loading starts in initView, so this stays empty.
     */
    override fun initData() {
    }
}
