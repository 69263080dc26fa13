package com.elvofen.vip.model

/**
 * The "mine" page: who the user is (identity, ConstansTypeValue.TYPE_*), balance, order counts by
 * state, unread messages, and the push-hands invitation page.
 */
class MineVipBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val identity: String = "",
            val user_name: String = "",
            val mobile_phone: String = "",
            val headimg: String = "",
            val chat_id: String = "",
            val user_money: String = "",
            val pushHandsUrl: String = "",
            val await_pay_num: String = "",
            val await_ship_num: String = "",
            val shipped_num: String = "",
            val back_order_num: String = "",
            val unread_news: Int = 0
    )
}
