package com.elvofen.vip.model

/**
 * An anchor's page: name, avatar, fans, whether the user follows, the shop (supplier_id "0":
 * none) and the lives: running, coming (is_sub 1 once subscribed) and past.
 */
class AnchorInfoBean {

    data class MainData(
            val code: Int = 0,
            val data: Data? = null
    )

    data class Data(
            val owner_name: String = "",
            val owner_headimg: String = "",
            val supplier_id: String = "",
            var following: Boolean = false,
            val fans_count: String = "",
            val living_data: List<LiveData> = listOf(),
            val unopen_live_data: ArrayList<LiveData> = arrayListOf(),
            val opened_live_data: List<LiveData>? = null
    )

    /**
     * status is ConstansTypeValue.TBB_STATE_NOTICE, TBB_STATE_VIDEO or TBB_STATE_LIVING.
     */
    data class LiveData(
            val title: String = "",
            val start_time: String = "",
            val room_id: String = "",
            val img: String = "",
            val status: Int = 0,
            var is_sub: Int = 0
    )
}
