/*
 * Models the reply to a live-push creation request. MainData pairs a status code and message with
 * a Data payload that carries the publish URL, owner, gift counts and optional red-packet details.
 * The outer class only groups the nested types. Owner and RedPaperData are Parcelable, so they can
 * travel in an Intent or Bundle.
 */
package com.elvofen.vip.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

class CreateLivePushBean {

    data class MainData(val code: Int,
                        val data: Data,
                        val message: String)

    /**
    [is_open_create_order]:(0)抖音直推（1, 手动创建订单）
     */
    data class Data(val count_product: Int,
                    val group_id: String,
                    val owner: Owner,
                    val gift_info: GiftInfo,
                    val publish_url: String,
                    val push_server: Int,
                    val is_open_create_order:String,
                    val live_room_lian_mai: Int,
                    val live_red_paper:String?="0",
                    var red_paper_data: RedPaperData?)

    /**
     * Every field defaults to an empty string, so an instance can be built with no arguments and
     * filled in later through its var properties.
     */
    @Parcelize
    data class RedPaperData(
        var roomId: String = "",
        var price: String = "",         //红包总价
        var num: String = "",           //总数
        var joinUserNum: String = "",   //已参与人数
        var status: String = "",        //活动状态（1：下属中 2：已结束）
        var openTime: String = "",      //开奖时间
        var expireTime: String = "",    //过期时间
        var type: String = "",          //是否参加（0:立即参加到活动分组，1：1：参加活动其他分组 2：未参与活动）
        var timeOut : String = "",      //倒计时n秒之后
        var cha : String = "",          //两个时间的差
    ) : Parcelable

    @Parcelize
    data class Owner(val headimg: String,
                     val user_name: String) : Parcelable

    data class GiftInfo(val sun_count: Int,
                        val star_count: Int,
                        val rank:Int )

}
