/*
 * Nested data classes model a reply that carries a bonus id, a message and one user's details,
 * with a status type taken from ReturnBean.
 */
package com.elvofen.vip.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

class CouponGiveInfoBean {
    /**
     * 赠送获取用户信息对象
     */
    data class MainData(
            var data: Data,
            var status: ReturnBean.Status,
            var message: String
    )

    data class Data(
            val bonus_id: String,
            val user_info: UserInfo,
            val msg: String
    )

    @Parcelize
    data class UserInfo(
            val user_id: String,
            val mobile_phone: String,
            val nickname: String,
            val headimgurl: String
    ) : Parcelable
}
