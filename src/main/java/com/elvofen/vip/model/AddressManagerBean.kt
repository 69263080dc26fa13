/*
 * Holds the address list reply: Data pairs the default address id with the list, whose entries
 * carry address_id to match it. addressList may be null. Only Address is Serializable.
 */
package com.elvofen.vip.model

import java.io.Serializable

/**
 * The user's addresses and which one is the default.
 */
class AddressManagerBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val default_address_id: String = "",
            val addressList: List<Address>? = null
    )

    data class Address(
            val consignee: String = "",
            val mobile: String = "",
            val address: String = "",
            val address_id: String = ""
    ) : Serializable
}
