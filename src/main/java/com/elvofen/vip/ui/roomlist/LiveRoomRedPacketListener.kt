/*
 * Reacts to DialogRedPacketFragment events for a room. share opens the share dialog only when
 * share data exists. getRedSuccess records the remaining luck count and locks the red-packet view
 * for a countdown. That countdown ticks on a single-thread scheduled pool and hands each tick to
 * liveRoomItemView.hander, whose Int_FOUR branch unlocks the view.
 */
package com.elvofen.vip.ui.roomlist

import android.support.constraint.ConstraintLayout
import android.widget.LinearLayout
import com.elvofen.vip.R
import com.elvofen.vip.ui.dialog.DialogRedPacketFragment
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class LiveRoomRedPacketListener internal constructor(private val liveRoomItemView: LiveRoomItemView) : DialogRedPacketFragment.RedPacketListener {
    override fun share(isShare: Boolean) {
        val giftShareBean = liveRoomItemView.giftShareBean
        if (giftShareBean != null) {
            liveRoomItemView.liveUtil.showShareDialog(liveRoomItemView.findViewById<LinearLayout>(R.id.iv_seting_share), giftShareBean, isShare)
        }
    }

    override fun getRedSuccess(luckLeftCount: Int) {
        // Requires giftInfoBean to be set; the new count is stored before isShowRedPacket reads
        // it.
        liveRoomItemView.giftInfoBean!!.data.luck_count = luckLeftCount
        liveRoomItemView.isShowRedPacket(liveRoomItemView.giftInfoBean!!.data.luck_count)

        liveRoomItemView.redCountDown = 10

        liveRoomItemView.findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = false

        // The first tick runs at once, so the label shows 9 straight away and reaches 0 on the
        // tenth tick, about nine seconds later.
        liveRoomItemView.redPacketCountDown = Executors.newScheduledThreadPool(1)
        liveRoomItemView.redPacketCountDown!!.scheduleAtFixedRate({
            // The decrement runs on the pool thread, and only the handler touches the views.
            liveRoomItemView.redCountDown--
            liveRoomItemView.hander.sendEmptyMessage(
                    liveRoomItemView.Int_FOUR)
        }, 0, 1, TimeUnit.SECONDS)

    }
}
