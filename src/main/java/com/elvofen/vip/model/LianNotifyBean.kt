/*
 * MainData wraps a Data payload holding the target user and room ids plus both parties' avatars
 * and nicknames; no field has a default.
 */
package com.elvofen.vip.model

class LianNotifyBean {

    data class MainData(
        val data: Data,
        val code: Int,
        val message: String
    )

    data class Data (
        var to_user_id: String,
        var to_room_id: String,

        var to_headimg: String,
        var to_nick_name: String,

        var from_headimg: String,
        var from_nick_name: String
    )
}
