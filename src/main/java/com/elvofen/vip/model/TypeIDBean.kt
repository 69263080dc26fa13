package com.elvofen.vip.model

/**
 * A web page naming something by id (goods, order, anchor, shop).
 */
data class TypeIDBean(
        val id: String = ""
)
