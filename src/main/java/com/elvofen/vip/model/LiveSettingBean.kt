/*
 * Holds the settings for one live session in a parcelable data class, wrapped by MainData, and
 * offers a companion function that resets an existing config in place instead of creating a new
 * one.
 */
package com.elvofen.vip.model

import android.os.Parcelable
import com.elvofen.vip.constans.ConstansTypeValue
import kotlinx.android.parcel.Parcelize

class LiveSettingBean {

    data class MainData(var data: LiveSettingConfig)

    /**
     * Parcelize generates the Parcelable code from the constructor properties, so every field here
     * is carried when the config is passed on.
     */
    @Parcelize
    data class LiveSettingConfig(
        var isTest: Boolean = false,
        var isNotify: Boolean = true,                                               //是否在app触发提醒
        var isPrivate: Boolean = false,                                             //是否私有
        var livePassword: String = "",                                              //口令
        var cardInfo: CardInfoBean.CardInfo = CardInfoBean.CardInfo(),         //卡券
        var clarity: Int = ConstansTypeValue.TBB_VIDEO_ENCODING_MIDDLE,
        var isLive: Boolean = true,
        var isRebroadcast: Boolean = false,                                         //是否是转播
        var isRebroadcastRoomId: String = "",                                       //转播的房间ID
        var title: String = "",
        var liveCategoryId: Int = -1,
        var goodsStr: String = "",
        var coverUrl: String = "",
        var coverFileUrl: String = "",
        var timeDate: String = "0",
        var isCanRebroadcast: Boolean = false,
        var isCompany: Boolean = false,                                             //是否是机构
        var city : String = "",
        var province : String = ""
    ) : Parcelable

    companion object {
        /**
         * Mutates the given instance, so every holder of that reference sees the reset; fields
         * return to their constructor defaults, except coverFileUrl, which is left as it is.
         */
        fun resetDefaultConfig(config: LiveSettingConfig) {
            config.apply {
                isPrivate = false
                livePassword = ""
                timeDate = "0"
                title = ""
                isNotify = true
                liveCategoryId = -1
                goodsStr = ""
                // A fresh CardInfo replaces the old object rather than clearing it.
                cardInfo = CardInfoBean.CardInfo()
                isLive = true
                coverUrl = ""
                isCompany = false
                city = ""
                province = ""
                isRebroadcast = false
                isRebroadcastRoomId = ""
                isCanRebroadcast = false
                // Clarity survives resets, but LOW is raised to MIDDLE while any other value stays
                // unchanged.
                if (clarity == ConstansTypeValue.TBB_VIDEO_ENCODING_LOW){
                    clarity = ConstansTypeValue.TBB_VIDEO_ENCODING_MIDDLE
                }
                isTest = false
            }
        }
    }

}
