/*
 * MainData wraps status fields around an Obj, whose itemList carries the Item entries; every field
 * has a default, so absent values become empty strings, zero or an empty list.
 */
package com.elvofen.vip.model

// 嘉宾列表model
class LianMaiBean {

    data class MainData(
        val code: String = "",
        val message: String = "",
        val obj: Obj = Obj(),
        val timeCost: Int = 0
    )

    data class Obj(
        val id: String = "",
        val itemList: List<Item> = emptyList(),
        val title: String = "",
        val version: Int = 0
    )

    data class Item(
        val groupId: Int = 0,
        val id: Int = 0,
        val initRoomId: String = "",//用户个人房间id
        val playName: String = "",
        val playerId: String = "",
        val version: Int = 0
    )

}
