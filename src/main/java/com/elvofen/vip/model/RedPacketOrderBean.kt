/*
 * Response envelope whose Data payload maps snake_case JSON keys onto camelCase properties through
 * fastjson JSONField names.
 */
package com.elvofen.vip.model

import com.alibaba.fastjson.annotation.JSONField

class RedPacketOrderBean {

    data class MainData(
        val code: Int,
        val data: Data,
        val message: String
    )

    /**
     * Each JSONField name must match the incoming key exactly, so renaming a Kotlin property here
     * keeps the JSON mapping intact.
     */
    data class Data(
        @JSONField(name = "order_id")
        var orderId: String,
        @JSONField(name = "price")
        var price: Double,
        @JSONField(name = "num")
        var num: Int,
        @JSONField(name = "room_id")
        var roomId: String,
        @JSONField(name = "group_id")
        var groupId: String,
        @JSONField(name = "user_id")
        var userId: String
    )

}
