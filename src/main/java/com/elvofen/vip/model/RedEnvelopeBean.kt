/*
 * Holds a reply whose data is untyped Any? and defaults to null.
 */
package com.elvofen.vip.model

class RedEnvelopeBean {

    data class MainData(
            val data: Any? = null
    )
}
