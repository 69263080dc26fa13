/*
 * Models the goods-list response: MainData holds a code, a message and Data, which carries untyped
 * categories and a list of Product entries.
 */
package com.elvofen.vip.model

import java.io.Serializable

class ChooseGoodsBean{
    data class MainData(
        val code: Int,
        val data: Data,
        val message: String
    )

    data class Data(
        val categories: ArrayList<Any>,
        val products: ArrayList<Product>
    )

    /**
     * Serializable; isSelection, reboardPrice, isOwner and isExplain are var, so they can change
     * after creation, and reboardPrice defaults to 0.0.
     */
    data class Product(
        val pCountry: String,
        val pId: String,
        val special_type: Int,
        val pImage: String,
        val pInventory: Int,
        val pIsChinaStock: Int,
        //1在售，0停售
        val pIsOnSale: Int,
        val pName: String,
        val pPrice: String,
        val pUnit: String,
        var isSelection: Boolean,
        var reboardPrice:Double = 0.0,
        var isOwner: Boolean,
        var isExplain: Boolean
    ) : Serializable

}
