package com.elvofen.vip.model

/**
 * Reply of adding to or counting the cart: cart_number is the number of goods in it.
 */
class ShopingCarBean {

    data class MainData(
            val code: Int = 0,
            val message: String = "",
            val data: Data = Data()
    )

    data class Data(
            val cart_number: Int = 0
    )
}
