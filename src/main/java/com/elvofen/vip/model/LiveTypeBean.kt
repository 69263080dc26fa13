package com.elvofen.vip.model

/**
 * Reply of starting a live: where to push (push_server 2 picks the second pusher) and the push url.
 */
class LiveTypeBean {

    data class MainData(
            val code: Int = 0,
            val message: String = "",
            val data: Data = Data()
    )

    data class Data(
            val push_server: Int = 0,
            val publish_url: String = ""
    )
}
