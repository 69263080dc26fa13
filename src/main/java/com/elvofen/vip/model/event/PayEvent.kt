/*
 * Carries the payment info string and the current order id, both required and non-null.
 */
package com.elvofen.vip.model.event

class PayEvent(
    //    获取的支付宝信息
    var jsonInfo: String,
    var currentOrderId: String
)
