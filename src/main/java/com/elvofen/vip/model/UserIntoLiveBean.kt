/*
 * Models the reply for a user entering a live room: MainData carries a numeric code, a message and
 * a Data payload, and Data nests the owner, co-host and red packet details. The nested classes
 * other than MainData are Parcelable through @Parcelize, so they can be put into a Bundle or
 * Intent.
 */
package com.elvofen.vip.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

class UserIntoLiveBean {
    /**
     * Not Parcelable, so only its Data payload can be passed through a Bundle.
     */
    data class MainData(
        var code: Int,
        var data: Data,
        var message: String
    )

    /**
     * Only info_card and red_paper_data may be null, and no field has a default, so every other
     * value must be supplied when building one.
     */
    @Parcelize
    data class Data(
        var group_id: String, //群ID
        var owner_supplier_status: Int,
        var is_follow: Boolean, //当前房主是否被关注了
        var owner: Owner,
        var lian_mai_owner: LianMaiOwner, //连麦主播信息
        var count_product: String,  //直播间产品数量
        var url: String,  //直播间链接
        var is_stopped: Int,
        var member_num: Int,
        var info_card: CardInfoBean.CardInfo?, //卡片信息
        var praise_count: Int,
        var is_mute: Int,
        var gift_rank: Int,
        var fans_count: String,
        var chat_owner_id: String,
        var init_room_id: String,  //直播间ID
        var city: String,
        var init_group_id: String, //直播间 群ID
        var live_room_screen: String,
        var red_paper_data: RedPaperData?//红包信息
    ) : Parcelable

    /**
     * Every field defaults to an empty string, so Owner() can be built with no arguments.
     */
    @Parcelize
    data class Owner(
        var headimg: String = "", //头像地址
        var owner_id: String = "", //主播ID
        var user_name: String = "" //昵称
    ) : Parcelable

    /**
     * Counts, prices and times are all held as strings, so callers must parse them before doing
     * arithmetic.
     */
    @Parcelize
    data class RedPaperData(
        var roomId:String="",//房间
        var price:String="",//价格
        var num:String="",//红包数量
        var joinUserNum:String="",//参与人数
        var status:String="",
        var openTime:String="",//开始抢的时间
        var expireTime:String="",//结束抢
        var type:String="",
        var timeOut:String="",//多久后结束抢
        var cha:String=""//差多少人
    ):Parcelable

    @Parcelize
    data class LianMaiOwner(
        var room_id: String = "", //房间ID
        var owner_id: String = "", //用户ID
        var headimg: String = "", //头像地址
        var nick_name: String = "", //昵称
        var cover: String = "", //封面
        var channel: String = "" //频道
    ) : Parcelable

    /**
     * bg_info is an Int, unlike the String text fields beside it.
     */
    @Parcelize
    data class InfoCard(
        var title: String, //卡片标题
        var info_one: String,
        var info_two: String,
        var bg_info: Int //背景颜色
    ) : Parcelable
}
