package com.elvofen.vip.model

/**
 * The start-up ads; the first one is shown on the welcome screen.
 */
class ADBean {

    data class MainData(
            val data: List<BannerAd> = listOf()
    )
}
