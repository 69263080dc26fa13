package com.elvofen.vip.model

/**
 * Reply of changing the user's profile.
 */
class StatusBean {

    data class MainData(
            val status: ReturnBean.Status
    )
}
