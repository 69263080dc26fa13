package com.elvofen.vip.model

/**
 * Reply of the chat filter: data.message is the text to send, as filtered by the server.
 */
class MessageFiltBean {

    data class MainData(
            val code: Int = 0,
            val data: Data = Data()
    )

    data class Data(
            val message: String = ""
    )
}
