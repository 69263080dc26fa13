package com.elvofen.vip.model

/**
 * Reply of an image upload: data.url is the stored image's address.
 */
class UploadResultBean {

    data class MainData(
            val status: ReturnBean.Status,
            val data: Data
    )

    data class Data(
            val url: String = ""
    )
}
