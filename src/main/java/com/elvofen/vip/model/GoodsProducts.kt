package com.elvofen.vip.model

/**
 * A product's stock as the goods save call takes it (products).
 */
class GoodsProducts {
    var attr_value: String = ""
    var product_number: Int = 0
}
