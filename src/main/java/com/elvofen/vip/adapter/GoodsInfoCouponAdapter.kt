/*
 * Binds a goods coupon: the formatted amount, the name and the use time. Its claim button is
 * relabelled and disabled once the coupon is claimed, and taps reach the owner as child clicks.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 商品详情 - 优惠券: one coupon of the goods (amount, name, time) with its claim button.
 */
class GoodsInfoCouponAdapter :
    BaseQuickAdapter<GoodsInfoNewBean.BONUS_INFO_ITEM, MyBaseViewHolder>(R.layout.item_goods_info_coupon) {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: GoodsInfoNewBean.BONUS_INFO_ITEM) {
        helper.setText(R.id.tv_coupon_price, strUtils.changPricesizeOther("¥" + item.type_money))
                .setText(R.id.tv_coupon_name, item.show_name)
                .setText(R.id.tv_coupon_time, item.use_time)
        // "1": already claimed.
        val isHave = "1" == item.is_have
        helper.setText(R.id.tv_ishave, if (isHave) "已领取" else "立即领取")
        // Any is_have other than "1", including null, leaves the button enabled.
        helper.setEnabled(R.id.tv_ishave, !isHave)
        helper.addOnClickListener(R.id.tv_ishave)
    }
}
