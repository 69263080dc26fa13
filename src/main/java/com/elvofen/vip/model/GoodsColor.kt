package com.elvofen.vip.model

/**
 * A colour spec as the goods save call takes it (goods_color).
 */
class GoodsColor {
    var attr_value: String = ""
    var attr_price: String = ""
    var attr_img: String = ""
}
