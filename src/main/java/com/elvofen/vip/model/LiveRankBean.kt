/*
 * Models a live ranking response for fastjson: MainData holds the result code, message, time cost
 * and a Data payload, which holds city, rank and a list of RankTitle entries. Because every
 * constructor parameter has a default, Kotlin gives each class a no-argument constructor.
 */
package com.elvofen.vip.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * Has no members of its own and only groups the nested classes, which are referenced as
 * LiveRankBean.MainData, LiveRankBean.Data and LiveRankBean.RankTitle.
 */
class LiveRankBean {

    /** 数据 **/
    data class Data(
        @JSONField(name = "city")//排名地址
        val city: String? = "",

        @JSONField(name = "rownum")//排名
        val rownum: String? = "",

        @JSONField(name = "autoType")
        val autoType: Int = 0,

        @JSONField(name = "rowNumTitle")//标题
        val rowNumTitle: String? = "",

        @JSONField(name = "title")//标题
        val title: ArrayList<RankTitle>? = ArrayList()
    )

    /** 排名标题 **/
    data class RankTitle(
        @JSONField(name = "name")//标题名字
        val name: String? = "",

        @JSONField(name = "type")
        val type: Int = 0

    )

    /** 排名列表实体 **/
    data class MainData(
        @JSONField(name = "code")//请求结果
        val code: String = "",

        @JSONField(name = "data")//数据
        val data: Data? = Data(),

        @JSONField(name = "message")//消息
        val message: String = "",

        @JSONField(name = "timeCost")//时间
        val timeCost: Int = 0
    )
}
