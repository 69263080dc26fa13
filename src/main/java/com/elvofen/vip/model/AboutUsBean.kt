package com.elvofen.vip.model

/**
 * The about page: shopHelp is the help page's address.
 */
class AboutUsBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val shopHelp: String = ""
    )
}
