/*
 * A bottom popup lists the coupons of one cart group, with a fixed "use none" row as its footer,
 * and reports the user's choice through OnCouponUseClickListener. onCreate builds the views and
 * adapter through initView. setCouponData later parses the group JSON and fills the list. Choosing
 * a coupon, choosing none or tapping close each dismisses the popup.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CouponUseChooseAdpter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.CommitOrderSecondBean
import com.elvofen.vip.utils.tool.GsonUtil

class DialogCouponUsePop(private val mContext: Context) : BottomPopupView(mContext), ConstantIntValue, View.OnClickListener {
    private lateinit var mTvClose: View
    private lateinit var mRvCoupon: RecyclerView
    private lateinit var mAdapter: CouponUseChooseAdpter
    var mListener: OnCouponUseClickListener? = null
    private lateinit var mVNone:View
    private lateinit var mVUseNone:View
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_coupon_use
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at half the window height, so a 1920 px window gives at most 960 px.
        return (XPopupUtils.getWindowHeight(context) * .5f).toInt()
    }


    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        mTvClose = findViewById<View>(R.id.tv_close)
        mRvCoupon = findViewById<RecyclerView>(R.id.rv_coupon)
        mTvClose.setOnClickListener(this)
        mAdapter = CouponUseChooseAdpter()
        mRvCoupon.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRvCoupon.adapter = mAdapter
        // The footer is inflated with no parent, then attached to the adapter so it stays below
        // all coupon rows.
        mVNone=LayoutInflater.from(context).inflate(R.layout.item_coupon_use_none,null)
        val mClNone=mVNone.findViewById<View>(R.id.cl_none_use)
        mVUseNone=mVNone.findViewById(R.id.v_use_none)
        mClNone.setOnClickListener(this)
        mAdapter.addFooterView(mVNone)
        mAdapter.setOnItemChildClickListener(object :  BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                if (view.id == R.id.cl_coupon_use) {
                    // Looks up the tapped coupon's ids in the adapter data by position; with no
                    // listener set, the tap only dismisses.
                    mListener?.selecteCoupon(mAdapter.data[position].bonus_id,mAdapter.data[position].supplier_id)
                    dismiss()
                }
            }

        })
    }

    fun setCouponData(json: String,bonus_id:String?) {
        // The body runs 100 ms later on the view's queue and touches lateinit views, so initView
        // must have run by then or access throws.
        postDelayed({
            val mGood = GsonUtil.GsonToBean(json, CommitOrderSecondBean.CartGood::class.java)
            // A null or empty bonus_id checks the "use none" row; any other value unchecks it.
            if (TextUtils.isEmpty(bonus_id)){
                mVUseNone.setBackgroundResource(R.mipmap.ic_radio_check)
            }else{
                mVUseNone.setBackgroundResource(R.mipmap.ic_radio_uncheck)
            }
            mAdapter.setBonusId(bonus_id)
            // Replaces the whole list with the parsed group's bonus entries.
            mAdapter.setNewData(mGood.bonus)
        }, 100)

    }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.tv_close -> {
                dismiss()
            }
            R.id.cl_none_use->{
                mListener?.noUseCoupon()
                dismiss()
            }
        }
    }

    /**
     * A later call replaces any earlier listener, since only one is held.
     */
    fun setCouponUseClickListener(listener: OnCouponUseClickListener) {
        this.mListener = listener
    }

    interface OnCouponUseClickListener {
        /**
         * Receives the chosen coupon's ids; noUseCoupon fires only from the "use none" row, and
         * close fires neither.
         */
        fun selecteCoupon(bonus_id:String,supplier_id:String)
        fun noUseCoupon()
    }

}
