/*
 * Fills item_coupon_none_list rows from the same Bonu fields, but attaches no click handling. Both
 * action buttons stay hidden, and the constructor's type picks highlighted (1) or greyed styling.
 */
package com.elvofen.vip.adapter

import android.graphics.Color
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.model.CouponListNewBean

class CouponNoneAdapter(var type: Int) : BaseQuickAdapter<CouponListNewBean.Bonu, MyBaseViewHolder>(R.layout.item_coupon_none_list) {
    override fun convert(helper: MyBaseViewHolder, item: CouponListNewBean.Bonu) {
        helper.setText(R.id.tv_coupon_name, item.type_name)
        helper.setText(R.id.tv_use_time, "使用时间："+item.bonus_use_time)
        helper.setText(R.id.tv_time_over, item.countdown)
        helper.setText(R.id.tv_type, "使用条件："+item.bonus_use_con)
        // These are hidden on every bind, since this adapter offers no get or give actions.
        helper.setGone(R.id.etv_coupon_get,false)
        helper.setGone(R.id.etv_coupon_give,false)
        val etv = helper.getView<EasyTextView>(R.id.tv_coupon_price)
        if (!TextUtils.isEmpty(item.type_money)){
            // The price is truncated to a whole number, so "8.9" shows as "8"; an empty value
            // clears the icon text.
            etv.icon(item.type_money.toDouble().toInt().toString()).build()
        }else{
            etv.icon("").build()
        }
        // This uses the same colour and background pairs as CouponNewAdapter, so both lists look
        // alike for a given type.
        if(type==1){
            etv.setTextColor(Color.parseColor("#FF366B"))
            helper.setBackgroundRes(R.id.tv_coupon_use, R.drawable.bg_coupon_btn)
            helper.setBackgroundRes(R.id.ll_coupon_content, R.drawable.bg_item_coupon_top)
        }else{
            etv.setTextColor(Color.parseColor("#9A9897"))
            helper.setBackgroundRes(R.id.tv_coupon_use, R.drawable.bg_coupon_hui_btn)
            helper.setBackgroundRes(R.id.ll_coupon_content, R.drawable.bg_coupon_none)
        }
    }
}
