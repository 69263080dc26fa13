package com.elvofen.vip.model

/**
 * One row of a goods' specs: the spec (attr_value, "colour/size"), its price, image and stock, and
 * the ids of the colour attribute and the product it maps to.
 */
class ItemSpecBean {
    var attr_value: String = ""
    var attr_price: String = ""
    var attr_img: String = ""
    var goods_attr_id: String = ""
    var product_id: String = ""
    var product_number: Int = 0
}
