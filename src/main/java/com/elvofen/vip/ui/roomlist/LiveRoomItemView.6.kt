package com.elvofen.vip.ui.roomlist

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.live.utils.MsgEnterView
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.intimacy.IntimacyCountView
import com.elvofen.vip.utils.likeanim.HeartHonorLayout
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.widget.CommentPopWindow
import com.elvofen.vip.utils.widget.GiftDiamondShowView
import com.elvofen.vip.utils.widget.LiveUserRedView
import com.elvofen.vip.utils.widget.MsgRecyclerView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import kotlin.Pair

/**
 * 直播间布局
 */
class LiveRoomItemView : FrameLayout, ConstantIntValue, ConstantStringValue, View.OnClickListener, IReturnHttpListener, TXMessageListener {

    //聊天消息列表
    private var msgAdapter: LiveMsgAdpter? = null
    //直播间网络请求
    private var presenter: APINewPresenter? = null
    private var apiNewPresenter: APINewInfoPresenter? = null
    private var mJavaPresenter: APIJavaPresenter? = null
    //直播间工具类
    lateinit var liveUtil: LiveHelperUtil
    //弹幕窗口
    private var commentPow: CommentPopWindow? = null
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    var activity: PlayerNewActivity? = null
    var strUtils = StringUtils()
    private var liveUserName = ""
    private var streamId = ""
    //关注倒计时
    private var mTimerCare: CountDownTimer? = null
    //推荐商品id
    private var mRecommendGoodsId = ""
    //直播间讲解商品id
    private var mExplainGoodsId = ""
    private var groupID=""
    private var userAnchorID=""
    private var liveRank: LiveRankBean.MainData? = null


    /**
     * 直播间恢复
     */
    fun recover() {
        findViewById<HeartHonorLayout>(R.id.view_diverg)?.clearAnimation()
        findViewById<IntimacyCountView>(R.id.tvCareScore)?.stopPlay()
        findViewById<MsgEnterView>(R.id.mev_msg_enter)?.stopPlay()
        findViewById<MsgEnterView>(R.id.mev_msg_enter)?.clearMsg()
        mTimerCare?.cancel()
        findViewById<LinearLayout>(R.id.ll_chat_master)?.visibility = View.GONE
        findViewById<CardView>(R.id.cv_recommend_goods)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_con_explain)?.visibility = View.GONE
        findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
        findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.view_card_control)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_live_baobao_id)?.visibility = View.GONE
        findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_live_care)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layout_wait)?.visibility = View.GONE
        // These three lookups have no null check, so the layout must contain these views or
        // recover() throws.
        findViewById<ConstraintLayout>(R.id.constraintLayout_edt).isClickable = true
        findViewById<TextView>(R.id.tv_no_speak).visibility = View.GONE
        findViewById<TextView>(R.id.tv_speak).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_live_baobao_id)?.text = ""
        findViewById<TextView>(R.id.tv_live_id)?.text = ""
        findViewById<TextView>(R.id.tv_live_user_name)?.text = ""
        findViewById<TextView>(R.id.tv_live_watch_no)?.text = ""
        findViewById<TextView>(R.id.tv_hot_rank)?.text = ""
        findViewById<TextView>(R.id.tv_live_goods_car)?.text = ""
        findViewById<TextView>(R.id.tv_live_like_no)?.text = ""
        findViewById<TextView>(R.id.tv_user_self_diamond)?.text = ""
        //清空聊天消息
        msgAdapter?.data?.clear()
        msgAdapter?.notifyDataSetChanged()
        //弹幕恢复
        commentPow = CommentPopWindow()
        commentPow!!.setListener(object : CommentPopWindow.IClickListener {
            override fun click(string: String?) {
                if (!strUtils.isEmpty(string)) {
                    liveUtil.saveMessage(string!!, false)
                }
            }
        })
        findViewById<GiftDiamondShowView>(R.id.gift_diamond_view)?.restore(true)
        // Cleared so values from the previous room are not reused for the next one.
        liveRank = null
        mRecommendGoodsId = ""
        mExplainGoodsId = ""
    }


    /**
     * 切换新的直播间
     */
    fun switchRoom(streamId: String, mRoomInfo: UserIntoLiveBean.Data) {
        // This throws on a null group_id before any field is assigned, so a failed switch leaves
        // the previous room's state in place.
        groupID = mRoomInfo.group_id!!
        this.mRoomInfo = mRoomInfo
        this.streamId = streamId
        KeyValue.setLiveBuyROOMID(streamId)

        //网路请求工具类
        apiNewPresenter = APINewInfoPresenter(this as IReturnHttpListener, context as Activity)
        // activity must be set before switchRoom(); the casts here and below throw if it is null.
        presenter = APINewPresenter(this as IReturnHttpListener, activity as Context)
        mJavaPresenter = APIJavaPresenter(this as IReturnHttpListener, context)
        // This second assignment replaces the presenter created from context, so the one bound to
        // activity is kept.
        apiNewPresenter = APINewInfoPresenter(this as IReturnHttpListener, activity as Activity)
        // liveUtil must exist before setImReturn() and the IM init below, since incoming messages
        // and comment clicks go through it.
        liveUtil = LiveHelperUtil(activity as FragmentActivity, activity!!.supportFragmentManager, streamId)
        liveUtil.setHttp(presenter!!)
        liveUtil.setImReturn(TXIMUtil.getInstance(),this)//收到im消息
        // Only an exact text match with getInt_ONE() gives isFullScreen(false); any other value,
        // including null, gives true.
        if (mRoomInfo.live_room_screen == getInt_ONE().toString()) {
            isFullScreen(false)
        } else {
            isFullScreen(true)
        }
        TXIMUtil.getInstance().initTxImWithGroup(activity as Activity, mRoomInfo.group_id, strUtils)//初始化im
        setingInfo()
        // A null or empty chat_owner_id hides the chat-master block.
        if (strUtils.isEmpty(mRoomInfo?.chat_owner_id)) {
            findViewById<LinearLayout>(R.id.ll_chat_master)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_chat_master)?.visibility = View.VISIBLE
        }

        //设置主播类型标签
        val supplierStatus = mRoomInfo.owner_supplier_status
        // A status matching none of the three constants leaves tv_anchor_type as the previous room
        // set it.
        if (supplierStatus == ConstansTypeValue.TBB_NO_SUPPLIER) {
            findViewById<TextView>(R.id.tv_anchor_type).visibility = View.INVISIBLE
        } else if (supplierStatus == ConstansTypeValue.TBB_SINGLE_SUPPLIER) {
            findViewById<TextView>(R.id.tv_anchor_type).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_anchor_type).setBackgroundResource(R.drawable.shape_live_anchor_single_bg)
            findViewById<TextView>(R.id.tv_anchor_type).text = "个人"
        } else if (supplierStatus == ConstansTypeValue.TBB_COMPANY_SUPPLIER) {
            findViewById<TextView>(R.id.tv_anchor_type).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_anchor_type).setBackgroundResource(R.drawable.shape_live_anchor_supplier_bg)
            findViewById<TextView>(R.id.tv_anchor_type).text = "企业"
        }

        getRecommendGoods()
        getMsgList()
        getShareInfo()
        getGiftInfo(false)
        //用户与主播的关系
        intimacyLook(getInt_ZREO())
        getDiamondCount()
        getRankInfo()
        setCardInfo(mRoomInfo?.info_card)
        httpCutScreenOrder()
        // Red packet rules: type 1 with status 3 counts down only while cha > 0, and type 1 with
        // status 1 or 2 opens at once. Type 2 counts down when cha > 0 and otherwise opens.
        // Anything else hides the view. For example, type 2 with cha 0 opens, but type 1 with
        // status 3 and cha 0 is hidden.
        if (mRoomInfo.red_paper_data != null) {
            findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
            val type = String2IntUtil.toInt(mRoomInfo.red_paper_data?.type)
            val status = String2IntUtil.toInt(mRoomInfo.red_paper_data?.status)
            val cha = String2IntUtil.toInt(mRoomInfo.red_paper_data?.cha)//倒计时秒数
            if (type == 1 && status == 3 && cha > 0) {
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(cha)
            } else if (type == 1 && (status == 1 || status == 2)) {
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
            } else if(type == 2 && cha > 0){
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(cha)
            }else if(type == 2){
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
            }else {
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
            }
        } else {
            findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
        }


        //监听列表点击监听
        msgAdapter = LiveMsgAdpter(mRoomInfo.owner!!.owner_id, this@LiveRoomItemView.activity as Context)
        msgAdapter?.setOnItemClickListener(LiveRoomItemViewSwitchRoomListener(this@LiveRoomItemView))

        val linearLayoutManager = LinearLayoutManager(this@LiveRoomItemView.activity as Context)
        // Stacks from the end so the newest chat lines sit at the bottom of the list.
        linearLayoutManager.stackFromEnd = true
        findViewById<MsgRecyclerView>(R.id.list_chat).layoutManager = linearLayoutManager
        findViewById<MsgRecyclerView>(R.id.list_chat).adapter = msgAdapter
        shutdownCare()
        // The entry source here is always "首页" and room_name is always empty, whatever the room.
        ShenCeUtil.getInstance().handBuyingPoint("inRoom", Pair("enter_source", "首页"), Pair("room_id", streamId), Pair("room_name", ""), Pair("is_follow_anchor", if (mRoomInfo.is_follow) "是" else "否"), Pair("player_id", userAnchorID), Pair("player_name", liveUserName))
    }


}
