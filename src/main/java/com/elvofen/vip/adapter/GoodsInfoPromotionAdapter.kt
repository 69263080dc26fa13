/*
 * Binds one promotion: a type tag from act_type, its name, and a description whose visibility,
 * like the arrow's angle, follows isInfoShare.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 商品详情 - 促销: one promotion (type tag and summary); the arrow opens or closes its details
 * (isInfoShare).
 */
class GoodsInfoPromotionAdapter :
    BaseQuickAdapter<GoodsInfoNewBean.Manjian, MyBaseViewHolder>(R.layout.item_goods_info_promotion) {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: GoodsInfoNewBean.Manjian) {
        helper.setText(R.id.tv_promotion_tag, strUtils.getActType(item.act_type))
                .setText(R.id.tv_promotion_name, item.show_name)
                .setText(R.id.tv_promotion_desc, item.act_name)
        // Open shows the description and turns the arrow 90 degrees; closed hides the description
        // and resets the angle, so a recycled row never keeps the old rotation.
        helper.setGone(R.id.tv_promotion_desc, item.isInfoShare)
        helper.getView<android.view.View>(R.id.iv_right).rotation = if (item.isInfoShare) 90f else 0f
        helper.addOnClickListener(R.id.iv_right)
    }
}
