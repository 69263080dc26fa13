package com.elvofen.vip.model

/**
 * A fare template being edited: its name, the free-shipping regions (check 1) and the paid rows
 * (field_new, one entry per region, grouped by type_key).
 */
class EditFareBean {

    data class MainData(
            val code: Int = 0,
            val data: Data = Data()
    )

    data class Data(
            val shipping_area_info: ShippingAreaInfo? = null,
            val regions: Map<String, Region?>? = null,
            val field_new: List<FieldNew>? = null
    )

    data class ShippingAreaInfo(
            val shipping_area_name: String = ""
    )

    data class Region(
            val region_id: String = "",
            val region_name: String = "",
            val check: Int = 0
    )

    data class FieldNew(
            val type_key: String? = null,
            val region_id: String = "",
            val region_name: RegionName? = null,
            val item_fee: String = "",
            val step_fee: String = "",
            val free_money: String = ""
    )

    data class RegionName(
            val region_name: String = ""
    )
}
