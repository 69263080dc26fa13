/*
 * Plain immutable values with no logic: MainData wraps a numeric code, a message and a list of
 * Data entries.
 */
package com.elvofen.vip.model

class PlayerListBean {
    data class MainData(
        val code: Int,
        val data: List<Data>,
        val message: String
    )

    /**
     * Every field is a non-null val, so each entry must supply all of them. The content field is
     * typed Any and needs a cast before use.
     */
    data class Data(
        val content: Any,
        val cover: String,
        val createTime: Int,
        val create_time: Int,
        val direction: Int,
        val gId: String,
        val id: Int,
        val isBuy: Boolean,
        val maxMemberNum: Int,
        val mediaFormat: Int,
        val memberNum: Int,
        val praise: Int,
        val price: String,
        val publish_url: String,
        val shareCover: String,
        val state: Int,
        val streamId: String,
        val title: String,
        val uId: Int,
        val userId: Int,
        val userName: String,
        val userPortrait: String,
        val init_room_id: String
    )
}
