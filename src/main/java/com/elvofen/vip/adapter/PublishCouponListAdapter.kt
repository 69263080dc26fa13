/*
 * Binds coupon rows from item_publish_coupon and styles the whole list as invalid or valid by the
 * couponType given at construction, not item by item. Clicks on the add and delete controls are
 * registered as child clicks for the adapter's child click listener to handle.
 */
package com.elvofen.vip.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.CouponSupplierBean

/**
 * @describe: 发布优惠券列表
 */
class PublishCouponListAdapter(var context: Context, var couponType: Int)
    : BaseQuickAdapter<CouponSupplierBean.Coupon, MyBaseViewHolder>(R.layout.item_publish_coupon) {
    override fun convert(helper: MyBaseViewHolder, item: CouponSupplierBean.Coupon) {
        // Invalid lists hide tv_add_num (setGone with false) and register no click on it. Valid
        // lists show it and register it.
        if (couponType == ConstansTypeValue.TBB_COUPON_INVAILD) {
            //无效优惠券
            helper.setBackgroundRes(R.id.content, R.mipmap.item_invalid_pubulish_coupon)
            helper.setGone(R.id.tv_add_num, false)
        } else {
            helper.setBackgroundRes(R.id.content, R.mipmap.item_valid_pubulish_coupon)
            //有效优惠券
            helper.setGone(R.id.tv_add_num, true)
            helper.addOnClickListener(R.id.tv_add_num)
        }
        helper.addOnClickListener(R.id.tv_right_delete)
        val tvCouponMoney = helper.getView<EasyTextView>(R.id.tv_coupon_money)
        val tvCouponLeft = helper.getView<EasyTextView>(R.id.tv_coupon_left)
        val tvCouponGive = helper.getView<EasyTextView>(R.id.tv_coupon_give)
        val tvCouponUsed = helper.getView<EasyTextView>(R.id.tv_coupon_used)

        // Each count gets a leading space before it goes to the EasyTextView builder.
        tvCouponMoney.icon(" " + item.type_money).build()
        tvCouponLeft.icon(" " + item.shenyu_num).build()
        tvCouponGive.icon(" " + item.receive_num).build()
        tvCouponUsed.icon(" " + item.used_num).build()

        helper.setText(R.id.tv_coupon_dikou, item.type_name.toString())
        helper.setText(R.id.tv_coupon_good_name, item.goods_name.toString())
        // Values are joined as they arrive, so a min_goods_amount of 100 reads 满100元可用.
        helper.setText(R.id.tv_coupon_tip_one, "满" + item.min_goods_amount + "元可用")
        helper.setText(R.id.tv_coupon_tip_two, "每人限领" + item.user_bonus_max + "张")
        helper.setText(R.id.tv_coupon_date, item.use_start_date + " - " + item.use_end_date)
    }
}
