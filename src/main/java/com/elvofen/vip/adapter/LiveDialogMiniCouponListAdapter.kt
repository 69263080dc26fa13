/*
 * Binds each coupon in the nested grid, showing its amount through EasyTextView and a scope title
 * chosen by send_type.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.CouponSupplierBean

class LiveDialogMiniCouponListAdapter : BaseQuickAdapter<CouponSupplierBean.Coupon, MyBaseViewHolder>(R.layout.item_dialog_buy_list_mini_coupon) {
    override fun convert(helper: MyBaseViewHolder, item: CouponSupplierBean.Coupon) {
        helper.getView<EasyTextView>(R.id.etv_coupon_price).icon(item.type_money.toString()).build()

        val send_type = item.send_type
        // Only the two known send types set a title. Any other value leaves the text the recycled
        // view already held, or the layout default.
        if (send_type == ConstansTypeValue.TBB_COUPON_TOTAL) {
            helper.setText(R.id.tv_coupon_supplier_title, "全部商品")
        } else if (send_type == ConstansTypeValue.TBB_COUPON_GOOD) {
            helper.setText(R.id.tv_coupon_supplier_title, "指定商品")
        }
    }
}
