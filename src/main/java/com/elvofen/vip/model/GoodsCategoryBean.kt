package com.elvofen.vip.model

/**
 * The goods categories to pick from; isChecked is the list's own pick.
 */
class GoodsCategoryBean {

    data class MainData(
            val code: Int = 0,
            val data: List<Data> = listOf()
    )

    data class Data(
            val cat_id: String = "",
            val cat_name: String = "",
            var isChecked: Boolean = false
    )
}
