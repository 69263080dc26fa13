package com.elvofen.vip.model

/**
 * The inviting shop: its owner's user id, phone and shop name.
 */
class ChangeInviationBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val user_id: String = "",
            val mobile_phone: String = "",
            val shop_name: String = ""
    )
}
