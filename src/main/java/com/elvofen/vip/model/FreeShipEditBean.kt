package com.elvofen.vip.model

/**
 * A free-shipping template being edited: its name, how the free amount counts (fee_compute_mode
 * "by_money" or "by_number") and its rows (region ids, their names, the free amount).
 */
class FreeShipEditBean {

    data class MainData(
            val code: Int = 0,
            val data: Data = Data()
    )

    data class Data(
            val shipping_area_info: ShippingAreaInfo = ShippingAreaInfo(),
            val regions_list: List<Region> = listOf()
    )

    data class ShippingAreaInfo(
            val shipping_area_name: String = "",
            val fee_compute_mode: String = ""
    )

    data class Region(
            val region_id: String = "",
            val region_name: List<String>? = null,
            val free_term: String = ""
    )
}
