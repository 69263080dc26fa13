/*
 * Models a list response: MainData wraps a code, a message and a list of Data entries, each of
 * which may hold a nested PullBean. Data and PullBean are Parcelable through @Parcelize, which
 * generates parceling from their constructor properties.
 */
package com.elvofen.vip.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Has no members of its own and only groups the nested classes.
 */
class PlayLiveListBean {
    data class MainData(val code: String,
                        var data: ArrayList<Data>,
                        val message: String)

    @Parcelize
    data class Data(var index: Int = 0,
                    var cover: String = "",
                    var createTime: String = "",
                    var gId: String = "",
                    var id: String = "",
                    var is_stopped: String = "",
                    var lastId: String = "",
                    var maxMemberNum: String = "",
                    var mediaFormat: String = "",
                    var memberNum: String = "",
                    var now_time: String = "",
                    var praise: String = "",
                    var start_time: String = "",
                    var streamId: String = "",
                    var title: String = "",
                    var uId: String = "",
                    var userId: String = "",
                    var userName: String = "",
                    var userPortrait: String = "",
                    var isCurrent: Boolean = false,
                    var pull: PullBean? = null) : Parcelable

    /**
     * Both fields default to an empty string but also accept null.
     */
    @Parcelize
    data class PullBean(var url: String? = "", var audio_url: String? = "") : Parcelable
}
