/*
 * Binds each store group with its logo, name and an into-store link, then fills a nested
 * RecyclerView with a new CouponNewAdapter for that store's bonus_list. Use, give and info
 * callbacks from the inner adapter are forwarded to the one CouponManageListener set on this
 * adapter. That listener must be set before any inner callback fires, or the !! calls throw.
 * couponType is passed to every inner adapter and also controls the divider view.
 */
package com.elvofen.vip.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.CouponListNewBean

class CouponManageAdapter(var couponType:Int) : BaseQuickAdapter<CouponListNewBean.BonusStore, MyBaseViewHolder>(R.layout.item_coupon_store){

    /**
     * Implemented by the host. Each method receives the Bonu of the inner row that fired it.
     */
    interface CouponManageListener{
        fun couponUse(coupon: CouponListNewBean.Bonu)
        fun couponGive(coupon: CouponListNewBean.Bonu)
        fun getCouponInfo(coupon: CouponListNewBean.Bonu)
    }

    var mCouponManageListener : CouponManageListener?=null

    fun setCouponManageListener(couponManageListener: CouponManageListener){
        this.mCouponManageListener=couponManageListener
    }


    override fun convert(helper: MyBaseViewHolder, item: CouponListNewBean.BonusStore) {
        // 店铺logo
        EasyGlide.loadRoundCornerImage(mContext,item.logo,4,helper.getView<ImageView>(R.id.ic_store))
        // 店铺名称
        helper.setText(R.id.txt_store_name,item.supplier_name)
        // 进入店铺
        helper.addOnClickListener(R.id.tv_into_store)
        // A supplier_id of 0 hides the into-store link, and any other id shows it.
        if (item.supplier_id==0){
            helper.setGone(R.id.tv_into_store,false)
        }else{
            helper.setGone(R.id.tv_into_store,true)
        }

        var recycleView = helper.getView<RecyclerView>(R.id.rv_show_store_coupon)
        // Each bind creates a new layout manager and a new inner adapter, so nothing is carried
        // over from a recycled row.
        recycleView.layoutManager = LinearLayoutManager(mContext)

        var couponNewAdapter = CouponNewAdapter(couponType)
        // Nested scrolling is off so that the inner list moves with the outer list.
        recycleView.isNestedScrollingEnabled=false
        couponNewAdapter.setCouponChildClickListener(object : CouponNewAdapter.CouponChildClickListener{
            override fun couponUse(coupon: CouponListNewBean.Bonu) {
                mCouponManageListener!!.couponUse(coupon)
            }

            override fun couponGive(coupon: CouponListNewBean.Bonu) {
                mCouponManageListener!!.couponGive(coupon)
            }

            override fun getCouponInfo(coupon: CouponListNewBean.Bonu) {
                mCouponManageListener!!.getCouponInfo(coupon)
            }
        })
        recycleView.adapter = couponNewAdapter
        couponNewAdapter.setNewData(item.bonus_list)

        // Only a couponType of 1 shows the divider view. Any other value hides it.
        if (couponType==1){
            helper.setGone(R.id.view,true)
        }else{
            helper.setGone(R.id.view,false)
        }
    }
}
