/*
 * Nested data classes map a ranking-list JSON response by key via @JSONField: MainData wraps
 * status fields around Data, which holds a TbbRank list and an optional appUserRank entry.
 */
package com.elvofen.vip.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * Holds no state and only groups the nested types.
 */
class LiveRankListItemBean {
    data class MainData(
        @JSONField(name = "code") val code: String = "",
        @JSONField(name = "data") val data: Data = Data(),
        @JSONField(name = "message") val message: String = "",
        @JSONField(name = "timeCost") val timeCost: Int = 0
    )

    data class Data(
        @JSONField(name = "tbbRanks") val tbbRanks: List<TbbRank> = emptyList(),
        @JSONField(name = "appUserRank") val appUserRank: TbbRank? = null
    )

    data class TbbRank(
        @JSONField(name = "diamond") val diamond: Any = Any(),
        @JSONField(name = "headImg") val headImg: String = "",
        @JSONField(name = "isLive") val isLive: Int = 0,
        @JSONField(name = "oaTeam") val oaTeam: String = "",
        @JSONField(name = "rank") val rank: String = "100+",
        @JSONField(name = "roomId") val roomId: String = "",
        @JSONField(name = "sale") val sale: Any = Any(),
        @JSONField(name = "score") val score: Double = 0.0,
        @JSONField(name = "shopImg") val shopImg: String = "",
        @JSONField(name = "userId") val userId: String = "",
        @JSONField(name = "cover") val cover: String = "",
        @JSONField(name = "userName") val userName: String = ""
    )
}
