/*
 * Holds a response made of a status code, a message and a nested Data record with share titles,
 * images, a mini-program path and a room cover.
 */
package com.elvofen.vip.model

class LiveShareBean {
    data class MainData(
        val code : Int,
        val data : Data,
        val message : String)
    /**
     * Only level has a default, so it may be left out when built.
     */
    data class Data(
        val mini_path : String,
        val pic_url : String,
        val share_title : String,
        val share_detail : String,
        val miniapp_app_or_id : String,
        val share_pic_url : String,
        val room_cover : String,
        val level: String = ""
    )
}
