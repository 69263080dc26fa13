package com.elvofen.vip.model

/**
 * The school's courses. is_buy 1 marks a bought course; price 0.0 is free; url is the course page.
 */
class CourseBean {

    data class MainData(
            val data: List<Course> = listOf()
    )

    data class Course(
            val title: String = "",
            val title_img: String = "",
            val price: Double = 0.0,
            val is_buy: Int = 0,
            val url: String = "",
            val lastId: String = ""
    )
}
