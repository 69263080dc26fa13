/*
 * Shows a selectable list of coupons for sending from a live room and reports the chosen coupon to
 * a listener. initView builds the presenter and adapter, wires the back button and list, and
 * starts one HTTP request tagged INT_HTTP_ONE. onMsgResult parses the reply and fills the adapter.
 * A click selects one coupon and the back button reports null, both through GoSelectListener.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SendCouponListAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CouponSupplierBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 功能描述：直播间-发优惠券-优惠券列表
 */
class DialogLiveCouponListFragment : BaseLazyFragment(), View.OnClickListener, IReturnHttpListener {
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_dialog_coupon_list
    }

    override fun initData() {
    }

    override fun onInvisible() {
    }

    companion object : ConstantStringValue {
        /**
         * Builds a fragment with the given bundle as its arguments.
         */
        fun instance(bundle: Bundle): DialogLiveCouponListFragment {
            return DialogLiveCouponListFragment().apply {
                arguments = bundle
            }
        }
    }

    lateinit var mAdapter: SendCouponListAdapter
    lateinit var mPresenter: APINewPresenter
    /**
     * Stays null until setGoSelectListener is called, and until then selections and back presses
     * notify nobody.
     */
    var mGoSelectListener: GoSelectListener? = null
    fun setGoSelectListener(goSelectListener: GoSelectListener) {
        mGoSelectListener = goSelectListener
    }

    override fun initView() {

        mPresenter = APINewPresenter(this@DialogLiveCouponListFragment, activity!!)
        mAdapter = SendCouponListAdapter()
        view!!.findViewById<TextView>(R.id.tv_back).setOnClickListener(this)
        view!!.findViewById<RecyclerView>(R.id.list_coupon).layoutManager = LinearLayoutManager(activity!!)
        view!!.findViewById<RecyclerView>(R.id.list_coupon).adapter = mAdapter
        // The INT_HTTP_ONE tag comes back in onMsgResult and picks which reply to parse, and the
        // empty map sends no parameters.
        mPresenter.doHttp(activity!!, UrlUtil.LV_BONUS_ROOM_BONUS_LIST, HashMap(), INT_HTTP_ONE)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            // Only one coupon can be selected at a time
            adapter.data.forEach { it as CouponSupplierBean.Coupon; it.is_selection = false }
            val data = adapter.data[position] as CouponSupplierBean.Coupon
            (adapter.data[position] as CouponSupplierBean.Coupon).is_selection = true
            mGoSelectListener?.goSelected(data)
            // Refreshes every row because the loop above may have cleared the flag on any of them.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onFail(item: Int, result: String) {
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            val data = gson.fromJson(result, CouponSupplierBean.SendListData::class.java).data
            // A reply whose data is null leaves the current list as it is.
            if (data != null) {
                mAdapter.setNewData(data)
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> {
                if (null != mGoSelectListener)
                    // Passing null tells the listener the user went back without choosing a
                    // coupon.
                    mGoSelectListener!!.goSelected(null)
            }
        }
    }

    override fun onDestroy() {
        // The presenter is created only in initView, so the check avoids an
        // UninitializedPropertyAccessException if the fragment is destroyed before that ran.
        if (::mPresenter.isInitialized)
            mPresenter.onDestory()
        super.onDestroy()
    }

    interface GoSelectListener {
        fun goSelected(couponListModel: CouponSupplierBean.Coupon?)
    }

}
