package com.elvofen.vip.ui.roomlist

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.GiftInfoBean
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.model.RecommendPlayerItemBean
import com.elvofen.vip.model.ScreenShotBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogPopCareScore
import com.elvofen.vip.ui.dialog.DialogRecommendPlayer
import com.elvofen.vip.ui.dialog.DialogRedPacketFragment
import com.elvofen.vip.ui.im.TxChatUIActivity
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.liveplay.activity.AnchorInfoActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.main.activity.CommitOrderNewActivity
import com.elvofen.vip.ui.main.activity.PayOrderActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.DiamondClickHelper
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.likeanim.HeartHonorLayout
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.widget.CommentPopWindow
import com.elvofen.vip.utils.widget.LiveUserRedView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import me.jessyan.autosize.AutoSize

/**
 * One live room page inside the room list. It handles the room's clicks, and it also receives HTTP
 * results and instant-messaging callbacks through the implemented listeners.
 */
@NBSInstrumented
class LiveRoomItemView : FrameLayout, ConstantIntValue, ConstantStringValue,
        View.OnClickListener, IReturnHttpListener, TXMessageListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Every path out of this method must reach onClickEventExit after this enter call. Early
        // returns and throws therefore close the tracking themselves.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            R.id.iv_live_back -> {
                activity?.finish()
            }
            R.id.tv_user_follow -> {
                setFollowLiveUser(mRoomInfo.is_follow)
            }
            //礼物
            R.id.iv_presenter_gift -> {
                getGiftInfo(true)

            }

            //换房间
            R.id.iv_live_changer -> {
                val recommendPlayer = DialogRecommendPlayer(context!!, streamId, userAnchorID)
                recommendPlayer.setOnItemClick { _, item: RecommendPlayerItemBean.DataBean.NewRoomBean ->
                    recommendPlayer.dismiss()
                    // Null room id, cover or user id are passed on as empty strings.
                    fragment?.changeRoom(item.roomId ?: "", item.cover
                            ?: "", item.userId?:"")
                }
                XPopup.Builder(context)
                        .popupPosition(PopupPosition.Right)
                        .hasStatusBarShadow(false)
                        .hasShadowBg(false)
                        .asCustom(recommendPlayer)
                        .show()
            }
            R.id.iv_live_seting_more -> {
                liveUtil.showMorePopuWindow(findViewById<LinearLayout>(R.id.iv_live_seting_more), "举报")
            }
            //        发红包的点击事件
            R.id.lurv_red_packet -> {
                // The status request is sent only when the red packet view reports it can open.
                // Its result arrives through the HTTP listener tagged INT_HTTP_TWENTY_THREE, and
                // progress stays shown until then.
                if ((findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.isCanOpen) == true) {
                    var param: MutableMap<String, String> = HashMap()
                    param["roomId"] = streamId
                    presenter!!.doYangHttp(context!!, UrlUtil.URL_RED_PACKET_STATUS, param, INT_HTTP_TWENTY_THREE)
                    fragment?.setShowProgress()
                }
            }
            //弹出评论输入
            R.id.tv_speak -> {
                val tvSpeak = findViewById<TextView>(R.id.tv_speak)
                if (tvSpeak != null && tvSpeak.visibility == View.VISIBLE) {
                    commentPow!!.showPopupcomment(activity)
                    strUtils.himeInput(activity!!)
                }
            }
            //           跳转即时聊天
            R.id.iv_live_interact_message -> {
                val chatInfo = ChatInfo()
                // A null chat owner id opens the chat with an empty id.
                chatInfo.id = mRoomInfo.chat_owner_id ?: ""
                chatInfo.chatName = mRoomInfo.owner!!.user_name
                chatInfo.type = TIMConversationType.C2C
                TxChatUIActivity.startTxChatUIActivity(context!! as Activity, 0, chatInfo, "{}", true)
            }
            //           送钻石
            R.id.iv_live_blue_diamon -> {
                val tvUserSelfDiamond = findViewById<TextView>(R.id.tv_user_self_diamond)
                val mDiamondCount = String2IntUtil.toInt(tvUserSelfDiamond?.text.toString())
                // A shown balance of zero or less ends the click here, with nothing sent and no
                // change to the counter.
                if (mDiamondCount <= 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                mClickDiamondCount++
                findViewById<TextView>(R.id.tv_user_self_diamond)?.text = (mDiamondCount.minus(1)).toString()
                // The helper is created on the first diamond tap only. At that point the link
                // view's start margin is placed 20 px right of the diamond button's x.
                if (null == mDiamondClickHelper) {
                    mDiamondClickHelper = DiamondClickHelper()
                    var mLayoutParams = findViewById<View>(R.id.v_lianjie_view)?.layoutParams
                    if (mLayoutParams == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        NBSActionInstrumentation.onClickEventExit()
                        // Tracking is closed before throwing, so enter and exit stay paired.
                        throw TypeCastException("null cannot be cast to non-null type android.support.constraint.ConstraintLayout.LayoutParams")
                    }
                    val params = mLayoutParams as ConstraintLayout.LayoutParams?
                    params?.setMarginStart(findViewById<LinearLayout>(R.id.iv_live_blue_diamon).x.toInt() + 20)
                    findViewById<View>(R.id.v_lianjie_view)?.layoutParams = params
                            ?: ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // This is the combo window. If the previous diamond tap was at most 3000 ms ago,
                // the link view shows and animates. For a tap at t, another at t+2500 combos, but
                // one at t+3500 hides the view. Since diamondClickTime starts at 0, the first tap
                // never combos.
                if (diamondClickTime > 0 && System.currentTimeMillis() - diamondClickTime <= 3 * 1000) {
                    findViewById<View>(R.id.v_lianjie_view).visibility = View.VISIBLE
                    mDiamondClickHelper?.clickDiamond(findViewById<View>(R.id.v_lianjie_view))
                } else {
                    findViewById<View>(R.id.v_lianjie_view).visibility = View.INVISIBLE
                }
                setDiamond(1)
                // The window is measured from the latest tap, so a steady run of taps keeps the
                // combo going.
                diamondClickTime = System.currentTimeMillis()
            }
//           讲解
            R.id.tv_current_explain -> {
                addToCar(mExplainGoodsId ?: "")
            }
//           转发
            R.id.iv_forward -> {
                shareBean?.let { liveUtil.showShareDialog(v, it, true) }
            }
//           点赞
            R.id.view_diverg -> {
                findViewById<HeartHonorLayout>(R.id.view_diverg)?.addLike()
                // Every tap is counted, but the count goes out at most once per waitTime (1000
                // ms). With taps at 0, 400 and 1200 ms since lastClickTime, only the first and the
                // last trigger upLikeDis.
                dowmLikeItem++
                if (System.currentTimeMillis() - lastClickTime > waitTime) {
                    lastClickTime = System.currentTimeMillis()
                    var message = Message()
                    message.what = Int_THREE
                    // handleMessage is called directly rather than posted. upLikeDis therefore
                    // runs at once on the click's thread.
                    hander.handleMessage(message)
                }
            }
//           商品列表
            R.id.iv_goods -> {
                getGoods()
            }
//           领取推荐优惠
            R.id.ll_land_recommend_goods -> {
                addToCar(mRecommendGoodsId ?: "")
            }
            //直接购买，立即支付
            R.id.ll_discount -> {
                // Buying now requires a non-empty goods id. The order page opens with quantity "1"
                // and an empty spec.
                if (mLiveingGoodsBean != null && !strUtils.isEmpty(mLiveingGoodsBean?.goods_id
                                ?: "")) {
                    val appointment = Intent(context, CommitOrderNewActivity::class.java)
                    appointment.putExtra(STR_FLAG, Int_TWO)
                    appointment.putExtra(STR_GOODS_ID, mLiveingGoodsBean?.goods_id)
                    appointment.putExtra(STR_NUMBER, "1")
                    appointment.putExtra(STR_SPEC, "")
                    appointment.putExtra(STR_ISLIVEPAYRECORD, true)
                    context.startActivity(appointment)
                }
            }
            ///已获赠的就去支付
            R.id.ll_already_give_gift_goods -> {
                // Payment needs an existing order id. A missing order_sn is passed as an empty
                // string.
                if (mLiveingGoodsBean != null && !strUtils.isEmpty(mLiveingGoodsBean?.order_id
                                ?: "")) {
                    val appointment = Intent(context, PayOrderActivity::class.java)
                    appointment.putExtra(STR_ORDER_ID, mLiveingGoodsBean!!.order_id)
                    appointment.putExtra(STR_ORDER_SN, mLiveingGoodsBean!!.order_sn ?: "")
                    context.startActivity(appointment)
                }
            }
//           查看主播个人详情
            R.id.iv_receipt -> {
                AnchorInfoActivity.start(context!!, mRoomInfo.owner!!.owner_id, mRoomInfo.owner)
            }
//           在线人数显示详情
            R.id.ll_addcity_user_number -> {
                // The rank data is cached. If it has not loaded yet, this tap only fetches it, and
                // a later tap shows the list.
                if (liveRank != null) {
                    liveUtil.showHotRank(liveRank?.data?.title
                            ?: ArrayList(), liveRank?.data!!.city ?: "", liveRank?.data!!.autoType,
                            UserInfoHelper.instance().uid == (mRoomInfo?.owner?.owner_id
                                    ?: ""), mRoomInfo?.owner?.owner_id, mRoomInfo?.owner?.user_name)
                    ShenCeUtil.getInstance().handBuyingPoint("popularityListClick", Pair("room_id", streamId), Pair("room_name", ""), Pair("player_id", userAnchorID), Pair("player_name", liveUserName))
                } else {
                    getRankInfo()
                }

            }
            R.id.tv_in__intimacy -> {
                mIntimacyView=  DialogPopCareScore.showDialog(context as FragmentActivity,streamId,mIntimacy)
            }

            R.id.rpl_red_packet_list -> {
                giftInfoBean!!.data.let {
                    // The list dialog opens only when luck_count is above zero, otherwise msg2 is
                    // shown. When the dialog's listener fires, the gift info is requested again.
                    if (it.luck_count > 0) {
                        DialogRedPacketFragment.showDialog(context!! as FragmentActivity, it.luck_count)
                                .setRedPacketListener { getGiftInfo(false) }
                    } else {
                        ToastCommonUtils.showCommonToast(it.msg2)
                    }
                }

            }

            R.id.iv_full_screen -> {
                // The button toggles away from the current orientation. AutoSize density is
                // recomputed with base width 375 when going to landscape, and 812 when going back
                // to portrait.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    AutoSize.autoConvertDensityBaseOnWidth(context as Activity, 375f)
                    isFullScreen(true)
                } else {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    AutoSize.autoConvertDensityBaseOnWidth(context as Activity, 812f)
                    isFullScreen(false)
                }
            }

            R.id.ll_activity -> {
                if (!strUtils.isEmpty(activityUrl)) {
                    CustomHtmlActivity.startTitle(context!!, activityUrl!!, "百团大战")
                }
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null
    /**
     * 0 means no diamond tap yet.
     */
    private var diamondClickTime: Long = 0
    private var activity: PlayerNewActivity? = null
    private var giftInfoBean: GiftInfoBean.MainData? = null
    private var fragment: NewLivePlayListFragment? = null
    //     分享的资料
    private var shareBean: LiveShareBean.MainData? = null
    private var liveUserName: String = ""
    private var streamId = ""

    lateinit var liveUtil: LiveHelperUtil
    private var presenter: APINewPresenter? = null
    //     讲解的商品ID
    private var mRecommendGoodsId: String? = ""
    private var mExplainGoodsId: String? = ""
    private var activityUrl: String? = ""
    //评论
    private var strUtils: StringUtils = StringUtils();
    //    主播信息
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    //点赞数目
    private var dowmLikeItem = 0
    /**
     * 处理点赞等消息
     */
    private var hander: Handler = object : Handler() {
        // Only Int_THREE is acted on, and other message codes are ignored.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                Int_THREE -> {
                    upLikeDis()
                }
            }
        }
    }
    /**
     * A value of 0 lets the very first like pass the rate check.
     */
    private var lastClickTime: Long = 0
    //点赞 频率
    private var waitTime = 1000L
    private var liveRank: LiveRankBean.MainData? = null
    private var mDiamondClickHelper: DiamondClickHelper? = null
    private var mClickDiamondCount: Int = 0
    private var mIntimacyView: DialogPopCareScore?=null
    private var commentPow: CommentPopWindow? = null
    private var userAnchorID = ""
    private var mIntimacy:IntimacyLookBean.Obj?=null
}
