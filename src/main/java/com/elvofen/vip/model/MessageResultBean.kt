package com.elvofen.vip.model

/**
 * Reply of muting a user in the live room; is_cancel "1" means the mute was lifted.
 */
class MessageResultBean {

    data class MainData(
            val code: Int = 0,
            val data: Data = Data()
    )

    data class Data(
            val to_user_id: String = "",
            val is_cancel: String = ""
    )
}
