/*
 * Fills coupon list rows (item_coupon_list) from CouponListNewBean.Bonu items and sends taps on
 * the use, give and get buttons to a CouponChildClickListener set through
 * setCouponChildClickListener. Each bind first hides the give and get buttons. It then shows give
 * again based on bonus_type and is_giving, and picks highlighted or greyed styling from the
 * constructor's type. The listener must be set before any button is tapped, because the handlers
 * dereference it with !!.
 */
package com.elvofen.vip.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.CouponListNewBean

/**
 * A type of 1 selects highlighted styling; any other value selects greyed styling.
 */
class CouponNewAdapter(var type: Int) : BaseQuickAdapter<CouponListNewBean.Bonu, MyBaseViewHolder>(R.layout.item_coupon_list),ConstantIntValue {
    var mCouponChildClickListener: CouponChildClickListener? = null
    override fun convert(helper: MyBaseViewHolder, item: CouponListNewBean.Bonu) {
        helper.setText(R.id.tv_coupon_name, item.type_name)
        helper.setText(R.id.tv_use_time, "使用时间："+item.bonus_use_time)
        helper.setText(R.id.tv_time_over, item.countdown)
        helper.setText(R.id.tv_type, "使用条件："+item.bonus_use_con)

        // Both buttons are hidden on every bind so a recycled row does not keep the visibility of
        // a previous item; later checks show give again only where they apply.
        helper.setGone(R.id.etv_coupon_give,false)//赠送优惠券
        helper.setGone(R.id.etv_coupon_get,false)//领取优惠券
        val etv = helper.getView<EasyTextView>(R.id.tv_coupon_price)
        if (!TextUtils.isEmpty(item.type_money)){
            // type_money is parsed as a double and truncated, so "10.50" shows as "10"; text that
            // is not numeric throws NumberFormatException here.
            etv.icon(item.type_money.toDouble().toInt().toString()).build()
        } else {
            // build is still called with an empty icon so a recycled row drops the previous price.
            etv.icon("").build()
        }
        val tvUse = helper.getView<View>(R.id.tv_coupon_use) //优惠券使用btn
        // Handlers are attached again on each bind so that they capture the current item rather
        // than the one a recycled row last held.
        tvUse.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mCouponChildClickListener!!.couponUse(item)
            }
        })
        val tvGive = helper.getView<View>(R.id.etv_coupon_give) //优惠券赠送btn
        tvGive.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mCouponChildClickListener!!.couponGive(item)
            }
        })

        val tvGet = helper.getView<View>(R.id.etv_coupon_get) //优惠券领取btn
        tvGet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mCouponChildClickListener!!.getCouponInfo(item)
            }
        })

        // bonus_type is a string compared with the constants' string forms; only the Int_TWO
        // branch changes anything, by showing the give button.
        when(item.bonus_type){
            Int_ONE.toString()->{

            }
            Int_TWO.toString()->{
                helper.setGone(R.id.etv_coupon_give,true)//赠送优惠券
            }
            Int_THREE.toString()->{

            }
            Int_FOUR.toString()->{

            }
            Int_FIVE.toString()->{

            }
            Int_SIX.toString()->{

            }
            else->{

            }

        }

        //领取与赠送
        if(item.is_giving==Int_ONE.toString()){
            // A givable coupon shows give unless its bonus_type is Int_THREE; an Int_TWO coupon
            // shows give even when is_giving does not match.
            if(item.bonus_type!=Int_THREE.toString()){
                helper.setGone(R.id.etv_coupon_give,true)//赠送优惠券
            }
        }

        if (type == 1) {
            etv.setTextColor(Color.parseColor("#FF366B"))
            helper.setBackgroundRes(R.id.tv_coupon_use, R.drawable.bg_coupon_btn)
            helper.setBackgroundRes(R.id.ll_coupon_content, R.drawable.bg_item_coupon_top)
        } else {
            etv.setTextColor(Color.parseColor("#9A9897"))
            helper.setBackgroundRes(R.id.tv_coupon_use, R.drawable.bg_coupon_hui_btn)
            helper.setBackgroundRes(R.id.ll_coupon_content, R.drawable.bg_coupon_none)
        }
    }


    /**
     * The adapter calls one method per button, passing the row's item.
     */
    interface CouponChildClickListener {
        fun couponUse(coupon: CouponListNewBean.Bonu)
        fun couponGive(coupon: CouponListNewBean.Bonu)
        fun getCouponInfo(coupon: CouponListNewBean.Bonu)
    }

    fun setCouponChildClickListener(couponChildClickListener: CouponChildClickListener) {
        mCouponChildClickListener = couponChildClickListener
    }
}
