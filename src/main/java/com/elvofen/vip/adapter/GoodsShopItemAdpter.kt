/*
 * Binds a shop's top goods tile: the original image, the name and a ¥ sale price.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.TopGood
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 商品详情: the shop's top goods, one column each (picture, name, sale price).
 */
class GoodsShopItemAdpter : BaseQuickAdapter<TopGood, MyBaseViewHolder>(R.layout.item_goods_shop_item) {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: TopGood) {
        helper.setImage(R.id.iv_shop_goods, item.original_img, mContext, 2)
        // getSalesPrice receives the promotion price first and the shop price second, and its
        // result gets the ¥ prefix before size formatting.
        helper.setText(R.id.tv_shop_goods_name, item.goods_name)
                .setText(R.id.tv_shop_goods_price, strUtils.changNewPricesize("¥" + strUtils.getSalesPrice(item.promote_price, item.shop_price)))
    }
}
