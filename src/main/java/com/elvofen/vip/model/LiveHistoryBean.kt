/*
 * Nests two plain data classes: MainData wraps a code, a message and one Data record of media
 * links, times, counts and sales totals.
 */
package com.elvofen.vip.model

class LiveHistoryBean {
    data class MainData(
            val code: Int,
            val data: Data,
            val message: String
    )

    /**
     * Times and max_number stay strings, so callers must parse them before comparing.
     */
    data class Data(
            val cover: String,
            val end_time: String,
            val goods_click_count: Int,
            val goods_order_count: Int,
            val max_number: String,
            val play_url: String,
            val praise_count: Int,
            val share_count: Int,
            val start_time: String,
            val total_sale: Double,
            val yongji_count: Int,
            val yongji_total: Double,
            val video_left_time: Int
    )
}
