/*
 * Cart callbacks over ShopCartEntity goods that report a single list position; delete and quantity
 * changes also pass the ShopCartSecondChildAdpter holding the good.
 */
package com.elvofen.vip.view

import com.elvofen.vip.adapter.ShoppingCartSecondChildAdpter
import com.elvofen.vip.model.ShopCartEntity

/**
 * Unlike BuyCarNewView, a delete here passes one good, while invalid goods still arrive as a list.
 */
interface BuyCarView {
    //删除点击回调
    fun clikGoodsDelect(
            item: ShopCartEntity.DataBean.GoodsListBean,
            adpter: ShoppingCartSecondChildAdpter,
            adpterItem:Int//列表位置
    )

    //点击+商品数量
    fun clikGoodsNoAdd(
            item: ShopCartEntity.DataBean.GoodsListBean,
        adpter: ShoppingCartSecondChildAdpter,
            adpterItem:Int//列表位置
    )

    //点击-商品数量
    fun clikGoodsNoReduce(
            item: ShopCartEntity.DataBean.GoodsListBean,
            adpter: ShoppingCartSecondChildAdpter,
            adpterItem:Int//列表位置
    )

    //点击全选
    fun clikCheck()

    //点击失效商品
    fun clikInvalidCommodity(
        item: List<ShopCartEntity.DataBean.GoodsListBean>,
        adpterItem:Int//列表位置
    )
}
