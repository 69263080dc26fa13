/*
 * Nested data classes model a balance reply: MainData pairs Data with a ReturnBean.Status, and
 * Data holds change records plus MoneyInfo.
 */
package com.elvofen.vip.model

//余额
class CurrenBalanceBean {
    data class MainData(var data:CurrenBalanceBean.Data,var status: ReturnBean.Status)
    data class Data(var record_list:ArrayList<CurrenBalanceBean.Record>, var money_info: MoneyInfo)
    data class Record(var change_desc: String, var change_time: String, var change_type: String, var user_money: String, var frozen_money: String)
    /**
     * Money amounts stay strings; only service_charge is a Double.
     */
    data class MoneyInfo(var user_money: String, var frozen_money: String, var service_charge: Double)
}
