/*
 * Pairs an address_id and msg payload with the ReturnBean.Status block.
 */
package com.elvofen.vip.model

class ResultBean {

    data class MainData(
        var data: Data,
        var status: ReturnBean.Status
    )

    data class Data(
        var address_id: Int,
        var msg: String
    )

}
