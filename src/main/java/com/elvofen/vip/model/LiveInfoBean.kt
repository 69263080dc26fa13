/*
 * MainData wraps a code, a message and Data. Data nests the room, a nullable owner, the goods
 * images, the group id, the follow flag and the counts; every field has a default.
 */
package com.elvofen.vip.model

/**
 * A live room's notice: the room (start_time in seconds), its anchor, its goods and the counts.
 */
class LiveInfoBean {

    data class MainData(
            val code: Int = 0,
            val message: String = "",
            val data: Data = Data()
    )

    /**
     * owner is the only nullable field here, so readers must handle a missing owner; praise_count
     * is text while member_num is an int.
     */
    data class Data(
            val room_info: RoomInfo = RoomInfo(),
            val owner: Owner? = null,
            val goods: List<Good> = listOf(),
            val group_id: String = "",
            val is_follow: Boolean = false,
            val member_num: Int = 0,
            val praise_count: String = "",
            val url: String = ""
    )

    data class RoomInfo(
            val id: String = "",
            val streamId: String = "",
            val title: String = "",
            val cover: String = "",
            val start_time: Int = 0
    )

    data class Owner(
            val owner_id: String = "",
            val user_name: String = "",
            val headimg: String = ""
    )

    data class Good(
            val goods_img: String = ""
    )
}
