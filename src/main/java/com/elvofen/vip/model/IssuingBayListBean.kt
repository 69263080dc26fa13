/*
 * MainData wraps a code and a nullable list of Data, each pairing a supplier id with its name.
 */
package com.elvofen.vip.model

/**
 * A supplier's shipping places.
 */
class IssuingBayListBean {

    data class MainData(
            val code: Int = 0,
            val data: ArrayList<Data>? = null
    )

    data class Data(
            val suppliers_id: String = "",
            val suppliers_name: String = ""
    )
}
