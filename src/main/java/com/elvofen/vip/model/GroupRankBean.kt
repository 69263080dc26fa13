/*
 * Nested data classes describe a group ranking reply: MainData wraps a status code and message
 * around one Data, which holds two single GroupRank entries and a list of them.
 */
package com.elvofen.vip.model

class GroupRankBean {
    data  class MainData(
            val code: Int,
            val obj: Data,
            val message: String
    )

    data  class Data(
            val selfGroup: GroupRank,
            val playerGroup: GroupRank,
            val list: ArrayList<GroupRank>


    )

    /**
     * Every field has a default, so GroupRank() with no arguments gives empty strings, zero
     * counts, live false and rank -1.
     */
    data class GroupRank(
            val groupId: String ="",
            // 该公会所属会长的用户ID
            val userId: String ="",
            // 该公会名字
            val groupName: String ="",
            // 该公会所属会长的用户名
            val userName: String ="",
            // 该公会介绍
            val introduction: String="",
            // 该公会所属会长的头像
            val headImage: String="",
            // 该公会首页的访问地址
            val groupHomeUrl: String="",
            // 该公会所属会长的身份
            val identity: String="",
            // 该公会的心钻
            val diamond: Double=0.0,
            // 该公会的人数
            val userCount: Int=0,
            // 表示当前该公会是否在直播
            val live: Boolean=false,
            // 表示当前该公会所处的排名
            val rank: Int=-1


    )

}
