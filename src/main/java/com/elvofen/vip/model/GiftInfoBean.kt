package com.elvofen.vip.model

/**
 * The viewer's gift state in a live room: how many sun and star gifts and lucky red packets are
 * left; msg2 is the notice shown when none are left.
 */
class GiftInfoBean {

    data class MainData(
            val data: Data = Data()
    )

    data class Data(
            val sun_count: Int = 0,
            val star_count: Int = 0,
            var luck_count: Int = 0,
            val msg2: String = ""
    )
}
