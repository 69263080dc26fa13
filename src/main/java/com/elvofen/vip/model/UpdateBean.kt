package com.elvofen.vip.model

/**
 * Reply of changing the nickname.
 */
class UpdateBean {

    data class MainData(
            val status: ReturnBean.Status
    )
}
