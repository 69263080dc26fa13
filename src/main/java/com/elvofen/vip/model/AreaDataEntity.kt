package com.elvofen.vip.model

/**
 * The area tree for the address picker: each area with its child areas.
 */
data class AreaDataEntity(
        val data: List<Area>? = null
) {
    data class Area(
            val id: String = "",
            val name: String = "",
            val child: List<Area>? = null
    )
}
