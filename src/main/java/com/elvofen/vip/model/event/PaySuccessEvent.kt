/*
 * Wraps a single mutable Boolean status; as a plain class it has no value equality.
 */
package com.elvofen.vip.model.event

class PaySuccessEvent(
    // 支付状态
    var success: Boolean
)
