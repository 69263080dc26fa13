package com.elvofen.vip.ui.liveplay.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.view.View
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
import com.tencent.rtmp.ITXLivePlayListener
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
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
import com.elvofen.vip.ui.main.activity.CommitOrderNewActivity
import com.elvofen.vip.ui.main.activity.PayOrderActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.DiamondClickHelper
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.likeanim.HeartHonorLayout
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.widget.CommentPopWindow
import com.elvofen.vip.utils.widget.LiveUserRedView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import java.util.HashMap

import kotlin.TypeCastException

import me.jessyan.autosize.AutoSize

/**
 * 视频播放界面
 */
@NBSInstrumented
class PlayerLiveItemFragment : BaseLazyFragment(), TXMessageListener, IReturnHttpListener, ITXLivePlayListener {
    private var mIntimacy: IntimacyLookBean.Obj? = null
    private var streamId = ""
    private var shareBean: LiveShareBean.MainData? = null
    private var commentPow: CommentPopWindow? = null
    private var liveRank: LiveRankBean.MainData? = null
    private var giftInfoBean: GiftInfoBean.MainData? = null
    private var waitTime: Long = 1000
    private var lastClickTime: Long = 0
    private var dowmLikeItem = 0
    private var presenter: APINewPresenter? = null
    lateinit var liveUtil: LiveHelperUtil
    private var diamondClickTime: Long = 0
    private var mClickDiamondCount = 0
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    private var mDiamondClickHelper: DiamondClickHelper? = null
    private var view_diverg: HeartHonorLayout? = null
    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null

    private var mIntimacyView: DialogPopCareScore? = null

    //推荐商品
    private var mRecommendGoodsId: String? = ""
    //讲解用的商品
    private var mExplainGoodsId: String? = ""

    //活动地址
    private var activityUrl: String? = ""

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Every exit path must call NBSActionInstrumentation.onClickEventExit and
        // SensorsDataAutoTrackHelper.trackViewOnClick to match this enter call, which is why the
        // early returns below repeat them.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            R.id.iv_live_like_tv -> {
                view_diverg?.addLike()
                // Every tap counts and animates, but the int_THREE message goes out at most once
                // per waitTime (1000 ms). For taps at t, t+400 and t+1200 ms the count rises by 3
                // and two messages go out.
                dowmLikeItem++
                if (System.currentTimeMillis() - lastClickTime > waitTime) {
                    lastClickTime = System.currentTimeMillis()
                    val msg = Message()
                    msg.what = int_THREE
                    // handleMessage is called directly, so the message is handled synchronously
                    // here rather than queued on the handler.
                    hander.handleMessage(msg)
                }
            }
            R.id.iv_live_code_text -> {
                val chatInfo = ChatInfo()
                // Falls back to an empty id when chat_owner_id is null.
                chatInfo.id = mRoomInfo?.chat_owner_id ?: ""
                chatInfo.chatName = mRoomInfo.owner.user_name
                chatInfo.type = TIMConversationType.C2C
                TxChatUIActivity.startTxChatUIActivity(activity!!, 0, chatInfo, "{}", true)
            }
            R.id.iv_live_seting_more -> liveUtil.showMorePopuWindow(requireView().findViewById<LinearLayout>(R.id.iv_live_seting_more), "举报")
            R.id.iv_close -> activity!!.finish()
            R.id.iv_live_close -> activity!!.finish()
            R.id.iv_rediou_dapan_01 -> {
                getGiftInfo(true)
            }
            R.id.tv_user_attention -> setFollowLiveUser(mRoomInfo.is_follow)
            R.id.tv_live_hot -> if (liveRank != null) {
                // The fourth argument is true only when the current user's uid equals the room
                // owner's id.
                liveUtil.showHotRank(liveRank?.data?.title?: arrayListOf(), liveRank?.data!!.city!!, liveRank?.data!!.autoType, (UserInfoHelper.instance().uid == mRoomInfo?.owner?.owner_id?:""), mRoomInfo?.owner?.owner_id, mRoomInfo?.owner?.user_name)
            } else {
                // When the rank is not loaded yet, the first tap only fetches it; a later tap
                // shows it.
                getRankInfo()
            }
            R.id.iv_new_player_share -> shareBean?.let {
                liveUtil.showShareDialog(v, it, true)
            }
            R.id.iv_change_orientation -> {
                val mConfiguration = this.resources //获取设置的配置信息
                val ori = mConfiguration.configuration.orientation //获取屏幕方向
                // Density is recomputed against a different base width for each orientation before
                // the fullscreen state is applied.
                if (ori == Configuration.ORIENTATION_PORTRAIT) { //切换为横屏
                    activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    AutoSize.autoConvertDensityBaseOnWidth(activity, 375f)
                    isFullScreen(true)
                } else {
                    activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    AutoSize.autoConvertDensityBaseOnWidth(activity, 812f)
                    isFullScreen(false)
                }
            }
            R.id.rl_anchor_view -> AnchorInfoActivity.start(activity!!, mRoomInfo.owner.owner_id, mRoomInfo.owner)
            R.id.iv_recommend_goods -> {
                LogHelper.d("购物车点击")
                getGoods()
            }
            R.id.tv_speak -> {
                // The comment popup opens only while the speak label is visible.
                if (requireView().findViewById<TextView>(R.id.tv_speak)?.visibility == View.VISIBLE) {
                    commentPow!!.showPopupcomment(activity)
                    strUtils.himeInput(activity!!)
                }
            }
            R.id.tv_user_self_diamond -> {
                val tvDiamondCount = requireView().findViewById<TextView>(R.id.tv_user_self_diamond)
                // The available count is parsed from the label text; zero or less ends the click
                // with no request.
                val userDiamond = String2IntUtil.toInt(tvDiamondCount?.text.toString())
                if (userDiamond <= 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                mClickDiamondCount++
                tvDiamondCount?.text = "${userDiamond - 1}"
                // The combo view's margin is set only once, when the helper is first created. It
                // is offset 20 px from the x position of iv_live_blue_diamon.
                if (mDiamondClickHelper == null) {
                    mDiamondClickHelper = DiamondClickHelper()
                    val params = (requireView().findViewById<View>(R.id.v_lianjie_view)?.layoutParams
                            ?: run {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                NBSActionInstrumentation.onClickEventExit()
                                // Thrown after the exit calls so that the instrumentation pairing
                                // stays intact.
                                throw TypeCastException("null cannot be cast to non-null type android.support.constraint.ConstraintLayout.LayoutParams")
                            }) as ConstraintLayout.LayoutParams
                    params.marginStart = requireView().findViewById<LinearLayout>(R.id.iv_live_blue_diamon).x.toInt() + 20
                    requireView().findViewById<View>(R.id.v_lianjie_view)?.layoutParams = params
                }
                // The combo view shows only when this tap is within 3000 ms of the previous one.
                // The first tap, where diamondClickTime is still 0, always hides it.
                if (diamondClickTime > 0 && System.currentTimeMillis() - diamondClickTime <= 3000) {
                    requireView().findViewById<View>(R.id.v_lianjie_view).visibility = View.VISIBLE
                    mDiamondClickHelper?.clickDiamond(requireView().findViewById<View>(R.id.v_lianjie_view))
                } else {
                    requireView().findViewById<View>(R.id.v_lianjie_view).visibility = View.INVISIBLE
                }
                setDiamond(1)
                // Stamped after setDiamond so the next tap measures its 3000 ms window from this
                // one.
                diamondClickTime = System.currentTimeMillis()
            }
            R.id.xlj_iv_live_pay_fo -> {
                if (mLiveingGoodsBean != null) {
                    // Payment opens only when the live goods carry a non-empty order_id; a null
                    // order_sn is sent as an empty string.
                    if (!strUtils.isEmpty(mLiveingGoodsBean?.order_id ?: "")) {
                        val intent = Intent(mContext, PayOrderActivity::class.java)
                        intent.putExtra(STR_ORDER_ID, mLiveingGoodsBean!!.order_id)
                        intent.putExtra(STR_ORDER_SN, mLiveingGoodsBean!!.order_sn ?: "")
                        startActivity(intent)
                    }
                }
            }
            R.id.xlj_iv_live_order_fo -> {
                if (mLiveingGoodsBean != null) {
                    // Opens order entry for a quantity of one with an empty spec, flagged as
                    // coming from the live room.
                    if (!strUtils.isEmpty(mLiveingGoodsBean?.goods_id ?: "")) {
                        val intent = Intent(mContext, CommitOrderNewActivity::class.java)
                        intent.putExtra(STR_FLAG, int_TWO)
                        intent.putExtra(STR_GOODS_ID, mLiveingGoodsBean?.goods_id)
                        intent.putExtra(STR_NUMBER, "1")
                        intent.putExtra(STR_SPEC, "")
                        //判断是从直播间购买还是从支付记录购买
                        intent.putExtra(STR_ISLIVEPAYRECORD, true)
                        startActivity(intent)
                    }
                }
            }
            // 推荐商品加入购物车
            2131296617 -> addToCar(mRecommendGoodsId ?: "")
            R.id.tv_goods -> addToCar(mExplainGoodsId ?: "")
            R.id.lurv_red_packet -> {
                val redView = requireView().findViewById<LiveUserRedView>(R.id.lurv_red_packet)
                // Sends the status request only while the packet can be opened; the stream id
                // serves as the room id. The reply arrives tagged INT_HTTP_TWENTY_THREE.
                if (redView != null && redView.isCanOpen) {
                    val params = HashMap<String, String>()
                    params["roomId"] = streamId
                    presenter!!.doYangHttp(activity!! as Context, UrlUtil.URL_RED_PACKET_STATUS, params, INT_HTTP_TWENTY_THREE)
                    setShowProgress()
                }
            }
            R.id.iv_intimacy -> {
                mIntimacyView = DialogPopCareScore.showDialog(activity!!, streamId, mIntimacy)
            }
            R.id.gv_luck_level_home -> {
                // Requires giftInfoBean to be loaded before this view is tapped. With no luck
                // count left, a toast shows msg2 instead of the dialog.
                if (giftInfoBean!!.data.luck_count > 0) {
                    DialogRedPacketFragment.showDialog(activity!!, giftInfoBean!!.data.luck_count).setRedPacketListener(object : DialogRedPacketFragment.RedPacketListener {
                        override fun openRedPacket() {
                            // Sends the same request as a direct tap on lurv_red_packet, under the
                            // same isCanOpen condition.
                            requireView().findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.run {
                                if (isCanOpen) {
                                    val params = HashMap<String, String>()
                                    params["roomId"] = streamId
                                    presenter!!.doYangHttp(activity!! as Context, UrlUtil.URL_RED_PACKET_STATUS, params, INT_HTTP_TWENTY_THREE)
                                    setShowProgress()
                                }
                            }
                        }

                        override fun closeRedPacket() {
                        }

                        override fun onJumpGiftLight() {
                        }
                    })
                } else {
                    ToastCommonUtils.showCommonToast(giftInfoBean!!.data.msg2)
                }
            }
            R.id.iv_change_swtich -> {
                val player = DialogRecommendPlayer(context!!, streamId, mRoomInfo.owner?.owner_id ?: "")
                player.setOnItemClick { _: Int, dataBean: RecommendPlayerItemBean.DataBean.NewRoomBean ->
                    player.dismiss()
                    changeRoom(dataBean.roomId, dataBean.cover, dataBean.userId)
                }
                XPopup.Builder(context).popupPosition(PopupPosition.Right).hasStatusBarShadow(false)
                        .hasShadowBg(false).asCustom(player).show()
            }
            // Opens only when activityUrl is non-empty.
            R.id.tv_titile_btn -> if (!strUtils.isEmpty(activityUrl)) {
                CustomHtmlActivity.startTitle(context!!, activityUrl!!, "百团大战")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }
}
