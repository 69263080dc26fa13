package com.elvofen.vip.ui.liveplay.old

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

@SuppressLint("HandlerLeak")
class VideoPlayingHandler internal constructor(private val activity: VideoPlayingActivity) : Handler() {
    override fun handleMessage(msg: Message) {

        super.handleMessage(msg)
        if (msg.what == activity.Int_ZREO) {//加购物车的通知
            // The delay is chosen when this step is posted. Lists with more than Int_FIVE entries
            // use waitTimeFast.
            postDelayed(
                    {
                        // Drops the oldest entry once per delay and re-runs this handler with a
                        // new message of the same kind, so the list shrinks one entry at a time.
                        // The last remaining entry is cleared rather than removed.
                        if (activity.AddGoodsCarArray.size > activity.Int_ONE) {
                            activity.AddGoodsCarArray.removeAt(activity.Int_ZREO)
                            handleMessage(Message.obtain(this, activity.Int_ZREO))
                        } else {
                            activity.AddGoodsCarArray.clear()
                        }
                    }, (if (activity.AddGoodsCarArray.size > activity.Int_FIVE) {
                activity.waitTimeFast//消息较多时加快清除时间
            } else {
                activity.waitTime
            }).toLong()
            )

        } else if (msg.what == activity.Int_ONE) {//关注的通知
            postDelayed(
                    {
                        if (activity.FollowUserArray.size > activity.Int_ONE) {
                            activity.FollowUserArray.removeAt(activity.Int_ZREO)
                            handleMessage(Message.obtain(this, activity.Int_ONE))
                        } else {
                            activity.FollowUserArray.clear()
                        }
                    }, (if (activity.FollowUserArray.size > activity.Int_FIVE) {
                activity.waitTimeFast//消息较多时加快清除时间
            } else {
                activity.waitTime
            }).toLong()
            )

        } else if (msg.what == activity.Int_TWO) {//进入房间的通知
            postDelayed(
                    {
                        if (activity.IntoRoomArray.size > activity.Int_ONE) {
                            activity.IntoRoomArray.removeAt(activity.Int_ZREO)
                            handleMessage(Message.obtain(this, activity.Int_TWO))
                        } else {
                            activity.IntoRoomArray.clear()
                        }
                    }, (if (activity.IntoRoomArray.size > activity.Int_FIVE) {
                activity.waitTimeFast//消息较多时加快清除时间
            } else {
                activity.waitTime
            }).toLong()
            )

        } else if (msg.what == activity.Int_THREE) {//点赞的提示
            // Like prompt: after waitTime, clikLike runs and dowmLikeItem resets to 0.
            postDelayed(
                    {
                        activity.clikLike()
                        activity.dowmLikeItem = 0
                    }, activity.waitTime.toLong()
            )
        }
    }
}
