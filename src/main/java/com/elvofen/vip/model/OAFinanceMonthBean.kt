package com.elvofen.vip.model

/**
 * A store-keeper's finance rows of one month.
 */
class OAFinanceMonthBean {

    data class MainData(
            val data: List<Data> = listOf()
    )

    class Data(
            val title: String = "",
            val time: String = "",
            val money: String = ""
    )
}
