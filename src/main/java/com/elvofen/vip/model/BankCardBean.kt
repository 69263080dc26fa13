package com.elvofen.vip.model

/**
 * The banks a card can be opened at.
 */
class BankCardBean {

    data class MainData(
            val data: List<Data>? = null
    )

    data class Data(
            val bank_id: String = "",
            val name: String = ""
    )
}
