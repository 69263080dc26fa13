package com.elvofen.vip.model

/**
 * A web page's copy request: text goes to the clipboard.
 */
data class DataBean(
        val text: String = ""
)
