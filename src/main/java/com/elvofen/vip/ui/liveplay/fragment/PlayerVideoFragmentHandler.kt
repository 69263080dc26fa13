/*
 * Paces three fragment queues and a like action on the main thread. For each queue message it
 * posts a delayed step that drops the head entry and calls handleMessage again directly, so
 * draining continues one entry per delay. Once the queue size is no longer above Int_ONE, the rest
 * is cleared, and a queue longer than Int_FIVE uses waitTimeFast instead of waitTime.
 */
package com.elvofen.vip.ui.liveplay.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View

@SuppressLint("HandlerLeak")
class PlayerVideoFragmentHandler(private val fragment: PlayerVideoFragment) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            fragment.Int_ZREO -> {//加入购物车
                this.postDelayed({
                    // The delay was fixed when this runnable was posted, so a queue that grows
                    // meanwhile keeps the old pace until the next step.
                    if (fragment.AddGoodsCarArray.size > fragment.Int_ONE) {
                        fragment.AddGoodsCarArray.removeAt(fragment.Int_ZREO)
                        // Re-enters with the same msg, so only its what value matters for the next
                        // step.
                        this.handleMessage(msg)
                    } else {
                        fragment.AddGoodsCarArray.clear()
                    }
                }, if (fragment.AddGoodsCarArray.size > fragment.Int_FIVE) fragment.waitTimeFast else fragment.waitTime)
            }

            fragment.Int_ONE -> {//关注主播
                this.postDelayed({
                    if (fragment.FollowUserArray.size > fragment.Int_ONE) {
                        fragment.FollowUserArray.removeAt(fragment.Int_ZREO)
                        // A new Message is obtained here, unlike the cart branch.
                        this.handleMessage(Message.obtain(this, fragment.Int_ONE))
                    } else {
                        fragment.FollowUserArray.clear()
                    }
                }, if (fragment.FollowUserArray.size > fragment.Int_FIVE) fragment.waitTimeFast else fragment.waitTime)
            }


            fragment.Int_TWO -> {//进入直播间
                this.postDelayed({
                    // Runs on every step, before the size check, including the step that clears
                    // the queue.
                    fragment.iv_live_care!!.visibility = View.INVISIBLE
                    if (fragment.IntoRoomArray.size > fragment.Int_ONE) {
                        fragment.IntoRoomArray.removeAt(fragment.Int_ZREO)
                        this.handleMessage(Message.obtain(this, fragment.Int_TWO))
                    } else {
                        fragment.IntoRoomArray.clear()
                    }
                }, if (fragment.IntoRoomArray.size > fragment.Int_FIVE) fragment.waitTimeFast else fragment.waitTime)
            }


            // Runs at once, with no delay and no queue, then dowmLikeItem is reset to 0.
            fragment.Int_THREE -> {//点赞
                fragment.clikLike()
                fragment.dowmLikeItem = 0
            }
        }
    }
}
