/*
 * Holds a response in which MainData wraps a Data with the room's goods list, on-sale and
 * off-shelf figures kept as strings, and an add url.
 */
package com.elvofen.vip.model

class LiveShopBean {
    data class MainData(
        val data : Data,
        val code : Int,
        val message : String)
    //直播间商品集合
    data class Data(
        val goods_list : List<Goods>,
        val goods_off_shelf : String,
        val goods_on_sale : String,
        val goods_on_sale_sum: String,
        //已下架数量
        val goods_off_shelf_sum: String,
        val add_url : String)
    //直播商品
    data class Goods(
        val ghost_count: Int,
        //商品id
        val goods_id: String,
        //商品名称
        val goods_name: String,
        //商品库内数量
        val goods_number: Int,
        //商品图
        val goods_thumb : String,
        //商品价格
        val shop_price : String,
        //编辑页面url
        val edit_goods : String
    )
}
