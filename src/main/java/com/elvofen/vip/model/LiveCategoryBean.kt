package com.elvofen.vip.model

/**
 * The live categories; a category with children gets a second level. is_delete "0" marks one in use.
 */
class LiveCategoryBean {

    data class MainData(
            val code: Int = 0,
            val data: ArrayList<Category>? = null
    )

    data class Category(
            val id: Int = 0,
            val name: String = "",
            val is_delete: String = "0",
            val is_set: Int = 0,
            val child: ArrayList<Child>? = null
    )

    data class Child(
            val id: Int = 0,
            val name: String = "",
            val icon: String = ""
    )

    companion object {
        /**
         * A category as an entry of a check list.
         */
        fun toCheckList(category: Category): CheckListBean {
            return CheckListBean(category.id, category.name)
        }
    }
}
