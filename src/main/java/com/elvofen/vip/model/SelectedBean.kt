package com.elvofen.vip.model

/**
 * The goods of a theme.
 */
class SelectedBean {

    data class GoodsInfo(
            val goods_name: String = "",
            val goods_thumb: String = ""
    )
}
