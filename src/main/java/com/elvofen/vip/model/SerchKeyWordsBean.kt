package com.elvofen.vip.model

/**
 * The search page's words: the default one, the hot ones, the user's history, and the banners.
 */
class SerchKeyWordsBean {

    data class MainData(
            val code: Int = 0,
            val message: String = "",
            val data: Data? = null
    )

    data class Data(
            val default_search: String = "",
            val hot_keywords: List<String> = listOf(),
            val history_keywords: List<String> = listOf(),
            val banner: List<BannerAd> = listOf()
    )
}
