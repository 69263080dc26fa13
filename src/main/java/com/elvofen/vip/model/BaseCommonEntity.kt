package com.elvofen.vip.model

/**
 * Reply of the pay calls: data.prepay is the pay string handed to the pay SDK, data.html_url a page
 * to open.
 */
data class BaseCommonEntity(
        val data: Data? = null,
        val status: ReturnBean.Status? = null
) {
    data class Data(
            val html_url: String? = null,
            val prepay: String? = null
    )
}
