package com.elvofen.vip.model

/**
 * A supplier's money: balances and a page of records (money_list, paged on the last id).
 * result_money is signed ("-12.00" is money out).
 */
class RecordSupplierShopBean {

    data class MainData(
            val code: Int = 0,
            val data: Data = Data()
    )

    data class Data(
            val supplier_money: String = "",
            val frozen_money: String? = null,
            val settled_money: String? = null,
            val status: String = "",
            val money_list: MutableList<Money> = mutableListOf()
    )

    data class Money(
            val id: String = "",
            val order_id: String = "",
            val title: String = "",
            val add_time: String = "",
            val result_money: String = "",
            val texts: String = ""
    )
}
