/*
 * Models the order-commit response: MainData pairs Data, holding order_id and order_sn, with a
 * Status carrying succeed.
 */
package com.elvofen.vip.model

class CommitOrderBean{
    data class MainData(
        val data: Data,
        val status: Status
    )
    data class Data(
        val order_id: String,
        val order_sn: String
    )

    data class Status(
        val succeed: Int
    )
}
