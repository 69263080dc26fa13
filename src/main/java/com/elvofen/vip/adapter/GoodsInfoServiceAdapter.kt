package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.GoodsInfoNewBean

/**
 * 商品详情 - 服务说明: one service of the goods (name and what it means).
 */
class GoodsInfoServiceAdapter :
    BaseQuickAdapter<GoodsInfoNewBean.GoodsServiceBean, MyBaseViewHolder>(R.layout.item_goods_info_service) {

    override fun convert(helper: MyBaseViewHolder, item: GoodsInfoNewBean.GoodsServiceBean) {
        helper.setText(R.id.tv_service_name, item.name)
                .setText(R.id.tv_service_desc, item.desc)
    }
}
