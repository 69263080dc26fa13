/*
 * Binds one coupon row: the formatted amount, the name, the minimum-spend line and the validity
 * time, with a check mark only when is_selection() is true.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.CouponSupplierBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 选择优惠券: one coupon of the cart goods (amount, name, threshold, time), the chosen one marked.
 */
class CouponChooseAdpter : BaseQuickAdapter<CouponSupplierBean.Coupon, MyBaseViewHolder>(R.layout.item_coupon_choose) {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: CouponSupplierBean.Coupon) {
        helper.setText(R.id.tv_coupon_price, strUtils.changPricesizeOther("¥" + item.type_money))
                .setText(R.id.tv_coupon_name, item.type_name)
                .setText(R.id.tv_coupon_condition, "满" + item.min_goods_amount + "可用")
                .setText(R.id.tv_coupon_time, item.bonus_use_time)
        // Selection is read from the bean on every bind, so moving the mark needs updated beans
        // and a refresh.
        helper.setVisible(R.id.iv_coupon_check, item.is_selection())
    }
}
