/*
 * Response envelope whose data field is a plain string, not an object.
 */
package com.elvofen.vip.model

class RetunBean {

    data class MainData(
        val code: Int,
        val data: String,
        val message: String
    )

}
