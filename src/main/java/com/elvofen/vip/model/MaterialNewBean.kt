/*
 * MaiData wraps a code and Data, whose material list defaults to empty.
 */
package com.elvofen.vip.model

/**
 * A goods' share materials.
 */
class MaterialNewBean {

    data class MaiData(
            val code: Int = 0,
            val data: Data = Data()
    )

    data class Data(
            val material: List<Material> = listOf()
    )
}
