/*
 * MainData, Data and OrderList nest one order's pay summary. Every amount is a preformatted string
 * that defaults to empty, so none can be summed without parsing.
 */
package com.elvofen.vip.model

/**
 * The order about to be paid, with its amounts formatted for display.
 */
class PayOrderBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val orderList: OrderList = OrderList()
    )

    data class OrderList(
            val order_sn: String = "",
            val formated_goods_amount: String = "",
            val formated_shipping_fee: String = "",
            val formated_surplus: String = "",
            val formated_discount: String = "",
            val formated_tb_money: String = "",
            val formated_bonus: String = "",
            val formated_order_amount: String = ""
    )
}
