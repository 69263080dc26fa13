/*
 * Binds each supplier coupon to a dialog row: the face value drawn into an EasyTextView icon, the
 * remaining count, the name, a usage tip, the validity range, and a check mark shown only when the
 * coupon is selected.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.model.CouponSupplierBean

class SendCouponListAdapter : BaseQuickAdapter<CouponSupplierBean.Coupon, MyBaseViewHolder>(R.layout.item_dialog_coupon_list) {
    override fun convert(helper: MyBaseViewHolder, item: CouponSupplierBean.Coupon) {

        helper.getView<EasyTextView>(R.id.etv_coupon_price)
            .icon("${item.type_money}")
            .build()

        helper.setText(R.id.tv_shenyu, "剩余${item.end_num}")
            .setText(R.id.tv_name_coupon, "${item.type_name}")

        // 0 shows the minimum amount for specified goods and 1 the threshold for all goods; any
        // other value sets no tip text.
        when (item.is_supplier_all()) {
            0 -> {
                helper.setText(R.id.tv_coupon_tip, "指定商品${item.min_goods_amount}可用")
            }
            1 -> {
                helper.setText(R.id.tv_coupon_tip, "全部商品满${item.min_goods_amount}可用")
            }
        }

        helper.setText(R.id.tv_red_record_time, "${item.use_start_date} - ${item.use_end_date}")

        if (item.is_selection()) {
            helper.setVisible(R.id.img_check, true)
        } else helper.setVisible(R.id.img_check, false)
    }

}
