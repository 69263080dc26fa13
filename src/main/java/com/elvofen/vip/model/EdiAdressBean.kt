package com.elvofen.vip.model

/**
 * A stored address being edited: consignee, phone, the areas (ids and names), the rest of the
 * address, and the user's default address id.
 */
class EdiAdressBean {

    data class MainData(
            val status: ReturnBean.Status? = null,
            val data: Data? = null
    )

    data class Data(
            val address_id: String = "",
            val default_address_id: String = "",
            val consignee: String = "",
            val mobile: String = "",
            val province: String = "",
            val city: String = "",
            val district: String = "",
            val province_name: String = "",
            val city_name: String = "",
            val district_name: String = "",
            val address: String = ""
    )
}
