/*
 * Models a contract response: MainData bundles a message, a ReturnBean.Status and a ContractStatus
 * giving id, status and contract_url.
 */
package com.elvofen.vip.model

class ContractBean {

    data class MainData(
        var data: ContractStatus,
        var status: ReturnBean.Status,
        var message: String)


    data class ContractStatus(
        val id: String,
        val status: Int,
        val contract_url: String
    )
}
