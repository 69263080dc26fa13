package com.elvofen.vip.model

/**
 * An address the server read from pasted text or an image: name, phone, the areas (names and ids)
 * and the rest of the address.
 */
class AutoIntoBean {

    data class MainData(
            val status: ReturnBean.Status? = null,
            val data: Data? = null
    )

    data class Data(
            val name: String = "",
            val mobile: String = "",
            val province_name: String = "",
            val city_name: String = "",
            val county_name: String = "",
            val province_id: String = "",
            val city_id: String = "",
            val county_id: String = "",
            val detail: String = ""
    )
}
