package com.elvofen.vip.model

/**
 * A store-keeper's finance rows (one a month).
 */
class OAFinanceBean {

    data class MainData(
            val data: List<Data> = listOf()
    )

    class Data(
            val date: String = "",
            val money: String = "",
            val status: String = ""
    )
}
