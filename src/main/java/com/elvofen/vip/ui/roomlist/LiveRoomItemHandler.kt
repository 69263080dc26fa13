/*
 * Runs on the looper of the thread that constructs it and applies messages to LiveRoomItemView. A
 * message equal to Int_THREE adds pending likes to the shown count. Int_FOUR redraws the
 * red-packet countdown that LiveRoomRedPacketListener's scheduled task posts once a second. The
 * other codes are accepted but do nothing.
 */
package com.elvofen.vip.ui.roomlist

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.widget.TextView
import com.elvofen.vip.R
import com.elvofen.vip.utils.tool.NumberUtils

@SuppressLint("HandlerLeak")
class LiveRoomItemHandler(private val liveRoomItemView: LiveRoomItemView) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == liveRoomItemView.Int_ZREO) {

        } else if (msg.what == liveRoomItemView.Int_ONE) {

        } else if (msg.what == liveRoomItemView.Int_TWO) {

        } else if (msg.what == liveRoomItemView.Int_THREE) {//加赞
            // Pending likes are added to the total, and dowmLikeItem is reset to 0 after clikLike,
            // so the same batch is never added twice.
            liveRoomItemView.praise_count += liveRoomItemView.dowmLikeItem
            // Above 10000 the count is shown in units of ten thousand: 12345 passes 1.2345 to
            // NumberUtils.getDoubleOne, and "w" is appended. Exactly 10000 still shows as 10000.
            if (liveRoomItemView.praise_count > 10000) {
                liveRoomItemView.findViewById<TextView>(R.id.tv_live_like_no)?.text = NumberUtils.getDoubleOne(liveRoomItemView.praise_count / 10000.0) + "w"
            } else {
                liveRoomItemView.findViewById<TextView>(R.id.tv_live_like_no)?.text = liveRoomItemView.praise_count.toString()
            }

            liveRoomItemView.clikLike()
            liveRoomItemView.dowmLikeItem = 0

        } else if (msg.what == liveRoomItemView.Int_FOUR) {//倒计时
            // At zero or below, the label switches to 拆, the countdown pool is stopped and the
            // packet view becomes clickable again. This throws if no pool was set.
            if (liveRoomItemView.redCountDown <= 0) {
                liveRoomItemView.findViewById<TextView>(R.id.tv_count_down).text = "拆"
                liveRoomItemView.redPacketCountDown?.shutdownNow() ?: throw NullPointerException()
                liveRoomItemView.findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = true

            } else {
                liveRoomItemView.findViewById<TextView>(R.id.tv_count_down).text =
                        liveRoomItemView.redCountDown.toString()
            }
        }
    }
}
