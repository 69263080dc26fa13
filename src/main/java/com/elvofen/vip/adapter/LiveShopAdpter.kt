package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.LiveShopBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 直播商品: one goods of the supplier (picture, name, price, stock) with preview, edit, shelf and
 * delete buttons. shelf is the tab shown: 0 on sale, 1 off the shelf.
 */
class LiveShopAdpter : BaseQuickAdapter<LiveShopBean.Goods, MyBaseViewHolder>(R.layout.item_live_shop), ConstantIntValue {

    var strUtils: StringUtils = StringUtils()
    private var shelf = 0
    private var isOn = true

    fun setShelf(shelf: Int) {
        this.shelf = shelf
    }

    fun getItemtypeShelf(): Int {
        return shelf
    }

    /** isOn: the on-sale tab is shown. */
    fun setType(isOn: Boolean) {
        this.isOn = isOn
    }

    override fun convert(helper: MyBaseViewHolder, item: LiveShopBean.Goods) {
        helper.setImage(R.id.iv_goods_img, item.goods_thumb, mContext, 4)
        helper.setText(R.id.tv_goods_name, item.goods_name)
                .setText(R.id.tv_goods_price, strUtils.changNewPricesize("¥" + item.shop_price))
                .setText(R.id.tv_goods_stock, "库存 " + item.goods_number)
        helper.setText(R.id.tv_undercarriage, if (shelf == INT_ZREO) "下架" else "上架")
        // Goods are deleted from the off-shelf tab only.
        helper.setGone(R.id.layout_detele, !isOn)
        helper.addOnClickListener(R.id.layout_eye)
                .addOnClickListener(R.id.layout_edt)
                .addOnClickListener(R.id.layout_undercarriage)
                .addOnClickListener(R.id.layout_detele)
    }
}
