package com.elvofen.vip.model

/**
 * A page of the user's coins of one state.
 */
class TebiItemBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val tb: List<Tb> = listOf()
    )

    class Tb(
            val change_desc: String = "",
            val change_time: String = "",
            val pay_points: String = ""
    )
}
