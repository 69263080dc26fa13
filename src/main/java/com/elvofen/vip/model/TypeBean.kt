package com.elvofen.vip.model

/**
 * A call from a web page to the app: type names the action, obj carries its data as sent.
 */
data class TypeBean(
        val type: String = "",
        val obj: Any = ""
)
