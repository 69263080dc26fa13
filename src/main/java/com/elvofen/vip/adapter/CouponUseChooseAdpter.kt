/*
 * Binds each coupon into a choice row showing its name, use time and a spend-threshold discount
 * label, and checks the radio only on the row whose bonus_id matches the stored one.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.CouponSupplierBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 选择优惠券
 */
 class CouponUseChooseAdpter : BaseQuickAdapter<CouponSupplierBean.Coupon, MyBaseViewHolder>(R.layout.item_coupon_use_dialog), ConstantIntValue {
    /**
     * Only stores the id; rows show the new selection once the list is redrawn.
     */
    fun setBonusId(bonusId: String?){
        this.bonus_id=bonusId
    }
    var bonus_id:String?=null
    var strUtils=StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: CouponSupplierBean.Coupon) {
            helper.setText(R.id.tv_coupon_name,item.type_name)
                    .setText(R.id.tv_use_time,item.bonus_use_time)
               .setText(R.id.tv_money,"满${item.min_goods_amount.toDouble().toInt()}减${item.type_money}")
                // A null or empty selection leaves every row unchecked.
                if(!strUtils.isEmpty(bonus_id)&&bonus_id==item.bonus_id){
                    helper.setBackgroundRes(R.id.v_use_status,R.mipmap.ic_radio_check)
                }else{
                    helper.setBackgroundRes(R.id.v_use_status,R.mipmap.ic_radio_uncheck)
                }
                helper.addOnClickListener(R.id.cl_coupon_use)
    }

}
