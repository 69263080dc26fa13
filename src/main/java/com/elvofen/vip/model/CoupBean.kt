/*
 * Nested data classes model a coupon reply: a Bonus inside Data, next to a Status with an integer
 * succeed code.
 */
package com.elvofen.vip.model

class CoupBean {
    /**
     * 优惠券数据
     */
    data class MainData(
            var data: Data,
            var status: Status
    )

    data class Data(
            var bonus: Bonus
    )

    /**
     * Both expired and unused are held as strings, not numbers.
     */
    data class Bonus(
            var expired: String,
            var unused: String
    )

    data class Status(
            var succeed: Int
    )
}
