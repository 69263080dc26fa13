/*
 * Answers the red-packet dialog's callbacks for the live-player activity. share opens the share
 * dialog through liveUtil; getRedSuccess records the luck count left, updates red-packet
 * visibility, disables the red-packet view and starts a once-a-second countdown whose ticks the
 * handler's Int_FOUR case renders.
 */
package com.elvofen.vip.ui.liveplay.old

import android.support.constraint.ConstraintLayout
import android.widget.TextView
import com.elvofen.vip.R
import com.elvofen.vip.ui.dialog.DialogRedPacketFragment
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class PlayerLiveActivityRedPacketListener(private val activity: PlayerLiveActivity) : DialogRedPacketFragment.RedPacketListener {
    override fun share(isShare: Boolean) {
        // Sharing happens only once giftShareBean is loaded, anchored to the share icon.
        if (activity.giftShareBean!=null) {
            activity.liveUtil!!.showShareDialog(activity.findViewById<TextView>(R.id.iv_seting_share), activity.giftShareBean!!, isShare)
        }
    }

    /**
     * Starts a 10-second lockout of the red-packet view. Int_FOUR in the handler counts it down
     * and re-enables clicks.
     */
    override fun getRedSuccess(luckLeftCount: Int) {
        // Stored first because isShowRedPacket is given this updated count.
        activity.giftInfoBean!!.data.luck_count = luckLeftCount

       //设置红包的显示隐藏
        activity.isShowRedPacket(activity.giftInfoBean!!.data.luck_count)
        activity.redCountDown = 10

        activity.findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = false
        //开启定时器
        activity.redPacketCountDown = Executors.newScheduledThreadPool(1)
        // Initial delay 0: starting at 10, the first tick gives 9 at once and the tenth gives 0
        // after nine seconds; ticks run on the pool thread, so display goes through Int_FOUR
        // messages.
        activity.redPacketCountDown!!.scheduleAtFixedRate({
            activity.redCountDown--
            activity.hander.sendEmptyMessage(activity.Int_FOUR)
        }, 0, 1, TimeUnit.SECONDS)

    }
}
