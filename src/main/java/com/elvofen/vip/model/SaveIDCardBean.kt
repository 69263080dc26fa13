package com.elvofen.vip.model

/**
 * Reply of saving or deleting an identity card record.
 */
class SaveIDCardBean {

    data class MainData(
            val status: ReturnBean.Status
    )
}
