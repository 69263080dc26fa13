package com.elvofen.vip.model

/**
 * A web page asking to open a live room: liveVideoStatus 1 live, 2 notice, 3 ended.
 */
data class TypeRoomBean(
        val obj: Obj = Obj()
) {
    data class Obj(
            val roomId: String = "",
            val liveVideoStatus: String = ""
    )
}
