package com.elvofen.vip.model

/**
 * The server's time, in seconds.
 */
data class NewTimeBean(
        val data: Data? = null
) {
    data class Data(
            val time: Long = 0
    )
}
