package com.elvofen.vip.model

/**
 * One image of a goods' detail, with its size in pixels (0 when unknown).
 */
data class GoodsDescArray(
        val url: String = "",
        val width: Int = 0,
        val height: Int = 0
)
