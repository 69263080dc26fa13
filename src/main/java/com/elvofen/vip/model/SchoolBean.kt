package com.elvofen.vip.model

/**
 * The school's home: banners (image and link) and the course groups.
 */
class SchoolBean {

    data class MainData(
            val data: Data? = null
    )

    data class Data(
            val banner: List<Banner> = listOf(),
            val group: List<Group> = listOf()
    )

    data class Banner(
            val img: String = "",
            val url: String = ""
    )

    data class Group(
            val id: Int = 0,
            val name: String = "",
            val logo: String = "",
            val count: String = ""
    )
}
