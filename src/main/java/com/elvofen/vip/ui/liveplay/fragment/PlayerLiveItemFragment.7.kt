package com.elvofen.vip.ui.liveplay.fragment

import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.study.xuan.library.widget.EasyTextView
import com.tencent.rtmp.ITXLivePlayListener
import com.elvofen.vip.AppManager
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.ui.dialog.DialogCouponRushFragment
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.live.utils.MsgEnterView
import com.elvofen.vip.ui.liveplay.TXPlayerUtils
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.likeanim.HeartHonorLayout
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.LiveClossSetingDilog
import com.elvofen.vip.utils.view.viewutil.dragerView.DragerViewLayout
import com.elvofen.vip.utils.widget.DanmuView
import com.elvofen.vip.utils.widget.MsgRecyclerView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import kotlinx.android.synthetic.main.fragment_player_live_item.*

class PlayerLiveItemFragment : BaseLazyFragment(), TXMessageListener, IReturnHttpListener, ITXLivePlayListener {

    lateinit var msgAdapter: LiveMsgAdpter
    lateinit var liveUtil: LiveHelperUtil

    private var txPlayerUtils = TXPlayerUtils()
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    private var member_num: Int = 0
    private var isLiveOver: Boolean = false
    private var streamId = ""
    private var praise_count: Int = 0
    private var isPortrait = true
    private var mMsgEnterView: MsgEnterView? = null
    private var isOpenRedDialog = false
    private var view_diverg: HeartHonorLayout? = null

    /**
     * 即时显示消息
     */
    @Synchronized
    override fun returnMsgView(bean: LiveIMBean.Data) {
        LogHelper.e("item-显示returnMsgView-> " + bean.message.nick_name + "|" + bean.message.show_message + "|type：" +
                bean.getItemType() + "|currStreamid -> " + streamId + " |streamid->" + bean.room_id)
        // Messages for any other room are dropped, so only this room's stream shows chat.
        if (streamId != bean.room_id) {
            return
        }
        if (isPortrait) {
            // In portrait, item types three to six go to the enter view instead of the chat list.
            // In landscape they are dropped, and other messages show as danmu.
            if (bean.getItemType() == int_FOUR || bean.getItemType() == int_THREE || bean.getItemType() == int_FIVE || bean.getItemType() == int_SIX) {
                mMsgEnterView?.addMsg(bean)
                return
            }
            msgAdapter.addData(bean)
            if (msgAdapter.data.size > 3000) {
                // Once the chat list passes 3000 entries, only the newest ones from index 1500 on
                // are kept. For example, 3001 entries become 1501.
                msgAdapter.setNewData(msgAdapter.data.subList(1500, msgAdapter.data.size))
            }
            // The chat only scrolls to the newest message when canNotifyChat allows it.
            if (liveUtil.canNotifyChat) {
                list_chat.smoothScrollToPosition(msgAdapter.data.size - int_ONE)
            }
        } else {
            if (bean.getItemType() == int_FOUR || bean.getItemType() == int_THREE || bean.getItemType() == int_FIVE || bean.getItemType() == int_SIX) {
                return
            }
            danmu?.addDanmu(bean.message.show_message)
        }
    }

    /**
     * 在线人数和点赞人数
     */
    override fun returnLikeSee(member_num: Int, praise_count: Int) {
        this.member_num = member_num
        this.praise_count = praise_count
        // Above 10000 the count is shown in units of 10000 with a "w" suffix.
        if (member_num > 10000) {
            tv_live_watch_no?.text = NumberUtils.getDoubleOne(mRoomInfo.member_num.toDouble().div(10000.0)) + "w观看"
        } else {
            tv_live_watch_no?.text = mRoomInfo.member_num.toString() + "观看"
        }
        if (!TextUtils.isEmpty(mRoomInfo.city)) {
            // The city is appended after the count, separated by a bar.
            tv_live_watch_no?.text = tv_live_watch_no.text.toString() + "  |  "+ mRoomInfo.city + "  "
        }
        if (praise_count > 10000) {
            tv_live_like_no?.text = NumberUtils.getDoubleOne(praise_count.toDouble().div(10000.0)) + "w"
        } else {
            tv_live_like_no?.text = praise_count.toString()
        }
        if (activity != null && AppManager.getAppManager().currentActivity() == activity) {
            // Only while this fragment's activity is in front, one heart animation plays per new
            // like, up to 10 per update. For example, a stored count of 50 and a new count of 73
            // gives 23, capped at 10. If the count drops, num is negative and the loop runs zero
            // times.
            var num = praise_count - mRoomInfo.praise_count
            if (praise_count - mRoomInfo.praise_count > 10) {
                num = 10
            }
            for (index in 0 until num) {
                view_diverg?.addLike()
            }
        }
        // The stored count becomes the baseline, so the next update animates only the difference
        // from this one.
        mRoomInfo.praise_count = praise_count
        this.praise_count = praise_count
    }

    /**
     * 禁言
     */
    override fun noSpeaking(username: String, userid: String) {
        // Mute notices for other users only change their own state, so they are ignored here.
        if (userid == liveUtil.txIMUserid) {
            ToastCommonUtils.showLiveRoomToast(username)
            constraintLayout_edt.isClickable = false
            tv_no_speak.visibility = View.VISIBLE
            tv_speak.visibility = View.GONE
        }
    }

    /**
     * 取消禁言
     */
    override fun cancelSpeaking(username: String, userid: String) {

        if (userid == liveUtil.txIMUserid) {
            ToastCommonUtils.showLiveRoomToast(username)
            constraintLayout_edt.isClickable = true
            tv_no_speak.visibility = View.GONE
            tv_speak.visibility = View.VISIBLE
        }
    }

    override fun outRoom(message: String, userid: String) {
        if (userid == liveUtil.txIMUserid) {
            liveUtil.showOutRoomDialog(message)
        }
    }

    /**
     * 直播结束
     */
    override fun liveOver(returninfo: String) {
        // This is set first so that a later disConnect no longer brings back the waiting layout
        // after the live has ended.
        isLiveOver = true
        txPlayerUtils.onDestory()
        LiveClossSetingDilog.showDialog(activity!!, returninfo, mRoomInfo.owner.user_name, mRoomInfo.owner.headimg,
                member_num.toString(), praise_count.toString())
        layout_wait.visibility = View.GONE
    }

    /**
     * 排名通知
     */
    override fun rankNotice(bean: LiveIMBean.Message) {
        initRankActivity(bean.rank)
    }

    private fun initRankActivity(rank: Int) {
        // A gift_rank of -1 on the room hides the rank badge whatever rank later notices carry.
        if (mRoomInfo.gift_rank == -1) {
            view_for_call.visibility = View.GONE
            view_for_call.isClickable = false
            return
        }
        when {
            rank == -1 -> {
                view_for_call.visibility = View.GONE
                view_for_call.isClickable = false
            }
            // Ranks 1 to 100 are shown as the number. Anything else except -1, including 0, shows
            // as "100+".
            1 <= rank && 100 >= rank -> {
                view_for_call.visibility = View.VISIBLE
                etv_popularity_count.text = rank.toString()
                view_for_call.isClickable = true
            }
            else -> {
                view_for_call.visibility = View.VISIBLE
                etv_popularity_count.text = "100+"
                view_for_call.isClickable = true
            }
        }
    }

    /**
     * 优惠券刷屏
     */
    override fun couponRush(message: LiveIMBean.Message) {
        DialogCouponRushFragment.showDialog(activity!!, message)
    }

    /**
     * 编辑信息卡eidt_info_card
     */
    override fun editInfoCard(message: LiveIMBean.Message) {
        // Any status_display other than 1 hides the card. Otherwise it is placed by site.
        if (message.status_display != 1) {
            view_card_control.visibility = View.GONE
            return
        }
        CardInfoUtils.setSite(view_card_drager as View, message.site)
    }

    override fun notifyRedPacket() {
        isOpenRedDialog = true
        getGiftInfo(false)
    }

    /**
     * 腾讯底层 断开连接
     */
    override fun disConnect(bean: LiveIMBean.Message) {
        if (layout_wait != null && !isLiveOver) {
            layout_wait.visibility = View.VISIBLE
        }
    }

    /**
     * 腾讯底层 重连
     */
    override fun reConnect(bean: LiveIMBean.Message) {
        if (layout_wait != null) {
            // INVISIBLE hides the waiting layout but keeps its space in the layout.
            layout_wait.visibility = View.INVISIBLE
        }
        txPlayerUtils.onResume()
    }

}
