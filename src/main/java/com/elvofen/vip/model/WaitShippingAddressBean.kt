package com.elvofen.vip.model

import java.io.Serializable

/**
 * An order's address and parcel, handed to the logistics and shipping screens; delivery_id names
 * the delivery being changed.
 */
class WaitShippingAddressBean : Serializable {
    var address: String? = ""
    var consignee: String? = ""
    var mobile: String? = ""
    var shipping_name: String? = ""
    var shipping_no: String? = ""
    var delivery_id: String? = ""
}
