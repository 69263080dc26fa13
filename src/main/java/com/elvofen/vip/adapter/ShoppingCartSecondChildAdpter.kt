/*
 * Binds one cart goods row: convert fills the picture, name, spec, price and number, then hands
 * taps on delete, add and reduce to the BuyCarView given to setOnClik. Each tap passes the row's
 * item, this adapter and the item's index in the data list, so the receiver can act on both the
 * data and this adapter. Before setOnClik runs, buyCarview is null and the taps do nothing.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.ShopCartEntity
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.view.BuyCarView

/**
 * 购物车 (single-level list): one cart goods (picture, name, spec, price, number) with delete and
 * the number buttons, which go to the BuyCarView.
 */
class ShoppingCartSecondChildAdpter : BaseQuickAdapter<ShopCartEntity.DataBean.GoodsListBean, MyBaseViewHolder>(R.layout.item_shoppingcart_second_child) {

    var strUtils: StringUtils = StringUtils()
    var buyCarview: BuyCarView? = null

    fun setOnClik(buyCarview: BuyCarView) {
        this.buyCarview = buyCarview
    }

    override fun convert(helper: MyBaseViewHolder, item: ShopCartEntity.DataBean.GoodsListBean) {
        helper.setImage(R.id.iv_cart_goods_img, item.goods_thumb, mContext, 4)
        helper.setText(R.id.tv_cart_goods_name, item.goods_name)
                .setText(R.id.tv_cart_goods_attr, item.goods_attr)
                .setText(R.id.tv_cart_goods_price, strUtils.changNewPricesize("¥" + item.goods_price))
                .setText(R.id.tv_cart_goods_number, item.goods_number)
        // Layout position minus the header count is the data index, e.g. layout position 3 with
        // one header gives 2; it is read once per bind and captured by all three listeners.
        val position = helper.layoutPosition - headerLayoutCount
        helper.getView<android.view.View>(R.id.tv_cart_goods_delete).setOnClickListener {
            buyCarview?.clikGoodsDelect(item, this, position)
        }
        helper.getView<android.view.View>(R.id.tv_cart_goods_add).setOnClickListener {
            buyCarview?.clikGoodsNoAdd(item, this, position)
        }
        helper.getView<android.view.View>(R.id.tv_cart_goods_reduce).setOnClickListener {
            buyCarview?.clikGoodsNoReduce(item, this, position)
        }
    }
}
