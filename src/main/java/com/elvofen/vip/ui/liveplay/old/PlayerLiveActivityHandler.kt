/*
 * Handles messages sent to the live-player activity's handler, switching on their what code and
 * working on the activity's fields and views. Int_THREE waits one second, adds the pending likes
 * in dowmLikeItem to praise_count, shows the total, calls clikLike and clears the pending count.
 * Int_FOUR shows each tick of the red-packet countdown started by the red packet listener, and
 * ends it at zero.
 */
package com.elvofen.vip.ui.liveplay.old

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.widget.TextView
import com.elvofen.vip.R
import com.elvofen.vip.utils.tool.NumberUtils

@SuppressLint("HandlerLeak")
class PlayerLiveActivityHandler(  //Handler
    private val activity: PlayerLiveActivity) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when(msg!!.what){
            activity.Int_ZREO->{

            }

            activity.Int_ONE->{

            }

            activity.Int_TWO->{

            }
            activity.Int_THREE->{
                //开始计时发送点赞量
                this.postDelayed(Runnable { kotlin.run {
                    activity.praise_count += activity.dowmLikeItem
                    // Totals above 10000 are shown in units of ten thousand: 25000 gives 2.5,
                    // passed through NumberUtils.getDoubleOne before the "w点赞" suffix.
                    if(activity.praise_count>10000){
                       activity.findViewById<TextView>(R.id.tv_live_like_no).text=NumberUtils.getDoubleOne(activity.praise_count.toDouble()/10000).toString()+"w点赞"
                    }else{
                        activity.findViewById<TextView>(R.id.tv_live_like_no).text=activity.praise_count.toString()+"点赞"
                    }
                    activity.clikLike()
                    // Cleared after clikLike so the same likes are not added again on the next
                    // Int_THREE message.
                    activity.dowmLikeItem=0
                }
                },1000)

            }
            activity.Int_FOUR->{
                // At zero or below, the label becomes "拆", the scheduler is shut down and the
                // red-packet view is clickable again; otherwise the seconds left are shown.
                if (activity.redCountDown <= 0) {
                    activity.  findViewById<TextView>(R.id.tv_count_down).text = "拆"
                    activity.  redPacketCountDown!!.shutdownNow()
                    activity.  findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = true
                } else {
                    activity.  findViewById<TextView>(R.id.tv_count_down).text = activity.redCountDown.toString()
                }
            }
        }
    }
}
