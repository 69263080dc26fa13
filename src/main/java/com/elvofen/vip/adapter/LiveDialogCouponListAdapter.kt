/*
 * Binds each coupon row of a dialog list: the coupon's type_money becomes the icon text of an
 * EasyTextView, and is_supplier_all selects whether the usage range reads all goods or specified
 * goods.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.CouponSupplierBean

class LiveDialogCouponListAdapter : BaseQuickAdapter<CouponSupplierBean.Coupon, MyBaseViewHolder>(R.layout.item_dialog_buy_list_coupon) {

    override fun convert(helper: MyBaseViewHolder, item: CouponSupplierBean.Coupon) {
        helper.getView<EasyTextView>(R.id.etv_coupon_price)
                .icon(item.type_money.toString())
                .build()
        // Only the two ConstansTypeValue cases set the range text; any other value leaves whatever
        // text the recycled holder showed before.
        when (item.is_supplier_all) {
            ConstansTypeValue.TBB_COUPON_TOTAL -> helper.setText(R.id.tv_coupon_usage_range, "全部商品")
            ConstansTypeValue.TBB_COUPON_GOOD -> helper.setText(R.id.tv_coupon_usage_range, "指定商品")
        }
    }
}
