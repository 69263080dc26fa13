/*
 * Status block of error_code, error_desc and succeed; Status is Serializable, but MainData is not.
 */
package com.elvofen.vip.model

import java.io.Serializable

class ReturnBean {

    data class MainData(
        var status: Status
    )

    data class Status(
        var error_code: String,
        var error_desc: String,
        var succeed: Int
    ) : Serializable

}
