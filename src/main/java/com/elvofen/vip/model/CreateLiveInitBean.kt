/*
 * Models a JSON response in which MainData wraps a status code, a message and a Data payload that
 * fastjson fills from matching keys, and Data can be passed between Android components as a
 * Parcelable.
 */
package com.elvofen.vip.model

import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

class CreateLiveInitBean {

    data class MainData(
        @JSONField(name = "code")
        val code: Int = 0,
        @JSONField(name = "data")
        val data: Data = Data(),
        @JSONField(name = "message")
        val message: String = ""
    )


    /**
     * With no JSONField annotations, the property names serve as the JSON keys; init_live_room is
     * the only mutable field, and rule_text is the only nullable one.
     */
    @Parcelize
    data class Data(
        val is_show_info_card_field: String = "",
        val is_show_password_field: String = "",
        val is_open_rebroadcast: String = "0",
        var init_live_room: String = "0",
        val live_room_lian_mai: String = "0",
        val alert_show_message: String = "",
        val live_room_company: String = "0",
        val cover: String = "",
        val rule_text: String? = null
    ) : Parcelable

}
