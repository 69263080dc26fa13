/*
 * Binds each coupon row of item_quan. It first fills the name, use-time, countdown, condition and
 * price text. It then picks an active or greyed look from item.type, and finally sets the give
 * button, the badge image and the child click targets from item.bonus_type. Every view is reset or
 * set in both branches because rows are recycled, and a skipped setter would otherwise keep the
 * previous coupon's state. Clicks are only registered here through addOnClickListener, so whatever
 * receives the adapter's child-click callbacks must handle them.
 */
package com.elvofen.vip.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.CouponListNewBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * Rows are CouponListNewBean.Bonu items. The Int_ONE to Int_SIX values from ConstantIntValue are
 * compared in their String form against item.type and item.bonus_type.
 */
class CouponListAdpter(var flag:Int) : BaseQuickAdapter<CouponListNewBean.Bonu, MyBaseViewHolder>(R.layout.item_quan),ConstantIntValue{


    /**
     * One StringUtils instance per adapter, used for the empty checks and the price formatting in
     * convert.
     */
    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: CouponListNewBean.Bonu) {
        helper.setText(R.id.txt_coupon_name, item.type_name)
                .setText(R.id.tv_use_time, item.bonus_use_time)
                .setText(R.id.tv_time_over, item.countdown)


        // Cleared first so that a recycled row shows no stale condition when bonus_use_con is
        // empty.
        helper.setText(R.id.tv_type,"")
        if (!strUtils.isEmpty(item.bonus_use_con)){
            helper.setText(R.id.tv_type,item.bonus_use_con.toString())
        }
        var tv_money=helper.getView<TextView>(R.id.tv_coupon_price)
        // The text must be cleared because append adds to whatever the view already holds. Without
        // this, a recycled row would show two prices.
        tv_money.setText("")
        if (!strUtils.isEmpty(item.type_money)){
            // The currency sign is prefixed before formatting, so a type_money of "20" is passed
            // to changPricesizeOther as "¥20".
            tv_money.append(strUtils.changPricesizeOther("¥"+item.type_money))
        }

        // Only a type equal to Int_ONE's string gets the active colours and backgrounds. Any other
        // value, including null, falls into the grey branch.
        if (item.type==Int_ONE.toString()){
            helper.setTextColor(R.id.tv_coupon_price, ContextCompat.getColor(mContext, R.color.color_coupon_price))
                    .setTextColor(R.id.tv_time_over, ContextCompat.getColor(mContext, R.color.color_coupon_time_old))
            helper.getView<TextView>(R.id.tv_give_five).setBackgroundResource(R.drawable.bg_coupon_kuang)
            helper.getView<TextView>(R.id.tv_coupon_use).setBackgroundResource(R.drawable.bg_coupon_btn)
            // Passes the active reminder icon for tv_time_over. The grey branch passes the grey
            // variant of the same icon.
            helper.getDrawableLeft(mContext,helper.getView<TextView>(R.id.tv_time_over),R.mipmap.ic_coupon_remind)
            helper.getView<View>(R.id.ll_coupon_left).setBackgroundResource(R.drawable.bg_item_coupon_top)
        }else{

            helper.getView<View>(R.id.ll_coupon_left).setBackgroundResource(R.drawable.bg_item_coupon_hui_top)
            helper.setTextColor(R.id.tv_coupon_price, ContextCompat.getColor(mContext, R.color.color_9e))
                    .setTextColor(R.id.tv_time_over, ContextCompat.getColor(mContext, R.color.color_f3))
            helper.getView<TextView>(R.id.tv_give_five).setBackgroundResource(R.drawable.bg_coupon_hui_kuang)
            helper.getView<TextView>(R.id.tv_coupon_use).setBackgroundResource(R.drawable.bg_coupon_hui_btn)
            helper.getView<TextView>(R.id.tv_time_over)
            helper.getDrawableLeft(mContext,helper.getView<TextView>(R.id.tv_time_over),R.mipmap.ic_coupon_remind_hui)
        }
        // Hide the give button on every bind. Only bonus_type Int_TWO shows it again.
        helper.setVisible(R.id.tv_give_five,false)


        val ivCouponType = helper.getView<ImageView>(R.id.iv_coupon_type)
            // The badge defaults to invisible so a recycled row does not keep an old badge. Only
            // the Int_THREE to Int_SIX branches show it.
            ivCouponType.visibility = View.INVISIBLE

            // If no branch matches, no click listeners are added. Int_FOUR and Int_FIVE also leave
            // the use button without a click listener.
            when(item.bonus_type){
                // Int_ONE rows make only the use button clickable.
                Int_ONE.toString()->{
                    helper.addOnClickListener(R.id.tv_coupon_use)
                    ivCouponType.visibility = View.INVISIBLE
                }

                // Int_TWO is the only branch that shows tv_give_five, and it registers clicks on
                // both the give and use buttons.
                Int_TWO.toString()->{
                    helper.setVisible(R.id.tv_give_five,true)
                    helper.addOnClickListener(R.id.tv_give_five)
                    helper.addOnClickListener(R.id.tv_coupon_use)
                }

                // Int_THREE shows the give badge and still keeps the use button clickable.
                Int_THREE.toString()->{
                    ivCouponType.visibility= View.VISIBLE
                    ivCouponType.setImageResource(R.mipmap.ic_coupon_give_five)
                    helper.addOnClickListener(R.id.tv_coupon_use)
                }
                Int_FOUR.toString()->{
                    ivCouponType.visibility = View.VISIBLE
                    ivCouponType.setImageResource(R.mipmap.ic_coupon_overdue)
                }
                Int_FIVE.toString()->{
                    ivCouponType.visibility = View.VISIBLE
                    ivCouponType.setImageResource(R.mipmap.ic_coupon_used)
                }
                // Int_SIX shows the grey give badge and registers no click targets.
                Int_SIX.toString()->{
                    ivCouponType.visibility= View.VISIBLE
                    ivCouponType.setImageResource(R.mipmap.ic_coupon_give_five_hui)
                }
            }

    }
}
