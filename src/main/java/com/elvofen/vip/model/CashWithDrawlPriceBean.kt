package com.elvofen.vip.model

/**
 * The lowest amount that can be withdrawn.
 */
class CashWithDrawlPriceBean {

    data class MainData(
            val code: Int = 0,
            val data: Data = Data()
    )

    data class Data(
            val lowest: Double = 0.0
    )
}
