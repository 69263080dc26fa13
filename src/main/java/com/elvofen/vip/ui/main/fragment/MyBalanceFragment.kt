/*
 * Shows an account balance screen whose layout and request parameters depend on an integer type
 * passed through newInstance. initData wires the views, a paged adapter and two presenters, then
 * sends three requests: service charge, account totals and the first list page. Every reply comes
 * back through onMsgResult or onFail, and the item code chosen when the request was sent decides
 * which branch handles it. pager is shared by load-more, refresh and the failure path, while price
 * and servicecharge are filled by replies and read only when the withdraw button is tapped.
 */
package com.elvofen.vip.ui.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.NewUserBalanceAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CurrenBalanceBean
import com.elvofen.vip.model.SupplyGoodItemBean
import com.elvofen.vip.model.UserAccountBean
import com.elvofen.vip.model.UserAccountItemBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.ui.mine.activity.WithdrawActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomProgressDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import java.io.Serializable

/**
 * Acts as the listener both presenters report to, and as the click listener for the cash and
 * consumption buttons through onClick.
 */
@NBSInstrumented
class MyBalanceFragment : BaseLazyFragment(), ConstantIntValue, ConstantStringValue, IReturnHttpListener {
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_balance_new
    }

    override fun initView() {

    }

    override fun onInvisible() {

    }

    var adapter: NewUserBalanceAdapter? = null

    /**
     * Page number sent by httpList and doHttpForCharge; load-more bumps it before each request and
     * pull-to-refresh resets it to Int_ONE.
     */
    var pager: Int = Int_ONE

    var order: Int = 0

    /**
     * Read from the "type" argument in initData; it drives which header views are shown, the
     * bizCode sent with account and list requests, STR_TYPE in the charge request and the extra
     * handed to WithdrawActivity.
     */
    private var type: Int? = 0


    companion object {
        /**
         * Stores type under the "type" key that initData reads back with a default of 0.
         */
        fun newInstance(type: Int): MyBalanceFragment {
            val fragment = MyBalanceFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    var mJavaPresenter: APIJavaPresenter? = null
    var apiNewInfoPresenter: APINewInfoPresenter? = null

    /**
     * Stays empty until an account-info reply with Code_New_OK arrives; tv_cash passes whatever is
     * held at click time.
     */
    var price: String = ""
    /**
     * Stays 0.0 until an INT_HTTP_THREE reply carries money_info, and is passed to
     * WithdrawActivity as STR_SERVICE_CHARGE.
     */
    var servicecharge: Double = 0.toDouble()
    var progressDialog: CustomProgressDialog? = null
    override fun initData() {

        // The dialog must exist before showProgress runs, since showProgress does nothing while
        // progressDialog is null.
        progressDialog = CustomProgressDialog(activity)

        this.showProgress()

        val refesh = view!!.findViewById<SwipeRefreshLayout>(R.id.swipefresh)
        refesh.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)

        this.type = arguments!!.getInt("type", 0)
        // Type 1 shows ll_con_opt, hides ll_ice_money and retitles the balance; type 2 does the
        // same and also hides tv_consumption and tv_mid_line; type 3 hides both rows; any other
        // type leaves the layout as inflated.
        if (type == null || type != 1) {
            if (type == null || type != 2) {

                if (type != null && type == 3) {

                    val llconopt = view!!.findViewById<LinearLayout>(R.id.ll_con_opt)
                    llconopt!!.visibility = View.GONE
                    val llicemoney = view!!.findViewById<LinearLayout>(R.id.ll_ice_money)
                    llicemoney.visibility = View.GONE
                }

            } else {
                val llconopt = view!!.findViewById<LinearLayout>(R.id.ll_con_opt)
                llconopt!!.visibility = View.VISIBLE
                val llicemoney = view!!.findViewById<LinearLayout>(R.id.ll_ice_money)
                llicemoney!!.visibility = View.GONE
                val tvCurrentBalance = view!!.findViewById<TextView>(R.id.tv_current_balance)
                tvCurrentBalance.text = "当前余额（元）"

                val llcon = view!!.findViewById<LinearLayout>(R.id.ll_con_opt)
                llcon!!.visibility = View.VISIBLE
                val tvcon = view!!.findViewById<TextView>(R.id.tv_consumption)
                tvcon!!.visibility = View.GONE
                val tvcash = view!!.findViewById<View>(R.id.tv_mid_line)
                tvcash!!.visibility = View.GONE

            }
        } else {
            val llconopt = view!!.findViewById<LinearLayout>(R.id.ll_con_opt)
            llconopt!!.visibility = View.VISIBLE
            val llicemoney = view!!.findViewById<LinearLayout>(R.id.ll_ice_money)
            llicemoney!!.visibility = View.GONE
            val tvCurrentBalance = view!!.findViewById<TextView>(R.id.tv_current_balance)
            tvCurrentBalance.text = "当前余额（元）"
        }
        // The adapter must be attached and given its load-more listener before any list reply
        // arrives, because onMsgResult feeds rows into it.
        adapter = NewUserBalanceAdapter()
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        view!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        // pager is incremented before the request, so this asks for the next page and
        // httpList(Int_TWO) marks it as an appended page.
        adapter!!.setOnLoadMoreListener({
            pager += 1
            httpList(Int_TWO)
        }, view!!.findViewById<RecyclerView>(R.id.recyclerview))

        // Both presenters get this fragment as their listener, so their replies land in
        // onMsgResult and onFail.
        mJavaPresenter = APIJavaPresenter(this, context!!)

        apiNewInfoPresenter = APINewInfoPresenter(this, activity!!)

        view!!.findViewById<SwipeRefreshLayout>(R.id.swipefresh).setOnRefreshListener {
            // Restarts at the first page; Int_ONE marks the reply as replacing the list.
            pager = Int_ZREO
            getAccountInfo()
            httpList(Int_ONE)


        }
        adapter!!.setOnItemClickListener { _, _, _ ->
        }
        // Only tv_sale_on reacts to child clicks, and it just shows a toast.
        adapter!!.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.tv_sale_on -> {
                    ToastCommonUtils.showCommonToast("上架")
                }

            }

        }
        // Both buttons are routed to onClick; the safe calls skip any button missing from the
        // inflated layout.
        val tvcashProcess = view!!.findViewById<TextView>(R.id.tv_consumption)
        tvcashProcess?.setOnClickListener(this)
        val tvcash = view!!.findViewById<TextView>(R.id.tv_cash)
        tvcash?.setOnClickListener(this)

        // Runs while pager still holds its initial Int_ONE, before the reset two lines down.
        doHttpForCharge()

        getAccountInfo()
        pager = Int_ZREO
        httpList(Int_ONE)

    }

    /**
     * Posts with reply code Int_ZREO, which the first branch of onMsgResult handles; it silently
     * does nothing if called before initData creates mJavaPresenter.
     */
    fun getAccountInfo() {
        val params = HashMap<String, String>()
        // account type: 2 supplier, 3 OA, otherwise normal
        if (type == null || type != 1) {
            if (type == null || type != 2) {
                if (type == null || type != 3) {
                    params["bizCode"] = "NORMAL"

                } else {
                    params["bizCode"] = "OA"
                }
            } else {
                params["bizCode"] = "SUPPLIER"
            }
        } else {
            params["bizCode"] = "NORMAL"
        }

        params["tbb_user_token"] = UserInfoHelper.instance().sid
        if (mJavaPresenter != null) {
            mJavaPresenter!!.doPostHttp(context!!, UrlUtil.URL_GET_USER_ACCOUNT, params, Int_ZREO)
        }
    }

    /**
     * The item argument is passed through unchanged as the reply code, so the caller decides
     * whether the page replaces or extends the list. The bizCode mapping matches getAccountInfo,
     * e.g. type 3 sends "OA" and type 0 sends "NORMAL". Every request asks for 20 UNFROZEN items,
     * and it throws if called before initData sets mJavaPresenter.
     */
    fun httpList(item: Int) {
        val hashMap = HashMap<String, String>()
        hashMap[PAGE] = pager.toString()
        hashMap["size"] = "20"
        if (type == null || type != 1) {
            if (type == null || type != 2) {
                if (type == null || type != 3) {
                    hashMap["bizCode"] = "NORMAL"

                } else {
                    hashMap["bizCode"] = "OA"
                }
            } else {
                hashMap["bizCode"] = "SUPPLIER"
            }
        } else {
            hashMap["bizCode"] = "NORMAL"
        }
        hashMap["status"] = "UNFROZEN"
        hashMap["tbb_user_token"] = UserInfoHelper.instance().sid
        mJavaPresenter!!.doPostHttp(context!!, UrlUtil.URL_GET_USER_ACCOUNT_LIST, hashMap, item)
    }

    /**
     * tv_cash opens WithdrawActivity with the current type, price and servicecharge, whatever the
     * replies have stored so far; tv_consumption reports RESULT_OK to the host activity and closes
     * it.
     */
    override fun onClick(v: View?) {

        when (v!!.id) {
        //提现
            R.id.tv_cash -> {
                val intentch = Intent(context!!, WithdrawActivity::class.java)
                intentch.putExtra(STR_SHOPORSUPPLIER, type as Serializable?)
                intentch.putExtra(STR_PRICE, price)
                intentch.putExtra(STR_SERVICE_CHARGE, servicecharge)
                startActivity(intentch)


            }
            R.id.tv_consumption -> {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }


    /**
     * The isShowing check keeps a repeated call from showing the dialog twice.
     */
    fun showProgress() {
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        }

    }

    fun dissProgress() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

    }

    /**
     * Uses a page size of Int_TEN and sends type as text, e.g. type 2 becomes "2"; the reply
     * returns with code INT_HTTP_THREE.
     */
    fun doHttpForCharge() {
        setDissProgress()
        val mMap = HashMap<String, String>()

        mMap[PAGE] = pager.toString()
        mMap[LIMIT] = Int_TEN.toString()
        mMap[STR_TYPE] = type.toString()

        apiNewInfoPresenter!!.doOldHttp(this.activity!!, UrlUtil.STR_ORDER_LIST_ORDERAMOUNTLIST_NEW, mMap, INT_HTTP_THREE)

    }

    /**
     * Whatever the item, each reply first stops the refresh spinner and dismisses both progress
     * indicators.
     */
    override fun onMsgResult(item: Int, result: String) {
        super.setDissProgress()
        this.dissProgress()
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipefresh).isRefreshing = false
        if (item == Int_ZREO) {
            val bean = FastJsonUtils.toBean(result, UserAccountBean::class.java)
            if (bean.code == Code_New_OK) {
                // price keeps availableAmount even when the header shows balance, so the withdraw
                // screen always receives the available amount.
                price = bean.data.availableAmount


                // Type 1 shows availableAmount in tv_price; every other type shows balance.
                if (type == null || type != 1) {
                    if (view!!.findViewById<TextView>(R.id.tv_price) != null) {
                        view!!.findViewById<TextView>(R.id.tv_price)!!.text = bean.data.balance
                    }
                } else {
                    if (view!!.findViewById<TextView>(R.id.tv_price) != null) {
                        view!!.findViewById<TextView>(R.id.tv_price)!!.text = bean.data.availableAmount
                    }
                }


            }
        } else if (item == INT_HTTP_ONE) {
            LogHelper.e("result-->$result")
            val bean = gson!!.fromJson(result, UserAccountItemBean::class.java)
            if (bean.code == Code_New_OK) {
                // An empty or missing content list ends load-more without calling setNewData, so
                // rows already on screen stay.
                if (bean.data != null && bean.data.content != null && bean.data.content.isNotEmpty()) {
                    adapter?.setNewData(bean.data.content)
                    adapter?.loadMoreComplete()
                } else {
                    adapter?.loadMoreEnd()
                }
            } else {
                adapter?.loadMoreEnd()
            }
        } else if (item == INT_HTTP_TWO) {
            LogHelper.e("result-->$result")
            val bean = gson!!.fromJson(result, UserAccountItemBean::class.java)
            if (bean.code == Code_New_OK) {
                if (bean.data != null && bean.data.content != null && bean.data.content.isNotEmpty()) {
                    // A non-empty page is appended after the rows already shown rather than
                    // replacing them.
                    adapter?.addData(bean.data.content)
                    adapter?.loadMoreComplete()
                } else {
                    adapter?.loadMoreEnd()
                }
            } else {
                adapter?.loadMoreEnd()
            }
        } else if (item == INT_HTTP_THREE) {
            // When data or money_info is missing, servicecharge keeps its previous value.
            val bean = gson!!.fromJson(result, CurrenBalanceBean.MainData::class.java)
            if (bean.data != null && bean.data.money_info != null) {
                servicecharge = bean.data.money_info.service_charge

            }
        }

    }

    /**
     * Mirrors onMsgResult: the spinner and dialogs are cleared first, then the item code picks the
     * recovery.
     */
    override fun onFail(item: Int, result: String) {
        LogHelper.e("result2->" + result)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipefresh).isRefreshing = false
        super.setDissProgress()
        this@MyBalanceFragment.dissProgress()
        if (item == Int_ZREO) {
            // The failed reply is parsed only for its message, which is shown as a toast; pager
            // goes back to 1 and load-more is closed.
            val bean = FastJsonUtils.toBean(result, SupplyGoodItemBean::class.java)
            adapter!!.loadMoreEnd()
            pager = 1
            ToastCommonUtils.showCommonToast(bean.message)
            this@MyBalanceFragment.dissProgress()
        } else if (item == Int_ONE) {
            val bean = FastJsonUtils.toBean(result, SupplyGoodItemBean::class.java)
            adapter!!.loadMoreEnd()

            ToastCommonUtils.showCommonToast(bean.message)
            this@MyBalanceFragment.dissProgress()
        } else if (item == Int_TWO) {
            // Undoes the increment made by the load-more listener so the next scroll asks for the
            // same page again, e.g. pager 3 fails, drops to 2, and the next load-more raises it to
            // 3 and retries.
            pager -= 1
            adapter!!.loadMoreFail()
        }
    }
}
