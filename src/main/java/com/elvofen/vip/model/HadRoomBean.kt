package com.elvofen.vip.model

/**
 * The user's live in progress, if any: streamId "0" means none; init_room_id other than "0" marks
 * a relay of that room.
 */
class HadRoomBean {
    var data: Data = Data()

    class Data {
        var streamId: String = ""
        var init_room_id: String? = null
        var push_server: Int = 0
        var publish_url: String = ""
    }
}
