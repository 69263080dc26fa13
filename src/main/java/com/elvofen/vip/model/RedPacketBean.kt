/*
 * Response envelope with a code, a message, and a payload of luck_left_count, is_share and money.
 */
package com.elvofen.vip.model

class RedPacketBean {

    data class MainData(
        val code: Int,
        val data: Data,
        val message: String
    )

    data class Data(
        var luck_left_count: Int,
        var is_share: Boolean,
        var money: Double
    )

}
