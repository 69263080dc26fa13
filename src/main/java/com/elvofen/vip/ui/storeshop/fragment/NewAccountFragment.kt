/*
 * Shows a paged list of account records for one account type and tab, with buttons to withdraw or
 * to close the host screen. newInstance stores type and tabPos in the arguments, and initData
 * reads them back. initData then wires the adapter, pull-to-refresh and load-more, and sends a
 * service-charge request and the first list page. Replies come back through onMsgResult or onFail,
 * which branch on the order code sent with the request to replace the list, append to it, or set
 * price or servicecharge. pager is shared: refresh resets it, load-more raises it, and a failed
 * load-more lowers it again.
 */
package com.elvofen.vip.ui.storeshop.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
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
import kotlinx.android.synthetic.main.fragment_new_account.*

@NBSInstrumented
class NewAccountFragment : BaseLazyFragment(), ConstantIntValue, ConstantStringValue, IReturnHttpListener {
    // Supplies the layout that holds tv_enter, tv_withdraw, swipefresh and recyclerview, which the
    // code below uses.
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_new_account
    }

    // Sends both button clicks to this fragment's onClick.
    override fun initView() {
        tv_enter.setOnClickListener(this)
        tv_withdraw.setOnClickListener(this)
    }

    // Account type read from the arguments; httpList turns 1, 2 and 3 into a bizCode, and onClick
    // passes it to the withdraw screen.
    private var type: Int? = 0
    // Tab index; 1, 2 and 3 add status and direction filters in httpList, and any other value
    // sends no filter.
    var tabPos: Int = 0

    var order: Int = 0
    var mJavaPresenter: APIJavaPresenter? = null
    //金额
    var price: String = ""
    var pager = Int_ZREO
    //加载进度框
    var progressDialog: CustomProgressDialog? = null

    var apiNewInfoPresenter: APINewInfoPresenter? = null
    // Set from the INT_HTTP_THREE reply and passed to WithdrawActivity; it stays 0.0 until that
    // reply arrives.
    var servicecharge: Double = 0.0
    var adapter: NewUserBalanceAdapter? = null

    override fun initData() {
        // The dialog must exist before showProgress, which does nothing while it is null.
        progressDialog = CustomProgressDialog(activity as Context)
        showProgress()
        if (swipefresh != null) {
            swipefresh.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        }
        // The `!!` requires the fragment to be created with arguments, as newInstance does;
        // without them this line throws.
        type = arguments!!.getInt("type", 0)
        tabPos = arguments!!.getInt("tabPos", 0)
        if (type != null && type == 1) {
        } else if (type != null && type == 2) {
        }
        adapter = NewUserBalanceAdapter()
        adapter?.setLoadMoreView(CustomLoadMoreView())
        recyclerview?.layoutManager = LinearLayoutManager(activity as Context)
        recyclerview?.adapter = adapter
        // Load-more raises the page before the request, so the next page is fetched with the
        // append code Int_TWO; onFail lowers it again if that request fails.
        adapter?.setOnLoadMoreListener({
            pager++
            httpList(Int_TWO)
        }, recyclerview)
        // The presenters must be set before the requests below; while they are null, httpList and
        // doHttpForCharge send nothing.
        mJavaPresenter = APIJavaPresenter(this@NewAccountFragment, context!!)
        apiNewInfoPresenter = APINewInfoPresenter(this@NewAccountFragment, activity!!)
        // Pull-to-refresh starts again from page Int_ZREO and asks for a replacing load with
        // Int_ONE.
        swipefresh?.setOnRefreshListener { pager = Int_ZREO;httpList(Int_ONE) }
        adapter?.setOnItemClickListener { _, _, _ -> }

        adapter?.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.btn_setup) {
                ToastCommonUtils.showCommonToast("上架")
            }
        }

        // This request sends the current pager, which still holds its starting value here.
        doHttpForCharge()
        pager = Int_ZREO
        httpList(Int_ONE)
    }

    // Builds the list query from pager, type, tabPos and the user token. For example, type 2,
    // tabPos 3 and pager 0 send page "0", size "20", bizCode SUPPLIER, status FREEZEN and
    // direction IN.
    fun httpList(order: Int) {
        var hashMap = hashMapOf<String, String>()
        hashMap[PAGE] = pager.toString()
        hashMap["size"] = "20"
        // account business code depends on the account type
        if (type != null && type == 1) {
            hashMap["bizCode"] = "NORMAL"
        } else if (type != null && type == 2) {
            hashMap["bizCode"] = "SUPPLIER"
        } else if (type != null && type == 3) {
            hashMap["bizCode"] = "OA"
        } else {
            hashMap["bizCode"] = "NORMAL"
        }
        when (tabPos) {
            1 -> {
                hashMap["status"] = "UNFROZEN"
                hashMap["direction"] = "IN"
            }
            // The outgoing tab filters only by direction, so records of any status are included.
            2 -> {
                hashMap["direction"] = "OUT"

            }
            3 -> {
                hashMap["status"] = "FREEZEN"
                hashMap["direction"] = "IN"
            }
        }
        hashMap["tbb_user_token"] = UserInfoHelper.instance().sid

        // order is handed to the presenter with the request, and the callbacks below branch on it.
        mJavaPresenter?.doPostHttp(this.context!!, UrlUtil.getURL_GET_USER_ACCOUNT_LIST(), hashMap, order)
    }

    companion object {
        /**
         * This is the way to build the fragment that initData expects, because initData reads both
         * values from the arguments.
         */
        fun newInstance(type: Int, tabPos: Int): NewAccountFragment {
            val storeShopFragment = NewAccountFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("tabPos", tabPos)
            storeShopFragment.arguments = bundle
            return storeShopFragment
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The enter and exit calls bracket the click handling, so both run only if the handling
        // between them does not return early.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            R.id.tv_withdraw -> {
                var intent = Intent(context!!, WithdrawActivity::class.java)
                intent.putExtra(STR_SHOPORSUPPLIER, type)
                // Sends whatever amount and service charge have arrived so far, so a click before
                // the replies sends their starting values.
                intent.putExtra(STR_PRICE, price ?: "0.0")
                intent.putExtra(STR_SERVICE_CHARGE, servicecharge)
                startActivity(intent)
            }
            R.id.tv_enter -> {
                // Marks the host activity's result as OK before finishing it.
                if (activity != null) {
                    activity?.setResult(Activity.RESULT_OK)
                }
                activity?.finish()
            }
            else -> {

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    // The isShowing check makes repeated calls harmless, and dissProgress below works the same
    // way.
    fun showProgress() {
        if (progressDialog != null && !progressDialog!!.isShowing()) {
            progressDialog!!.show()
        }
    }

    fun dissProgress() {
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
    }

    // Tagged INT_HTTP_THREE, so its reply is used only to store money_info.service_charge.
    fun doHttpForCharge() {
        super.setDissProgress()
        var hashMap: MutableMap<String, String> = hashMapOf()
        hashMap[PAGE] = pager.toString()
        hashMap[LIMIT] = Int_TEN.toString()
        hashMap[STR_TYPE] = type.toString()
        apiNewInfoPresenter?.doOldHttp(activity!!, UrlUtil.STR_ORDER_LIST_ORDERAMOUNTLIST_NEW, hashMap, INT_HTTP_THREE)
    }

    // Each reply first clears the base and local progress indicators and stops the refresh
    // spinner, then branches on order; the Int_ZREO branch sets price only when the code is
    // Code_New_OK.
    override fun onMsgResult(order: Int, result: String) {
        super.setDissProgress()
        dissProgress()
        if (swipefresh != null) {
            swipefresh.setRefreshing(false)
        }
        if (order == Int_ZREO) {
            var bean = FastJsonUtils.toBean<UserAccountBean>(result, UserAccountBean::class.java)
            if (bean.code == Code_New_OK) {
                price = bean.data.availableAmount
            }
        } else if (order == INT_HTTP_ONE) {
            LogHelper.e("result-->" + result)
            var bean = gson!!.fromJson<UserAccountItemBean>(result, UserAccountItemBean::class.java)
            if (bean.code == Code_New_OK) {
                // A non-empty first page replaces the list and re-enables load-more; missing or
                // empty content clears the list and marks the end.
                if (bean.data != null && bean.data.content != null && bean.data.content.size > 0) {
                    adapter?.setNewData(bean.data.content)
                    adapter?.loadMoreComplete()
                } else {
                    adapter?.setNewData(null)
                    adapter?.loadMoreEnd()
                }
            } else {
                adapter?.loadMoreEnd()
            }
        } else if (order == INT_HTTP_TWO) {
            LogHelper.e("result-->" + result)
            var bean = gson!!.fromJson<UserAccountItemBean>(result, UserAccountItemBean::class.java)
            if (bean.code == Code_New_OK) {
                if (bean.data != null && bean.data.content != null && bean.data.content.size > 0) {
                    // Appends the new rows to the existing ones instead of replacing them.
                    adapter?.addData(bean.data.content)
                    adapter?.loadMoreComplete()
                } else {
                    adapter?.loadMoreEnd()
                }
            } else {
                adapter?.loadMoreEnd()
            }
        } else if (order == INT_HTTP_THREE) {
            var data = gson!!.fromJson<CurrenBalanceBean.MainData>(result, CurrenBalanceBean.MainData::class.java)
            // If the reply has no data or money_info, servicecharge keeps its previous value.
            if (data.data != null && data.data.money_info != null) {
                this@NewAccountFragment.servicecharge = data.data.money_info.service_charge
            }
        }
    }

    // Failures also clear the spinner and progress indicators. For Int_ZREO they reset pager to 0
    // and show the message; for Int_ONE they end load-more and show the message; for Int_TWO they
    // roll the page back; any other code only clears the indicators.
    override fun onFail(order: Int, result: String) {
        LogHelper.e("result2->" + result)
        if (swipefresh != null) {
            swipefresh.setRefreshing(false)
        }
        super.setDissProgress()
        dissProgress()
        if (order == Int_ZREO) {
            var bean = FastJsonUtils.toBean<SupplyGoodItemBean>(result, SupplyGoodItemBean::class.java)
            adapter!!.loadMoreEnd()
            pager = 0
            ToastCommonUtils.showCommonToast(bean.message)
            dissProgress()
        } else if (order == Int_ONE) {
            var bean = FastJsonUtils.toBean<SupplyGoodItemBean>(result, SupplyGoodItemBean::class.java)
            adapter!!.loadMoreEnd()
            ToastCommonUtils.showCommonToast(bean.message)
            dissProgress()
        } else if (order == Int_TWO) {
            // Example: load-more raised pager from 2 to 3 and the request failed, so pager goes
            // back to 2; the next load-more raises it to 3 and asks for page 3 again.
            pager--
            adapter?.loadMoreFail()
        }
    }

    // Nothing happens when the fragment becomes invisible, so data loads only through initData,
    // refresh and load-more.
    override fun onInvisible() {

    }
}
