package com.elvofen.vip.utils.tool.pay

/**
 * 支付用途（微信支付回调按 WXPayEntryActivity.pay_flag 区分：1 订单，3 供货商）
 */
object FlagApplication {
    const val PAY_FOR_ORDER = 1          // 订单
    const val PAY_Supplier = 3           // 供货商
    const val PAY_FOR_DEPOSIT = 4        // 保证金
    const val PAY_FOR_REDPACKET = 5      // 红包
}
