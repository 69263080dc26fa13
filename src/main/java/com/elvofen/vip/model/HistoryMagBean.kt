/*
 * Nested data classes model the chat room history reply: MainData wraps a status code and message
 * around a list of Data messages.
 */
package com.elvofen.vip.model

class HistoryMagBean {
    // 聊天室历史信息的返回数据
    data  class  MainData(
            val code: Int,
            val data: List<Data>,
            val message: String
                    )
    /**
     * Only level and moile_phone are nullable.
     */
    data  class Data(
            val headimg: String,
            val message: String,
            val nickname: String,
            val time: Long,
            val user_id: String,
            val is_anchor: String,
            val level:String?,
            val moile_phone:String?
    )
}
