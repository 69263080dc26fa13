/*
 * Category search response: MainData pairs a list of Data entries, each with string ids, with a
 * ReturnBean.Status.
 */
package com.elvofen.vip.model

class ShopCategorySerchBean {

    data class MainData(
        val `data`: List<Data>,
        val status: ReturnBean.Status
    )

    data class Data(
        val cat_id: String,
        val cat_name: String,
        val parent_id: String
    )
}
