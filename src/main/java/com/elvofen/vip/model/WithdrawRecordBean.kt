package com.elvofen.vip.model

/**
 * 提现记录: a page of withdrawals (amount, time, state).
 */
class WithdrawRecordBean {

    data class MainData(
            val code: Int = 0,
            val data: List<Data>? = null
    )

    data class Data(
            val amount: String = "",
            val add_time: String = "",
            val status: String = ""
    )
}
