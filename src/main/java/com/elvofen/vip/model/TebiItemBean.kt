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

    class Tb
}
