package com.elvofen.vip.model

/**
 * Reply of uploading a live cover: data.url is the stored image's address.
 */
class AddImageBean {

    data class MainData(
            val status: ReturnBean.Status,
            val data: Data
    )

    data class Data(
            val url: String = ""
    )
}
