package com.elvofen.vip.model

/**
 * A page of the users muted in a live room, paged on the last one's lastId.
 */
class BannedItemBean {
    var code: Int = 0
    var data: List<DataBean>? = null

    class DataBean {
        var user_id: String = ""
        var nick_name: String = ""
        var headimg: String = ""
        var time: String = ""
        var lastId: String? = ""
    }
}
