package com.elvofen.vip.model

/**
 * A page of the user's messages, paged on the last push_id.
 */
class NewMessageBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val list: List<Message> = listOf()
    )

    data class Message(
            val push_title: String = "",
            val time: String = "",
            val push_content: String = "",
            val img: String = "",
            val push_id: String = ""
    )
}
