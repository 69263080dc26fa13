package com.elvofen.vip.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

class CardInfoBean {

    data class MainData(
            val data: CardInfo?
    )

    data class MainListData(
            val data: List<CardInfo>
    )

    /**
     * A live room's info card. bg_info is the style index, -1 until one is chosen; only
     * status_display 1 shows the card, placed by site.
     */
    @Parcelize
    data class CardInfo(
            var card_id: String = "",
            var info_card_id: String = "",
            var title: String = "",
            var info_one: String = "",
            var info_two: String = "",
            var bg_info: Int = -1,
            var site: String = "",
            var status_display: Int = 0
    ) : Parcelable
}
