package com.elvofen.vip.model

import java.io.Serializable

/**
 * The category tree of the category screen: left column (Data, with its active/normal icons) and
 * its children. ischecked is the left column's own pick.
 */
class CategorySearchBean {

    data class MainData(
            val data: List<Data> = listOf()
    )

    data class Data(
            val name: String = "",
            val active: String = "",
            val normal: String = "",
            val children: List<Children> = listOf(),
            var ischecked: Boolean = false
    ) : Serializable

    data class Children(
            val name: String = "",
            val cat_id: String = "",
            val cat_ico: String = ""
    ) : Serializable
}
