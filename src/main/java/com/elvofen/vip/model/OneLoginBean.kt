package com.elvofen.vip.model

/**
 * Reply of the one-click login: is_register 1 means the phone has an account; otherwise
 * tbb_code and user_phone go on to the bind screen.
 */
class OneLoginBean {

    data class MainData(
            val code: Int = 0,
            val message: String = "",
            val data: Data = Data()
    )

    data class Data(
            val is_register: Int = 0,
            val tbb_code: String = "",
            val user_phone: String = ""
    )
}
