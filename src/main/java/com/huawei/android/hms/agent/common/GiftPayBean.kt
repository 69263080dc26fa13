/*
 * Response model for a gift payment: a message and code wrapping luck, share, need-to-pay and
 * prepay details.
 */
package com.huawei.android.hms.agent.common

import com.elvofen.vip.model.PayEntity

class GiftPayBean {
    data class MainData(
        var message: String,
        val data: Data,
        var code: String
    )

    data class Data(
        var luck_left_count: Int,
        var is_share: Boolean,
        var need_pay: Boolean,
        var pay_info: PayEntity.Prepay
    )
}
