package com.elvofen.vip.model

/**
 * Reply of creating a live room: its streamId.
 */
class CreateLiveBean {

    data class MainData(
            val code: Int = 0,
            val message: String = "",
            val data: Data = Data()
    )

    data class Data(
            val streamId: String = ""
    )
}
