/*
 * Models the bound-card list reply: a code next to a nullable list of cards, each with id, bank
 * name, logo, card number and holder name, all empty by default.
 */
package com.elvofen.vip.model

/**
 * The bank cards a store-keeper has bound.
 */
class BankListBean {

    data class MainData(
            val code: Int = 0,
            val data: List<Data>? = null
    )

    data class Data(
            val id: String = "",
            val bank_name: String = "",
            val bank_logo: String = "",
            val card_no: String = "",
            val real_name: String = ""
    )
}
