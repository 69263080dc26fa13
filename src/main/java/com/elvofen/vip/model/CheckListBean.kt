package com.elvofen.vip.model

/**
 * One entry of a list to pick from.
 */
data class CheckListBean(
        val id: Int = 0,
        val name: String = ""
)
