package com.elvofen.vip.model

import java.io.Serializable

/**
 * A goods picked for a new material.
 */
class TopicAddGoodSerchBean {

    data class Data(
            val name: String = "",
            val img: String = "",
            val goods_id: String = ""
    ) : Serializable
}
