/*
 * Shows an account's balance header and a paged list of its account records for one of three
 * account kinds chosen by the "type" argument, with buttons to withdraw or go back to the main
 * screen. initData lays out the header for the type and wires the adapter's load-more and the
 * swipe refresh. It then sends three requests: the service charge, the account summary and the
 * first list page. Every reply comes back through onMsgResult or onFail with the request code
 * given to the presenters, and the branch for that code decides whether rows are replaced,
 * appended or loading just ends. The list and charge requests share the pager field, so it must be
 * set before they build their maps.
 */
package com.elvofen.vip.ui.main.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.NewWaitBalanceAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CurrenBalanceBean
import com.elvofen.vip.model.SupplyGoodItemBean
import com.elvofen.vip.model.UserAccountBean
import com.elvofen.vip.model.UserAccountItemBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.mine.activity.WithdrawActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomProgressDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.fragment_balance_new.*

import java.io.Serializable

/**
 * Create this through newInstance so the arguments carry "type"; initData reads the arguments with
 * !! and throws if they are null.
 */
class NewWaitFragment : BaseLazyFragment(), IReturnHttpListener, ConstantIntValue, ConstantStringValue {

    /**
     * The account kind read from the arguments. 1, 2 and 3 select the NORMAL, SUPPLIER and OA
     * bizCode; any other value, including the default 0, falls back to NORMAL in requests, and the
     * header keeps its layout defaults.
     */
    private var type: Int? = 0

    var mJavaPresenter: APIJavaPresenter? = null

    var apiNewInfoPresenter: APINewInfoPresenter? = null

    var adapter: NewWaitBalanceAdapter? = null

    /**
     * Page index for the list request. Refresh and the first load reset it to Int_ZREO, and
     * load-more increments it before asking.
     */
    var pager: Int = Int_ZREO

    /**
     * availableAmount from the last successful summary reply. It stays empty until that reply
     * arrives and is passed unchanged to the withdrawal screen.
     */
    var price: String = ""

    /**
     * service_charge from the charge reply; it stays 0.0 if the reply has no data or no
     * money_info.
     */
    var servicecharge: Double = 0.0

    var progressDialog: CustomProgressDialog? = null

    var order: Int = 0

    override fun initView() {
    }

    override fun initData() {
        // The dialog must exist before showProgress runs, because showProgress does nothing while
        // progressDialog is null.
        progressDialog = CustomProgressDialog(activity as Context)
        showProgress()
        swipefresh!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        tv_consumption?.setOnClickListener(this)
        tv_cash?.setOnClickListener(this)
        // Read before the when below and before any request, since every request map depends on
        // it.
        type = arguments!!.getInt("type", 0)
        when (type) {
            1 -> {
                ll_con_opt.visibility = View.GONE
                tv_current_balance.text = "待结算金额（元）"
                ll_ice_money.visibility = View.GONE
                ll_con_opt.visibility = View.GONE
            }
            2 -> {
                tv_current_balance.text = "待结算金额（元）"
                ll_ice_money.visibility = View.GONE
                ll_con_opt.visibility = View.GONE
            }
            // Only the OA kind shows the option row, hides the consumption button and shows a zero
            // second amount until the summary reply arrives.
            3 -> {
                //OA
                ll_con_opt.visibility = View.VISIBLE
                tv_consumption.visibility = View.GONE
                ll_ice_money.visibility = View.VISIBLE
                tv_current_balance.text = "奖金金额（元）"
                tv_ice_price.text = "¥0.0"
            }
        }
        adapter = NewWaitBalanceAdapter()
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        recyclerview!!.layoutManager = LinearLayoutManager(activity as Context)
        recyclerview!!.adapter = adapter
        // Load-more advances pager first so the request asks for the next page, and onFail with
        // Int_TWO steps it back so a retry asks for the same page. Example: after page 0,
        // scrolling sends page 1; if that fails, pager returns to 0.
        adapter!!.setOnLoadMoreListener({
            pager++
            httpList(Int_TWO)
        }, recyclerview)
        // The presenters are created before the requests at the end of initData, because
        // getAccountInfo and httpList call through mJavaPresenter.
        mJavaPresenter = APIJavaPresenter(this, context!!)
        apiNewInfoPresenter = APINewInfoPresenter(this, activity!!)

        // A refresh resets paging and reloads the summary and the first page, but not the service
        // charge.
        swipefresh!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                pager = Int_ZREO
                getAccountInfo()
                httpList(Int_ONE)
            }
        })
        adapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->

        }
        // Only taps on tv_immediately inside a row react, and all they do is show a toast.
        adapter!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_immediately -> {
                    ToastCommonUtils.showCommonToast("上架")
                }
            }
        }
        // doHttpForCharge runs while pager still holds its initial Int_ZREO, so the charge request
        // asks for that page.
        doHttpForCharge()
        getAccountInfo()
        pager = Int_ZREO
        httpList(Int_ONE)
    }

    /**
     * Requests the account summary under code Int_ZREO; onMsgResult fills the header amounts from
     * the reply.
     */
    fun getAccountInfo() {
        var map = hashMapOf<String, String>()
        when (type) {
            1 -> {
                map["bizCode"] = "NORMAL"
            }
            2 -> {
                map["bizCode"] = "SUPPLIER"
            }
            3 -> {
                map["bizCode"] = "OA"
            }
            else -> {
                map["bizCode"] = "NORMAL"
            }
        }
        map["tbb_user_token"] = UserInfoHelper.instance().sid
        mJavaPresenter?.doPostHttp(context!!, UrlUtil.URL_GET_USER_ACCOUNT, map, Int_ZREO)
    }

    /**
     * Builds the list request for the current pager with 20 rows per page. item is the request
     * code, Int_ONE for a first page and Int_TWO for load-more, and it decides how the reply is
     * applied.
     */
    fun httpList(item: Int) {
        var map = hashMapOf<String, String>()
        map[PAGE] = pager.toString()
        map["size"] = "20"
        when (type) {
            1 -> {
                map["bizCode"] = "NORMAL"
            }
            2 -> {
                map["bizCode"] = "SUPPLIER"
            }
            3 -> {
                map["bizCode"] = "OA"
            }
            else -> {
                map["bizCode"] = "NORMAL"
            }
        }
        map["orderType"] = "ORDER"
        // Kinds other than OA filter the list to FREEZEN status; OA requests carry no status
        // filter.
        if (type != 3) {
            map["status"] = "FREEZEN"
        }
        map["tbb_user_token"] = UserInfoHelper.instance().sid
        mJavaPresenter!!.doPostHttp(context!!, UrlUtil.URL_GET_USER_ACCOUNT_LIST, map, item)
    }


    /**
     * Every reply first closes both progress indicators and the refresh spinner, then the branch
     * for its code parses it. Summary replies are parsed with FastJsonUtils, the others with gson.
     */
    override fun onMsgResult(item: Int, result: String) {
        super.setDissProgress()
        dissProgress()
        swipefresh!!.isRefreshing = false
        if (item == Int_ZREO) {
            val bean = FastJsonUtils.toBean(result, UserAccountBean::class.java)
            if (bean.code == Code_New_OK) {
                price = bean.data.availableAmount
                // Type 1 shows only freezeAmount in tv_price. Types 2 and 3 show balance there and
                // freezeAmount in tv_ice_price. Other types leave the header unchanged.
                when (type) {
                    1 -> {
                        tv_price?.text = bean.data.freezeAmount
                    }
                    2 -> {
                        tv_price?.text = bean.data.balance
                        tv_ice_price?.text = bean.data.freezeAmount
                    }
                    3 -> {
                        tv_price?.text = bean.data.balance
                        tv_ice_price?.text = bean.data.freezeAmount
                    }
                }
            }
        } else if (item == INT_HTTP_ONE) {
            LogHelper.e("result-->$result")
            val bean = gson!!.fromJson(result, UserAccountItemBean::class.java)
            if (bean.code == Code_New_OK) {
                // A null or empty first page clears the previously shown rows.
                if (null != bean.data &&
                        null != bean.data.content && bean.data.content.size > 0) {
                    adapter?.setNewData(bean.data.content)
                    adapter?.loadMoreComplete()
                } else {
                    adapter?.setNewData(null)
                    //没有新数据了
                    adapter?.loadMoreEnd()
                }
            } else {
                //没有新数据了
                adapter?.loadMoreEnd()
            }
        } else if (item == INT_HTTP_TWO) {
            LogHelper.e("result-->$result")
            val bean = gson!!.fromJson(result, UserAccountItemBean::class.java)
            // An appended page keeps the existing rows. An empty page or a failure code only ends
            // load-more.
            if (bean.code == Code_New_OK) {
                if (null != bean.data &&
                        null != bean.data.content && bean.data.content.size > 0) {
                    adapter?.addData(bean.data.content)
                    adapter?.loadMoreComplete()

                } else {
                    //没有新数据了
                    adapter?.loadMoreEnd()
                }
            } else {
                //没有新数据了
                adapter?.loadMoreEnd()
            }
        } else if (item == INT_HTTP_THREE) {
            // The charge reply updates servicecharge only when both data and money_info are
            // present.
            val bean = gson!!.fromJson(result, CurrenBalanceBean.MainData::class.java)
            if (bean.data != null && bean.data.money_info != null) {
                servicecharge = bean.data.money_info.service_charge
            }
        }
    }

    /**
     * Failure bodies are read as SupplyGoodItemBean only to get a message. Codes other than
     * Int_ZREO, Int_ONE and Int_TWO only stop the progress indicators.
     */
    override fun onFail(item: Int, result: String) {
        LogHelper.e("result2->$result")
        swipefresh!!.isRefreshing = false
        super.setDissProgress()
        dissProgress()
        // A failed summary also ends load-more and resets pager to 0, so the next load-more asks
        // for page 1.
        if (item == Int_ZREO) {
            val bean = FastJsonUtils.toBean(result, SupplyGoodItemBean::class.java)
            //没有更多数据了
            adapter!!.loadMoreEnd()
            pager = 0
            val message = bean.message
            ToastCommonUtils.showCommonToast(message)
            dissProgress()
        } else if (item == Int_ONE) {
            val bean = FastJsonUtils.toBean(result, SupplyGoodItemBean::class.java)
            //没有更多数据了
            adapter!!.loadMoreEnd()
            val message = bean.message
            ToastCommonUtils.showCommonToast(message)
            dissProgress()
        } else if (item == Int_TWO) {
            pager--
            adapter!!.loadMoreFail()
        }
    }

    override fun onInvisible() {

    }

    /**
     * Shows the dialog once; calling this again while the dialog is visible does nothing.
     */
    fun showProgress() {
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        }
    }

    /**
     * Returns early when there is no dialog and dismisses only a dialog that is showing, so the
     * repeated calls in onMsgResult and onFail have no further effect.
     */
    fun dissProgress() {
        if (null == progressDialog) {
            return
        }
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_balance_new
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_cash -> {
                val intent = Intent(context!!, WithdrawActivity::class.java)
                // type is sent as a Serializable extra, so the withdrawal screen receives the Int
                // kind. price and servicecharge are sent as last loaded.
                intent?.putExtra(STR_SHOPORSUPPLIER, type as Serializable?)
                intent.putExtra(STR_PRICE, price)
                intent?.putExtra(STR_SERVICE_CHARGE, servicecharge)
                startActivity(intent)
            }
            R.id.tv_consumption -> {
                (activity!! as BaseActivity).setIntentClassTop(MainActivity::class.java)
                activity?.finish()
            }
        }
    }

    fun doHttpForCharge() {
        setDissProgress()
        var map = hashMapOf<String, String>()
        // Uses the current pager and a fixed limit of Int_TEN, independent of the list's page size
        // of 20.
        map.put(PAGE, "${pager.toString()}")
        map.put(LIMIT, "${Int_TEN.toString()}")
        map.put(STR_TYPE, type.toString())
        // Sent through doOldHttp under INT_HTTP_THREE, whose reply sets servicecharge.
        apiNewInfoPresenter!!.doOldHttp(activity!!, UrlUtil.STR_ORDER_LIST_ORDERAMOUNTLIST_NEW, map, INT_HTTP_THREE)
    }

    companion object {
        /**
         * Stores type under "type", the key initData reads.
         */
        fun newInstance(type: Int): NewWaitFragment {
            val fragment = NewWaitFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
