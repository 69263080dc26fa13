package com.elvofen.vip.model

/**
 * The school's home: banners and the course groups with their articles.
 */
class SchoolHomeBean {

    data class MainData(
            val data: Data? = null
    )

    data class Data(
            val banner: List<BannerAd> = listOf(),
            val group: MutableList<SchoolGroup> = mutableListOf()
    )

    data class SchoolGroup(
            val id: Int = 0,
            val name: String = "",
            val article: List<CourseBean.Course> = listOf()
    )
}
