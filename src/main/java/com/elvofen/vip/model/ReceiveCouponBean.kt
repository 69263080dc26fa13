package com.elvofen.vip.model

/**
 * Reply of taking a coupon.
 */
class ReceiveCouponBean {

    data class MainData(
            val status: ReturnBean.Status
    )
}
