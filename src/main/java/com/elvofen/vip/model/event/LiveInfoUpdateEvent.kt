/*
 * Plain holder of five nullable strings, each settable through the constructor or by assignment
 * afterwards.
 */
package com.elvofen.vip.model.event

class LiveInfoUpdateEvent(
    var steamId: String? = "",
    var userId: String? = "",
    //    封面
    var cover: String? = "",
    //    标题
    var roomName: String? = "",
    //    开播昵称
    var userName: String? = ""
)
