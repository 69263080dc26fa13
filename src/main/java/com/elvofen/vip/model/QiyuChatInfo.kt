package com.elvofen.vip.model

/**
 * Who answers a customer-service chat: name and avatar shown, and the service group (-1: none).
 */
data class QiyuChatInfo(
        val chat_name: String = "",
        val chat_img: String = "",
        val chat_group: Long = -1
)
