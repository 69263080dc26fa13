package com.elvofen.vip.model

/**
 * One goods line of the old cart list; isChoosed is the list's own check mark, expired_reason is
 * shown for goods that can no longer be bought.
 */
class ShoppingcartGoodsInfo {
    var rec_id: String = ""
    var goods_id: String = ""
    var goods_name: String = ""
    var goods_thumb: String = ""
    var goods_attr: String = ""
    var goods_price: String = ""
    var goods_number: Int = 0
    var expired_reason: String = ""
    var isChoosed: Boolean = false
}
