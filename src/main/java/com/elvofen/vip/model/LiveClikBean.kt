package com.elvofen.vip.model

/**
 * Reply of an anchor's action in the live room (close, set manager ...): data is the text to show.
 */
data class LiveClikBean(
        val code: Int = 0,
        val message: String = "",
        val data: String = ""
)
