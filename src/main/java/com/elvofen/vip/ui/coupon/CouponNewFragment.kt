/*
 * Shows a paged list of coupons grouped by store, for the coupon type given in the fragment
 * arguments, and lets the user open a store, use a coupon or transfer it by phone number.
 * getListData sends a bonus list request through presenter for the current page, and onMsgResult
 * fills the adapter from the reply and advances page. Swipe refresh and a successful return from
 * CouponGiveInfoActivity reset page to 1 and reload. Load-more calls getListData again with the
 * page already advanced. A transfer goes from the phone dialog through couponGivePresenter, and
 * its reply opens CouponGiveInfoActivity. The presenters are created in initView and released in
 * onDestroy.
 */
package com.elvofen.vip.ui.coupon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CouponManageAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.CouponGiveInfoBean
import com.elvofen.vip.model.CouponListNewBean
import com.elvofen.vip.model.ImageSize
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.CouponFragmentPresenter
import com.elvofen.vip.presenter.CouponGiveInfoPresenter
import com.elvofen.vip.ui.main.activity.ShopActivity
import com.elvofen.vip.ui.shop.TimeBuyActivity
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.CustomBaseEdtDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_coupon_new.*

class CouponNewFragment : BaseLazyFragment(), IReturnHttpListener, ConstantStringValue {
    // Built in initView from flag, so it is null until then; the `!!` uses elsewhere rely on
    // initView running first.
    var mAdapter: CouponManageAdapter? = null
    var presenter: CouponFragmentPresenter? = null
    var newPresenter: APINewPresenter? = null
    var couponGivePresenter: CouponGiveInfoPresenter? = null

    var flag: Int = Int_ONE
    // Next page to request; 1 means the first page, which replaces the list instead of extending
    // it.
    var page: Int = Int_ONE
    // Set only when a transfer request is sent, together with phoneStr.
    var currentBonusId = ""
    var couponType = ""
    var strUtls: StringUtils = StringUtils()
    var phoneStr = ""
    companion object {
        /**
         * Stores flag in the arguments bundle so initView can read it back after the fragment is
         * recreated.
         */
        fun newInstance(flag: Int): CouponNewFragment {
            val fragment = CouponNewFragment()
            val bundle = Bundle()
            bundle.putInt("flag", flag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_coupon_new
    }

    override fun initView() {
        // Chooses both the list type sent in each request and the adapter layout mode.
        flag = arguments!!.getInt(STR_FLAG)
        presenter = CouponFragmentPresenter(this, activity!! as Activity)

        newPresenter = APINewPresenter(this, activity!! as Context)
        couponGivePresenter = CouponGiveInfoPresenter(this, activity!! as Activity)

        list_store_coupon.layoutManager = LinearLayoutManager(activity)
        mAdapter = CouponManageAdapter(flag)
        list_store_coupon.adapter = mAdapter
        list_store_coupon.isFocusableInTouchMode= false
        mAdapter!!.setCouponManageListener(object : CouponManageAdapter.CouponManageListener{
            override fun getCouponInfo(coupon: CouponListNewBean.Bonu) {
            }

            override fun couponUse(coupon: CouponListNewBean.Bonu) {
                // A coupon with is_belong 0 leads to a store: supplier_id "0" opens
                // TimeBuyActivity, and any other id opens that supplier's ShopActivity.
                if(coupon.is_belong == 0){//点击领取跳转店铺
                    if (coupon.supplier_id == "0"){
                        TimeBuyActivity .start(activity!! as Context)
                    }else{
                        val intent = Intent(activity!!, ShopActivity::class.java)
                        val back= coupon.supplier_id
                        intent.putExtra(STR_SUPPLIER_ID, back)
                        startActivity(intent)
                    }
                }else{  //点击使用
                    // When is_belong is 6, bonus_id goes into the BannerAd's second field.
                    // Otherwise ad_link goes there, or an empty string if ad_link is empty. Every
                    // other argument is a fixed placeholder.
                    if(Integer.valueOf(coupon.is_belong).equals(6)){
                        setChooseClass(BannerAd("", coupon.bonus_id, "",coupon.is_belong, "", "", "0", ImageSize("0", "0"), ""))
                    }else if (TextUtils.isEmpty(coupon.ad_link)){
                        setChooseClass(BannerAd("", "", "",coupon.is_belong, "", "", "0", ImageSize("0", "0"), ""))
                    }else{
                        setChooseClass(BannerAd("", coupon.ad_link, "",coupon.is_belong, "", "", "0", ImageSize("0", "0"), ""))
                    }
                }
            }

            override fun couponGive(bonu: CouponListNewBean.Bonu) {
                setGiveFiveDialog(bonu)
            }


        })

        // Adapter items are BonusStore entries, so the clicked position is cast to read the
        // store's supplier_id.
        mAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener{ adapter, view, position ->
            when(view.id){
                R.id.tv_into_store ->{
                    val intent = Intent(activity!!, ShopActivity::class.java)
                    intent.putExtra(STR_SUPPLIER_ID, (mAdapter!!.data[position] as CouponListNewBean.BonusStore).supplier_id.toString())
                    startActivity(intent)
                }
            }
        })

        // The adapter calls this when the list nears its end; page has already been advanced by
        // the last successful response.
        mAdapter!!.setOnLoadMoreListener({ getListData() }, list_store_coupon)

        refresh.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // A refresh restarts at page 1, so onMsgResult replaces the data instead of merging.
        refresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            page = 1
            getListData()
        })

        getListData()
    }

    fun setGiveFiveDialog(bonu: CouponListNewBean.Bonu) {
        val dialog = CustomBaseEdtDialog(activity!! as Context)
        dialog.setTitle("请输入转赠人的手机号")
        dialog.setCustomOnClickListener(object : CustomBaseEdtDialog.OnCustomDialogListener {
            override fun setNoOnclick() {
                dialog.dismiss()
            }

            override fun setYesOnclick(str: String?) {
                // Empty input shows a toast and returns with the dialog still open, so the user
                // can retry.
                if (TextUtils.isEmpty(str)) {
                    ToastCommonUtils.showCommonToast("请输入手机号")
                    return
                }
                // The keyboard is dealt with and the dialog closed before the request goes out.
                strUtls.himeInput(activity!! as Activity)
                dialog.dismiss()
                currentBonusId = bonu.bonus_id
                phoneStr = str.toString()
                val map = HashMap<String, String>()
                map[STR_GIVING_TYPE] = "1"
                map[STR_MOBILE_PHONE] = str.toString()
                map[STR_ACT] = "giving_coupon"
                map[STR_BONUS_ID] = bonu.bonus_id
                // INT_HTTP_THREE tags the request so onMsgResult routes the reply to the transfer
                // branch.
                couponGivePresenter!!.doHttp(activity!! as Activity, map, INT_HTTP_THREE)
            }

        })
        dialog.show()
    }

    override fun initData() {}

    fun getListData() {

        val map = HashMap<String, String>()
        map[STR_ACT] = STR_BONUS_LIST
        // Both values are sent as strings; page is read at call time, so it must be set before
        // calling.
        map[STR_TYPE] = "" + flag
        map[PAGE] = "" + page
        presenter!!.doHttp(activity!!, map, INT_HTTP_ONE)
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            // The refresh spinner is stopped for every list reply, whatever its content.
            var data = gson.fromJson(result, CouponListNewBean.MainData::class.java)
            refresh.isRefreshing = false
            // A null list on page 1 shows the empty view. A null list on a later page, or an empty
            // list on any page, falls through to the final branch, which ends load-more.
            if (data.data.bonus == null && page == 1) {
                list_store_coupon.visibility = View.GONE
                view_none.visibility = View.VISIBLE
            } else if (data.data.bonus!=null&& data.data.bonus.isNotEmpty()) {
                if (page == 1) {
                    mAdapter!!.setNewData(data.data.bonus)
                } else {
                    // Results from one store can be split across pages. Each incoming store is
                    // compared with the current last item: a matching supplier_id appends its
                    // bonus_list there, and otherwise the store is added. For example, if the list
                    // ends with supplier 12 and the page brings 12 then 15, the coupons of 12 are
                    // merged and 15 is added. The next item is then compared with 15.
                    data.data.bonus.forEachIndexed { _, bonusStore -> //重复商家  数据合并
                        if (mAdapter!!.getData()[mAdapter!!.data.size - 1].supplier_id == bonusStore.supplier_id) {
                            mAdapter!!.getData()[mAdapter!!.data.size - 1].bonus_list.addAll(bonusStore.bonus_list)
                        } else {
                            mAdapter!!.data.add(bonusStore)
                        }
                    }
                    mAdapter!!.notifyDataSetChanged()
                    mAdapter!!.loadMoreComplete()
                }
                // Advances after every non-empty page, including page 1, so the next load-more
                // asks for the following page.
                page++
                view_none.visibility = View.GONE
                list_store_coupon.visibility = View.VISIBLE
            } else {
                mAdapter!!.loadMoreComplete()
                mAdapter!!.loadMoreEnd()
            }
        } else if (item == INT_HTTP_FOURTY) {

        }else if (item == INT_HTTP_THREE){
            val data = gson.fromJson(result, CouponGiveInfoBean.MainData::class.java)
            // The request code Int_ZREO must match the check in onActivityResult so the list
            // reloads after a transfer.
            CouponGiveInfoActivity.startForResult(activity!!, data.data.user_info, data.data.bonus_id, Int_ZREO)
        }
    }

    // Stops the spinner on any failure. loadMoreFail is called only for list requests past page 1,
    // so a failed first load leaves the load-more state untouched.
    override fun onFail(item: Int, result: String) {
        refresh.isRefreshing = false
        if (item == INT_HTTP_ONE && page > Int_ONE) {
            mAdapter?.loadMoreFail()
        }
    }

    override fun onInvisible() {
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK return from the transfer screen reloads the list from page 1. A
        // cancelled transfer keeps the current data.
        if(requestCode == Int_ZREO && resultCode == Activity.RESULT_OK){
            page = Int_ONE
            getListData()
        }
    }

    // Each presenter is released only if initView created it, and this happens before the base
    // class tears down.
    override fun onDestroy() {
        if (couponGivePresenter != null) {
            couponGivePresenter!!.onDestory()
        }
        if (newPresenter != null) {
            newPresenter!!.onDestory()
        }
        if (presenter != null) {
            presenter!!.onDestory()
        }
        super.onDestroy()
    }



}
