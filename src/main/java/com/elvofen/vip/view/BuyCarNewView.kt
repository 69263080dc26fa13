/*
 * Cart callbacks over ShopCartBean goods: deletions pass a list of goods and one position, while
 * quantity changes pass a single good, the ShopCartThreeChildAdpter showing it, and its positions
 * in both the inner and the outer list.
 */
package com.elvofen.vip.view

import com.elvofen.vip.adapter.ShoppingCartThreeChildAdpter
import com.elvofen.vip.model.ShopCartBean

/**
 * Only editGoodsCount carries an amount, the entered count as an Int; add and reduce pass no
 * amount.
 */
interface BuyCarNewView {
    /**
     * 点击删除失效商品
     */
    fun clikInvalidCommodity(item: List<ShopCartBean.Goods>, adpterItem:Int)
    /**
     * 删除点击回调
     */
    fun clikGoodsDelect(
            item: List<ShopCartBean.Goods>,
            adpterItem:Int
    )

    /**
     * 点击+商品数量
     */
    fun clikGoodsNoAdd(
            item: ShopCartBean.Goods,
            adpter: ShoppingCartThreeChildAdpter,
            adpterItem:Int,//第二级列表位置
            baseAdapterItem:Int//第一级列表位置
    )
    /**
     * 点击-商品数量
     */
    fun clikGoodsNoReduce(
            item: ShopCartBean.Goods,
            adpter: ShoppingCartThreeChildAdpter,
            adpterItem:Int,//第二级列表位置
            baseAdapterItem:Int//第一级列表位置
    )
    /**
     * 输入商品数量
     */
    fun editGoodsCount(
            item: ShopCartBean.Goods,
            adpter: ShoppingCartThreeChildAdpter,
            adpterItem:Int,//第二级列表位置
            baseAdapterItem:Int,//第一级列表位置
            editCount:Int
    )
    ////点击全选
    fun clikCheck()
}
