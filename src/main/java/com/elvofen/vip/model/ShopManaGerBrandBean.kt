/*
 * MainData holds Data, whose brandList of Brand is nullable and defaults to null.
 */
package com.elvofen.vip.model

/**
 * A page of the shop's brands.
 */
class ShopManaGerBrandBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val brandList: List<Brand>? = null
    )

    data class Brand(
            val brand_id: String = "",
            val brand_name: String = "",
            val brand_logo: String = ""
    )
}
